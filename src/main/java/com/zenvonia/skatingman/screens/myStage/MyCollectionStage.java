/*
 * A libGDX stage that shows two tabs: a grid of forty collected items with their counts, and a
 * scrolling achievement list with progress bars and claim buttons. init builds every actor once,
 * in an order where images are loaded before the layout methods place them. The tab buttons only
 * set the state field. act then calls updateButtons each frame, which shows one tab and sets each
 * achievement's claim visuals from culNum, totalNum and MyGlobal.ach_level. Claiming a tier raises
 * that achievement's level, pays coins through getReward and saves both through DataControl.
 */
package com.zenvonia.skatingman.screens.myStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.LoadControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myDialog.upUIGroup;

public class MyCollectionStage extends MyBaseStage {
	Stage localStage = this;
	Image dianban;
	Image dianban1;
	Image dianban2;
	Image kaishidianban;
	Image diban;
	Image anniu11;
	Image anniu12;
	Image anniu21;
	Image anniu22; 
	Group button1;
	Group button2;
	Group buttonGroup;
	Group colGroup;
	Group achGroup;

	/**
	 * Sizes every per-item array. loadImages reads MyGlobal.collectionMap[0..39] and atlas regions
	 * named "0" to "39", so both must cover this count.
	 */
	int itemCount = 40;
	
	Group upGroup;
	private Label goldLabel;
	private Label label;
	private Label powerLabel;
	private Label playerLevelLabel;
	/**
	 * Starts on the collection tab. updateButtons applies the state on the first act, not at
	 * construction.
	 */
	buttonState state = buttonState.COL;

	Table workTable1 = new Table();
	ScrollPane scrollPane1 = new ScrollPane(workTable1);
	Table workTable2 = new Table();
	ScrollPane scrollPane2 = new ScrollPane(workTable2);
	
	Group[] itemGroups = new Group[itemCount];
	MyImage[] item = new MyImage[itemCount];
	MyImage[] itemDiban1 = new MyImage[itemCount];
	MyImage[] itemDiban2 = new MyImage[itemCount];
	MyImage[] gold = new MyImage[itemCount];
	Label[] itemLabels = new Label[itemCount];	
	int[] len = new int[itemCount];
	
	Group[] iconGroups = new Group[4];
	MyImage[] iconImages = new MyImage[4];
	MyImage[] iconZiImages = new MyImage[4];
	MyImage[] iconBgImages = new MyImage[4];
	
	/**
	 * Also writes 19 into MyGlobal.ach_num while fields initialise, before init runs, so checkAch
	 * and updateButtons loop over this same count. initAch fills icon[0..18] one by one, so a new
	 * count needs matching icon lines.
	 */
	final int ach_num = MyGlobal.ach_num = 19;
	Image tipsOfAch;
	private boolean[] isGetButtonDown=new boolean[ach_num] ;
	/**
	 * Only initAch assigns this, so the progress shown is the value read when the stage was built.
	 */
	int[] culNum = new int[ach_num];
	/**
	 * Holds each achievement's current tier target. A claim rewrites it, and updateButtons
	 * compares it with culNum every frame.
	 */
	int[] totalNum = new int[ach_num];
	
	Group[] achGroups = new Group[ach_num];
	Label[] description = new Label[ach_num];
	MyImage[] soujitiao = new MyImage[ach_num];
	MyImage[] soujitiao2 = new MyImage[ach_num];
	MyImage[] soujitiao3 = new MyImage[ach_num];
	MyImage[] goldImage2 = new MyImage[ach_num];
	Label[] reward = new Label[ach_num];
	Label[] num1 = new Label[ach_num];
	Label[] num2 = new Label[ach_num];
	MyImage[] get = new MyImage[ach_num];
	MyImage[] get2 = new MyImage[ach_num];
	MyImage[] icon = new MyImage[ach_num];
	MyImage[] get3 = new MyImage[ach_num];
	MyImage[] duihao = new MyImage[ach_num];
	MyImage[] flyGold = new MyImage[30];
	
	/**
	 * Shared scratch arrays for the three tier targets (columns 1, 3, 5) and rewards (columns 2,
	 * 4, 6) of an achievement's info row. The init loop and every claim listener reuse them, so
	 * each use parses them again before reading.
	 */
	int[] n=new int[3];//目标
	int[] r=new int[3];

	public MyCollectionStage() {
		super();
		init();
	}

	public MyCollectionStage(float width, float height) {
		super(width, height);
		init();
	}

	public MyCollectionStage(float width, float height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
		init();
	}

	public MyCollectionStage(float width, float height, boolean keepAspectRatio, SpriteBatch batch) {
		super(width, height, keepAspectRatio, batch);
		init();
	}

	/**
	 * The background is added first so it draws beneath everything. Both tab panes are added
	 * before the buttons and the top group, which then draw above them.
	 */
	protected void init() {
		stageName="MyCollectionStage";
		DataControl.writeAchNum();
		loadImages();
		initbg();
		initCol();
		initAch();
		initButton();
		initUP();
		createInputListener();
	}

	/**
	 * Returns true when at least one listed achievement below level 3 has progress at or above its
	 * current target. Example: targets 10/50/100 at level 1 give target 50, and progress 60
	 * returns true. Achievement i reads info row i+1.
	 */
	private boolean checkAch() {
		DataControl.writeAchNum();
		int ach_num = MyGlobal.ach_num;
		int[] achevementmentNum = new int[ach_num];
		int[] target= new int[ach_num];
		int[] n =new int[3];
		boolean temp=false;
		// only achievements from index 4 on are listed
		for (int i = 4; i < ach_num; i++) {
			achevementmentNum[i] =MyGlobal.acheventmentNum[i];
			n[0]=Integer.parseInt(MyGlobal.achieventmentInfo[i + 1][1]);
			n[1]=Integer.parseInt(MyGlobal.achieventmentInfo[i + 1][3]);
			n[2]=Integer.parseInt(MyGlobal.achieventmentInfo[i + 1][5]);
		if (MyGlobal.ach_level[i] < 3) {
				target[i]=n[MyGlobal.ach_level[i]];
			achevementmentNum[i] =MyGlobal.acheventmentNum[i];
			if (achevementmentNum[i] >= target[i]) {
				temp= true;	
			}
		 }

	}
	 return temp;
	}

	/**
	 * Catches the back key and makes a new multiplexer, holding only this stage, the whole input
	 * processor.
	 */
	private void createInputListener() {

		Gdx.input.setCatchBackKey(true);
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);

	}

	/**
	 * Creates every image and label before initCol and initAch position them.
	 */
	private void loadImages() {
		diban = UiHandle.createImage("background/colored_diban.png");
		dianban1 = UiHandle.createImage("background/col_diban.png");
		iconImages[0] = UiHandle.createImage("citybiao1", Assets.iconAtlas);
		iconZiImages[0] = UiHandle.createImage("city2", Assets.iconAtlas);
		iconImages[1] = UiHandle.createImage("parkbiao1", Assets.iconAtlas);
		iconZiImages[1] = UiHandle.createImage("park2", Assets.iconAtlas);
		iconImages[2] = UiHandle.createImage("worksitebiao1", Assets.iconAtlas);
		iconZiImages[2] = UiHandle.createImage("worksite2", Assets.iconAtlas);
		iconImages[3] = UiHandle.createImage("nightbiao1", Assets.iconAtlas);
		iconZiImages[3] = UiHandle.createImage("night2", Assets.iconAtlas);
		for (int i=0;i<4;i++) {
		iconBgImages[i]=UiHandle.createNinePatchImage("souji_bg",Assets.collectScreenAtlas);
		}
		for (int i = 0; i < itemCount; i++) {
			itemDiban1[i] = UiHandle.createImage("soujikuang1", Assets.collectScreenAtlas);
			itemDiban2[i] = UiHandle.createImage("soujikuang3", Assets.collectScreenAtlas);
			String countText=MyGlobal.collectionMap[i] + "";
			// Holds the digit count of each item count, e.g. 125 gives 3.
			len[i]=countText.length();
			item[i] = UiHandle.createImage(i + "", Assets.dropItemAtlas);
			itemLabels[i] = new Label(MyGlobal.collectionMap[i] + "", 
					MyGlobal.labelStyle);
			itemLabels[i].setFontScale(0.5f);

		}
		// Thirty coin sprites made once and reused by getReward, whose loop also runs to 30.
		for(int i=0;i<30;i++)
			{
			flyGold[i] = UiHandle.createImage("gold",Assets.commonAtlas);
			}
		
	}

	/**
	 * Lays out four icon bands and the item grid inside colGroup, then wraps colGroup in a
	 * vertically scrolling pane.
	 */
	private void initCol() {
		colGroup = new Group();
		addActor(dianban1);
		dianban1.setPosition(50, 10); 
		dianban1.setVisible(false);
		for (int i = 0; i <4; i++) {
			iconGroups[i]=new Group();
			iconGroups[i].addActor(iconBgImages[i]);
			iconGroups[i].addActor(iconImages[i]);
			iconZiImages[i].setPosition(-15, -20);
			iconGroups[i].addActor(iconZiImages[i]);
			iconGroups[i].setScale(0.8f);
			// For i=0 this gives y=618 and each later band is 200 lower. The icon group on the
			// next line sits at 660-200i.
			iconBgImages[i].setPosition(0, 480+30+50-i*160-30-2-i*40+80+10);
			iconBgImages[i].setWidth(700);
			iconBgImages[i].setHeight(180);
			iconGroups[i].setPosition(30, 480+30+50-i*160-i*40+10+80+10);
			colGroup.addActor(iconBgImages[i]);
			colGroup.addActor(iconGroups[i]);
			
		}
		for (int i = 0; i < itemCount; i++) {
			itemGroups[i] = new Group();
			itemGroups[i].addActor(itemDiban1[i]);
			itemGroups[i].addActor(itemDiban2[i]);
			itemGroups[i].addActor(item[i]);
			itemGroups[i].addActor(itemLabels[i]);
			
				
				// Centres the item on (42.5, 46) whatever its region size, and sets its origin to
				// its centre.
				item[i].setOrigin(item[i].getWidth() / 2, item[i].getHeight() / 2);
				item[i].setPosition(42.5f-item[i].getWidth() / 2,
						46.0f-item[i].getHeight() / 2);
				// Right-aligns the count so that its right edge falls at x=75.
				itemLabels[i].setPosition(75f-itemLabels[i].getPrefWidth(), -10);
				  // A zero count shows only the second frame. A nonzero count shows the first
				  // frame and the item, and the label keeps its default visibility.
				  if(MyGlobal.collectionMap[i]==0)
					  {
						  itemDiban1[i].setVisible(false);
						  itemDiban2[i].setVisible(true);
						  item[i].setVisible(false);
						  itemLabels[i].setVisible(false);
					  }
				  else
					  {
					  itemDiban1[i].setVisible(true);
						itemDiban2[i].setVisible(false);
						item[i].setVisible(true);
					   }
				  	    	    
			colGroup.addActor(itemGroups[i]);

			// Five per row, x = 190 + (i%5)*100. Each pair of rows drops a further 40, e.g. i=12
			// gives (390, 510). Row pairs then start at 710, 510, 310 and 110, 200 apart like the
			// icon bands.
			if (i < 5) {
				itemGroups[i].setPosition(i % 5 * 100 + 190,-i / 5 * 80+620+80+10);
			} else if(i<10){
				itemGroups[i].setPosition(i % 5 * 100 + 190,-i / 5 * 80+620+80+10);
			}
			else if(i<15){
				itemGroups[i].setPosition(i % 5 * 100 + 190,-i / 5 * 80+620-40+80+10);
			}
			else if(i<20){
				itemGroups[i].setPosition(i % 5 * 100 + 190,-i / 5 * 80+620-40+80+10);
			}
			else if(i<25){
				itemGroups[i].setPosition(i % 5 * 100 + 190,-i / 5 * 80+620-80+80+10);
			}
			else if(i<30){
				itemGroups[i].setPosition(i % 5 * 100 + 190,-i / 5 * 80+620-80+80+10);
			}
			else {
				itemGroups[i].setPosition(i % 5 * 100 + 190,-i / 5 * 80+620-120+80+10);
			}
			itemGroups[i].setScale(0.8f);
		}
		// The table sizes its cell from colGroup's set size of 700x800, which sets how far the
		// 364-high viewport can scroll.
		scrollPane1.setScrollingDisabled(true, false);
		scrollPane1.setSize(700, 364);
		colGroup.setSize(700, 800);
		scrollPane1.setPosition(50, 0);
		colGroup.setPosition(0, 0);
		workTable1.add(colGroup);
		addActor(scrollPane1);

	}

	/**
	 * Builds one row per achievement, holding icon, description, progress bars, a count label, a
	 * reward and claim images. Rows 0 to 3 are built but not added to the list.
	 */
	private void initAch() {
		achGroup = new Group();
		icon[0] = UiHandle.createImage("getcubes", Assets.collectScreenAtlas );
		icon[1] = UiHandle.createImage("differentarticle", Assets.collectScreenAtlas );
		icon[2] = UiHandle.createImage("samearticle", Assets.collectScreenAtlas );
		icon[3] = UiHandle.createImage("unlocklevel", Assets.collectScreenAtlas );
		icon[4] = UiHandle.createImage("jump", Assets.collectScreenAtlas );
		icon[5] = UiHandle.createImage("squat", Assets.collectScreenAtlas );
		icon[6] = UiHandle.createImage("fly", Assets.collectScreenAtlas );
		icon[7] = UiHandle.createImage("sliderail", Assets.collectScreenAtlas );
		icon[8] = UiHandle.createImage("finish-qte", Assets.collectScreenAtlas );
		icon[9] = UiHandle.createImage("windmill", Assets.collectScreenAtlas );
		icon[10] = UiHandle.createImage("stone", Assets.collectScreenAtlas );
		icon[11] = UiHandle.createImage("trip", Assets.collectScreenAtlas );
		icon[12] = UiHandle.createImage("fall-off", Assets.collectScreenAtlas );
		icon[13] = UiHandle.createImage("ground-stabs", Assets.collectScreenAtlas );
		icon[14] = UiHandle.createImage("drums", Assets.collectScreenAtlas );
		icon[15] = UiHandle.createImage("differentarticle", Assets.collectScreenAtlas );
		icon[16] = UiHandle.createImage("differentarticle", Assets.collectScreenAtlas );
		icon[17] = UiHandle.createImage("differentarticle", Assets.collectScreenAtlas );
		icon[18] = UiHandle.createImage("differentarticle", Assets.collectScreenAtlas );
		for (int i = 0; i < ach_num; i++) {
			achGroups[i] = new Group();
			description[i] = new Label(MyGlobal.achieventmentInfo[i + 1][0], MyGlobal.labelStyle);
			description[i].setFontScale(1f);
			description[i].setName(" description_" + i);
			soujitiao[i] = UiHandle.createImage("soujitiao", Assets.collectScreenAtlas );
			soujitiao2[i] = UiHandle.createImage("soujitiao2", Assets.collectScreenAtlas );
			soujitiao3[i] = UiHandle.createImage("soujitiao3", Assets.collectScreenAtlas );
			goldImage2[i]=UiHandle.createImage("soujitiao2", Assets.collectScreenAtlas );
			culNum[i] = MyGlobal.acheventmentNum[i];
			n[0]=Integer.parseInt(MyGlobal.achieventmentInfo[i + 1][1]);
			n[1]=Integer.parseInt(MyGlobal.achieventmentInfo[i + 1][3]);
			n[2]=Integer.parseInt(MyGlobal.achieventmentInfo[i + 1][5]);
			r[0]=Integer.parseInt(MyGlobal.achieventmentInfo[i + 1][2]);
			r[1]=Integer.parseInt(MyGlobal.achieventmentInfo[i + 1][4]);
			r[2]=Integer.parseInt(MyGlobal.achieventmentInfo[i + 1][6]);
		totalNum[i] = n[0];
		if (MyGlobal.ach_level[i] < 3) {
			 totalNum[i] = n[MyGlobal.ach_level[i]];
			// Below level 3 the label reads "progress/target", centred on x=290. A finished
			// achievement shows progress alone and hides its reward.
			num1[i]=new Label(culNum[i] + "/" + totalNum[i] , MyGlobal.labelStyle);
			num1[i].setPosition(290- num1[i].getPrefWidth()/ 2, -20);
		 } else {
			 totalNum[i] = n[2];
			 num1[i]=new Label(culNum[i] + "", MyGlobal.labelStyle);
			 num1[i].setPosition(290- num1[i].getPrefWidth()/ 2, -20);
			}
    	num2[i]=new Label("",MyGlobal.labelStyle);
    	num1[i].setFontScale(0.7f);
    	num2[i].setFontScale(0.7f);
    	if (MyGlobal.ach_level[i] < 3) {
    		reward[i]=new Label(r[MyGlobal.ach_level[i]]+"",MyGlobal.labelStyle);
    		}
    		else
			{
    			reward[i]=new Label(r[2] + "",MyGlobal.labelStyle);
				reward[i].setVisible(false);			
			 }
			reward[i].setFontScale(0.75f);
			get[i]=UiHandle.createImage("get",Assets.collectScreenAtlas );
			get2[i]=UiHandle.createImage("get2",Assets.collectScreenAtlas );
			get3[i] =UiHandle.createImage("get3",Assets.collectScreenAtlas );
			duihao[i] =UiHandle.createImage("duihao",Assets.collectScreenAtlas );
			get3[i].setVisible(false);
			duihao[i].setVisible(false);
			get[i].setVisible(false);
			gold[i] = UiHandle.createImage("gold",Assets.commonAtlas);
			
			achGroups[i].addActor(icon[i]);
			achGroups[i].addActor(description[i]);
			achGroups[i].addActor(soujitiao[i]);
			achGroups[i].addActor(soujitiao2[i]);
			achGroups[i].addActor(soujitiao3[i]);
			achGroups[i].addActor(num1[i]);
			achGroups[i].addActor(num2[i]);
			achGroups[i].addActor(reward[i]);
			achGroups[i].addActor(gold[i]);
			achGroups[i].addActor(get3[i]);
			achGroups[i].addActor(duihao[i]);
			achGroups[i].addActor(get2[i]);
			achGroups[i].addActor(get[i]);

			icon[i].setPosition(10, -20);
			description[i].setPosition(120,15);
			soujitiao[i].setPosition(120, -15);
			soujitiao2[i].setPosition(120, -15);
			soujitiao3[i].setPosition(113, -22);
		    // Bar fill is progress over target, capped at 1. For example 30/50 scales the bar to
		    // 0.6 wide.
		    soujitiao2[i].setScale(Math.min((float) culNum[i] / totalNum[i],1), 1);
	        gold[i].setPosition(485, -18);
	        reward[i].setPosition(520,-20);
			get[i].setPosition(558, -27);
		
			get2[i].setPosition(565, -20);
			get3[i].setPosition(565, -20);
		    duihao[i].setPosition(577, -19);
		    isGetButtonDown[i]=false;
			soujitiao3[i].setVisible(false);
		// Pulses between alpha 0.3 and 0.8 every half second, forever. updateButtons decides when
		// it is visible.
		soujitiao3[i].addAction(Actions.forever(Actions.sequence(
					Actions.alpha(0.3f, 0.5f), 
					Actions.alpha(0.8f, 0.5f)
				)));
			
			
		scrollPane2.setScrollingDisabled(true, false);
		scrollPane2.setSize(700,353);
		// With 19 achievements this is 1600 tall, enough for rows placed from y=1500 down to 100.
		achGroup.setSize(700, ach_num*100+100-300-100);
		scrollPane2.setPosition(50, 10);
		achGroup.setPosition(0, 0);
		
		addActor(scrollPane2);
		
		// Only achievements not finished at build time get a claim listener. Finished ones show
		// get3 and the tick image instead.
		if (MyGlobal.ach_level[i] < 3) {
	    	 int index=i;
	    	 final MyImage image=get[i];
	    	 final MyImage goldImage=gold[i];
	    	 final Group littleGroup=achGroups[i];
	    	 image.setVisible(false);
	    	 if (culNum[index] >=totalNum[index])
	    	 {
	    		 image.setVisible(true);	    		 
	    		 soujitiao3[index].setVisible(true);
	    	 }
	    	 image.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						isGetButtonDown[index]=true;
						MySoundHandle.getInstance().playBuySound();
						// Pays before the level is raised, so getReward reads the reward of the
						// tier being claimed (level 0 to 2).
						getReward(index,MyGlobal.ach_level[index], goldImage.getX()+95, littleGroup.getY()+workTable2.getY()-5);
						MyGlobal.ach_level[index]=MyGlobal.ach_level[index]+1;
						DataControl.writeAchNum();
						// Reparses this row's tiers, because n and r may still hold another row's
						// values.
						n[0]=Integer.parseInt(MyGlobal.achieventmentInfo[index + 1][1]);
						n[1]=Integer.parseInt(MyGlobal.achieventmentInfo[index + 1][3]);
						n[2]=Integer.parseInt(MyGlobal.achieventmentInfo[index + 1][5]);
						r[0]=Integer.parseInt(MyGlobal.achieventmentInfo[index + 1][2]);
						r[1]=Integer.parseInt(MyGlobal.achieventmentInfo[index + 1][4]);
						r[2]=Integer.parseInt(MyGlobal.achieventmentInfo[index + 1][6]);
						totalNum[index]=n[0];
						
						
				        // Example: targets 10/50/100, progress 60 and level 1 pay r[1], move to
				        // level 2 and show "60/100". Reaching level 3 hides the claim image and
				        // shows progress alone.
				        if (MyGlobal.ach_level[index] < 3) {
				        	totalNum[index] = n[MyGlobal.ach_level[index]];
				        	
				  			num1[index].setText(culNum[index] + "/" + totalNum[index]);
							num1[index].setPosition(290- num1[index].getPrefWidth()/ 2, -20);
				  		 } else {
				  			totalNum[index] = n[2];
				  			 image.setVisible(false);			  			
				  			num1[index].setText("" + culNum[index]);
				  		num1[index].setPosition(290- num1[index].getPrefWidth()/ 2, -20);
								
				  			}
				        if (MyGlobal.ach_level[index] < 3) {
				        	reward[index].setText(r[MyGlobal.ach_level[index]]+"");
							}
							else
							{
								reward[index].setText(r[2] + "");
								reward[index].addAction(Actions.fadeOut(1));
								get3[index].setVisible(true);
								duihao[index].setVisible(true);	
								
							}
							
							System.out.println("index: "+index);
							System.out.println("MyGlobal.ach_level[index]: "+MyGlobal.ach_level[index]);
							System.out.println("culNum[i]: "+culNum[index]);
							System.out.println("totalNum[i]: "+totalNum[index]);
							
							
							// Scales the press pulse about (34, 21) instead of the corner.
							image.setOrigin(34, 21);
							image.addAction(Actions.sequence(
									Actions.scaleTo(0.9f, 0.9f, 0.05f), 
									Actions.scaleTo(1, 1, 0.05f)
								));
							// Rescales the bar against the new target, so a fresh tier can show a
							// partly filled bar again.
							soujitiao2[index].setScale(Math.min((float) culNum[index] / totalNum[index],1), 1);
							}				  	    			
				  	}); 	

		}	
		else {
			get3[i].setVisible(true);
			duihao[i].setVisible(true);	
			
		}
		
		// Rows sit 100 apart, y = 1900 - 100i, so i=4 is at 1500 and i=18 is at 100.
		achGroups[i].setPosition(50, (ach_num*100-i*100));
		if(i>3)
		{
			achGroup.addActor(achGroups[i]);	
		}
		
	  }	
		workTable2.add(achGroup);

	}

	/**
	 * Each tab holds two stacked images, and updateButtons picks which one shows. The tips badge
	 * takes checkAch's result once, and showing the achievement tab hides it.
	 */
	private void initButton() { 
		anniu11 = UiHandle.createImage("co",Assets.collectScreenAtlas );
		anniu12 = UiHandle.createImage("colect",Assets.collectScreenAtlas );
		anniu21 = UiHandle.createImage("ach",Assets.collectScreenAtlas );
		anniu22 = UiHandle.createImage("ach2",Assets.collectScreenAtlas );
		
		button1 = new Group();
		button2 = new Group();
		buttonGroup = new Group();
		button1.addActor(anniu11);
		button1.addActor(anniu12);
		button2.addActor(anniu21);
		button2.addActor(anniu22);
		
		anniu12.setPosition(0, 13);
		anniu22.setPosition(0, 13);
		tipsOfAch=UiHandle.createImage("tips",Assets.collectScreenAtlas );
		tipsOfAch.setPosition(140, 40);
		button2.addActor(tipsOfAch);
		tipsOfAch.setVisible(checkAch());
		buttonGroup.addActor(button1);
		buttonGroup.addActor(button2);
	    button1.setPosition(0, 0);
		button2.setPosition(156,0);
		buttonGroup.setPosition(100,350);
		addActor(buttonGroup); 
		// Only records the tab. The visible switch happens on the next act through updateButtons.
		button1.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				state = buttonState.COL;	
				MySoundHandle.getInstance().playButtonSound(); 
				 super.clicked(event, x, y);
			}
			
		});
		button2.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				state = buttonState.ACH;
				MySoundHandle.getInstance().playButtonSound(); 
				 super.clicked(event, x, y);
			}
			
		});

	}

	private void initUP() { 
		upGroup = new upUIGroup(this);
		addActor(upGroup);

	}

	private void initbg() {

		addActor(diban);
	}

	@Override
	public void draw() {
		super.draw();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		updateButtons();
	}
       
	/**
	 * Every frame, each achievement falls into one of three cases. It is claimable when progress
	 * reaches the target below level 3, which shows the claim image and the pulsing bar. It is
	 * finished at level 3 or more, which hides all claim visuals. Otherwise only the plain bar
	 * shows.
	 */
	private void updateButtons() {
		if (state == buttonState.COL) {
			anniu11.setVisible(true);
			anniu12.setVisible(false);
			anniu21.setVisible(false);
			anniu22.setVisible(true);

			scrollPane1.setVisible(true);
			scrollPane2.setVisible(false);
			dianban1.setVisible(false);
		} else if (state == buttonState.ACH) {
			tipsOfAch.setVisible(false);
			anniu11.setVisible(false);
			anniu12.setVisible(true);
			anniu21.setVisible(true);
			anniu22.setVisible(false);
			
			scrollPane1.setVisible(false);
			scrollPane2.setVisible(true);
			dianban1.setVisible(true);
		}
		for (int i = 0; i < MyGlobal.ach_num; i++) {		
			 if (culNum[i] >=totalNum[i] && (MyGlobal.ach_level[i]<3)){
				    get[i].setVisible(true);	
				    soujitiao2[i].setVisible(false);
				    soujitiao3[i].setVisible(true);
		     } else if (MyGlobal.ach_level[i] >= 3) {
		    	get[i].setVisible(false);
		  		get2[i].setVisible(false);
		  		gold[i].setVisible(false);
		  		soujitiao2[i].setVisible(false);
			    soujitiao3[i].setVisible(false);
		  	} else  {
				  get[i].setVisible(false);				           				
				  soujitiao2[i].setVisible(true);
				  soujitiao3[i].setVisible(false);
			}
		}

	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases this screen's loaded assets after the stage's own disposal.
		LoadControl.unloadforCollection();
	}
    
	/**
	 * Each coin waits i*0.01 s, fades in over 0.05 s, moves to (456, 435) over 0.3 s and fades
	 * out, so all thirty finish by about 0.69 s. Level must be 0 to 2 to index the three rewards.
	 */
	private void getReward(int index,int level,float startX,float startY){
		Action[] actions = new Action[30];
		
		for(int i=0;i<30;i++){
			flyGold[i].setPosition(startX, startY);
			flyGold[i].setVisible(true);
			actions[i] = Actions.sequence(Actions.delay(i*0.01f), 
					Actions.fadeIn(0.05f), 
					Actions.moveTo(456, 435, 0.3f), 
					Actions.fadeOut(0.05f));
			flyGold[i].addAction(actions[i]);
			// The same 30 sprites serve every claim. Adding them again and bringing them to the
			// front puts them on top of the other actors.
			addActor(flyGold[i]);	
			flyGold[i].toFront();
			
		}
		int reward[]=new int[3];
		reward[0]=Integer.parseInt(MyGlobal.achieventmentInfo[index+1][2]);
		reward[1]=Integer.parseInt(MyGlobal.achieventmentInfo[index+1][4]);
		reward[2]=Integer.parseInt(MyGlobal.achieventmentInfo[index+1][6]);

		// targetCoinNum is set before the total grows, so both end equal to the new total, which
		// writeCoin then saves.
		MyGlobal.targetCoinNum=MyGlobal.totalCoinNum+reward[level];
		MyGlobal.totalCoinNum+=reward[level];
	    DataControl.writeCoin();

	}
	
	/**
	 * COL shows the item grid pane, ACH the achievement pane together with dianban1.
	 */
	enum buttonState {
		COL, ACH,  
	}
}
