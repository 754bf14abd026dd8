/*
 * Builds the in-game heads-up layer: a run timer, jump, squat, accelerate and pause buttons, a
 * coin counter, and three tool cards that can be bought before a run starts. The touch listeners
 * write directly into shared MyGlobal flags such as gameStarted, isAccerBtnDown, isPaused,
 * useItem1 to useItem3 and totalCoinNum, and they call the player. The game loop and this group
 * exchange state only through those globals. The constructor runs init, which builds the buttons
 * and then initTools. When the tools tutorial is on, initToolsNewPlayer first adds a dim overlay
 * and bouncing arrows. The first accelerate press starts the run, sends unbought cards away and
 * ends the tutorial, while act refreshes the labels every frame and plays the hidden-item
 * animation once.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;
import com.zenvonia.skatingman.utils.Player;

@SuppressWarnings("static-access")
public class GameUIGroup extends BaseDialog {
	
	/**
	 * Two timer images at y 435 and 425, placed just left of gameTimeLabel at (335,428).
	 */
	MyImage time1,time2;

	public MyImage jump_button_image;//跳跃键
	public MyImage squat_button_image;//下蹲键
	public MyImage acc_button_image;//加速键
	public MyImage pause_button_image;//暂停键
	
	//只是一个暂停按钮
	public Group pause=new Group();
	/**
	 * Created lazily in act the first time an item is collected, so both stay null until then.
	 */
	MyImage yincang,yincangText;
	GameUIGroup	locaStage=this;
	Label cubelabel,goldlabel,gameTimeLabel,totalCoinNumLabel;
	Image box,gold,gold_lebal_image,jiahao1,jiahao2,pauseImage,totalCoinBgImage,totalCoinGoldImage;
	/**
	 * Index 0 to 2 means the same card in every one of these parallel arrays: the labels read
	 * magnet, time -2s and guide.
	 */
	Group[] toolGroups=new Group[3];
	MyImage[] toolImages=new MyImage[3];
	MyImage[] toolDibanImages=new MyImage[3];
	MyImage[] toolDibanImages2=new MyImage[3];
	MyImage[] toolDibanImages3=new MyImage[3];
	MyImage[] goldForTools=new MyImage[3];
	MyImage[] lightForTools=new MyImage[3];
	MyImage[] zidibanForTools=new MyImage[3];
	Label[] toolLabels=new Label[3];
	Label[] toolpriceLabels=new Label[3];
	/**
	 * Latches true after the first hidden-item animation, so act builds it only once for the life
	 * of this group.
	 */
	boolean itemFound=false;
	private StoreDialog store;
	Group  info;
	
	private Label label;
	
	/**
	 * Allocated only by initToolsNewPlayer, so every access to the arrows sits behind a
	 * showToolsNewPlayer check.
	 */
	private MyImage[] jiantouImage;
	private MyImage mengbanImage;


	/**
	 * Builds the whole UI right away, so MyGlobal.labelStyle, the game_ui assets and
	 * MyGlobal.totalCoinNum must be ready before construction.
	 */
	public GameUIGroup(MyBaseStage stage) {
		super(stage);
		Gdx.app.log("locktest", "uiStart");
		init();
		Gdx.app.log("locktest", "uiEnd");
	}
	
	
	public void init(){
		totalCoinBgImage=UiHandle.createImage("jinbidiban", Assets.game_ui);
		totalCoinGoldImage=UiHandle.createImage("gold", Assets.game_ui);
		
		time2=UiHandle.createImage("time2", Assets.game_ui);
		time2.setPosition(290,435);
		addActor(time2);
		time1=UiHandle.createImage("time", Assets.game_ui);
		time1.setPosition(290,425);
		addActor(time1);
		
		// The initial text uses the same mm:ss.cc format that act writes each frame.
		gameTimeLabel=new Label("00:00.00",MyGlobal.labelStyle);
		gameTimeLabel.setFontScale(.8f);
		//计时label
		gameTimeLabel.setPosition(335,428);
		
		addActor(gameTimeLabel);
		
		jump_button_image = UiHandle.createImage("jump", Assets.game_ui);
		jump_button_image.setPosition(642, 125);
		addActor(jump_button_image);
		
		squat_button_image = UiHandle.createImage("down", Assets.game_ui);
		squat_button_image.setPosition(642, 11);
		addActor(squat_button_image);
		
		acc_button_image = UiHandle.createImage("acc", Assets.game_ui);
		acc_button_image.setPosition(50, 50);
		addActor(acc_button_image);
		
		// No position is set, so the button sits at (0,0) inside the pause group, and the group is
		// placed at (0,430); pauseImage is offset 15,2 from it.
		pause_button_image = UiHandle.createImage("zantingdi", Assets.game_ui);
		addActor(pause_button_image);
		
		pauseImage = UiHandle.createImage("zanting",Assets.game_ui);
		pauseImage.setPosition(pause_button_image.getX()+15, pause_button_image.getY()+2);
		addActor(pauseImage);
		
		pause=new Group();
		pause.addActor(pause_button_image);
		pause.addActor(pauseImage);
		pause.setPosition(0, 430);
		addActor(pause);	
		// Gold counter group g sits at (605,430). Inside it the background is shifted 80 right,
		// the label is at x 150 and the coin icon at 115.
		gold_lebal_image= UiHandle.createImage("jinbidiban", Assets.game_ui);
		addActor(gold_lebal_image);
		// The placeholder "230" is replaced on the first act call with curCoinNum*100.
		goldlabel=new Label("230",MyGlobal.labelStyle);
		goldlabel.setFontScale(.8f);
		goldlabel.setName("goldlabel");
		goldlabel.setX(150);
		goldlabel.setY(-0.5f);
		Group g=new Group();
		g.addActor(gold_lebal_image);
		g.addActor(goldlabel);
		g.setPosition(605,430);
		addActor(g);
		gold_lebal_image.setPosition(80,0);

		gold=UiHandle.createImage("gold", Assets.game_ui);
		gold.setPosition(115, 4.5f);	
		g.addActor(gold);
		acc_button_image.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
			
			// The first press starts the run: it clears wudi, sets gameStarted, sends unbought
			// tool cards away and ends the tools tutorial. Every press stamps accStartTotalTime
			// from totalTime and sets isAccerBtnDown, which stays set until touchUp.
			public boolean touchDown(InputEvent event, float x, float y,
		    		int pointer, int button) {
		    	acc_button_image.btDown();
				if(!MyGlobal.gameStarted){
					MyGlobal.wudi=false;
					MyGlobal.gameStarted=true;
					toolsClose();
					hideJiantou();
				}
				MyGlobal.isAccerBtnDown=true;
				MyGlobal.accStartTotalTime=MyGlobal.totalTime;
		    	// Returning true claims the touch, so touchUp for this pointer comes back to this
		    	// listener and clears isAccerBtnDown.
		    	return true;
		    }
			
			public void touchUp(InputEvent event, float x, float y,
		    		int pointer, int button) {
				acc_button_image .btUp();
				MyGlobal.isAccerBtnDown=false;
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		
		jump_button_image.addListener(new ClickListener(){
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				jump_button_image.btDown();
					// A jump happens only from the ground while the run is live and unpaused; the
					// button's press visual plays either way.
					if(MyGlobal.player.grounded&&!MyGlobal.isDead&&!MyGlobal.isWon&&!MyGlobal.isPaused){
						MyGlobal.player.jump();
					}
					System.out.println("jump+++++++++++++++++++++++++++");
				 return true;
			}
			
			public void touchUp(InputEvent event, float x, float y,
		    		int pointer, int button) {
				jump_button_image.btUp();
				super.touchUp(event, x, y, pointer, button);
			}			
		});
		
		squat_button_image.addListener(new ClickListener(){			
			public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
				squat_button_image.btDown();
				if(!MyGlobal.isPaused&&!MyGlobal.isDead && !MyGlobal.isWon){
					// A squat is not re-triggered while the player is already starting or holding
					// one.
					if(MyGlobal.player.state==Player.statement.LEVEL_SQUAT_START||MyGlobal.player.state==Player.statement.LEVEL_SQUAT ){
					}else{
						MyGlobal.player.squat();	
						System.out.println("\ufffd\u00b6\ufffd");
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
				squat_button_image.btUp();	  
				
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		pause.addListener(new ClickListener(){
			
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//如果是新手引导期间则暂停按钮点击无效
				if(MyGlobal.showNewPlayerDirection){
					return super.touchDown(event, x, y, pointer, button);
				}
				
					// Does nothing after a win or death. The 0.9 press scale is applied only while
					// the dialog is hidden. The first press sets isPaused and opens the dialog
					// over 0.3s, and a later press while paused only reopens a hidden dialog.
					if (!MyGlobal.isWon && !MyGlobal.isDead) {
						if(!MyGlobal.pauseDialog.isShown){
							pause.setScale(.9f);
						}
						if (!MyGlobal.isPaused) {
							MyGlobal.isPaused = true;	
							MyGlobal.pauseDialog.show(0.3f);
							System.out.println("Pause Start");
						} else{
							if(!MyGlobal.pauseDialog.isShown){
								MyGlobal.pauseDialog.show(0.3f);
							}
						}
					}
					return super.touchDown(event, x, y, pointer, button);
				}    
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Restores the scale on every release, whether or not touchDown shrank the button.
				pause.setScale(1f);
				super.touchUp(event, x, y, pointer, button);
			}
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
			}
		});
		
		
		
		initTools();
		
	}
	/**
	 * Each unbought card moves up 480 over 0.3s and then fades over 0.3s, while bought cards stay
	 * in the buff row. This needs totalCoinGroup, so call it only after initTools has run.
	 */
	public void toolsClose(){
		if(!MyGlobal.useItem1){
			toolGroups[0].addAction(Actions.sequence(Actions.moveBy(0, 480, 0.3f),Actions.fadeOut(0.3f)));
		}
		if(!MyGlobal.useItem2){
			toolGroups[1].addAction(Actions.sequence(Actions.moveBy(0, 480, 0.3f),Actions.fadeOut(0.3f)));
		}
		if(!MyGlobal.useItem3){
			toolGroups[2].addAction(Actions.sequence(Actions.moveBy(0, 480, 0.3f),Actions.fadeOut(0.3f)));
		}				
		// Returns the coin group to x -305, the position it started its slide-in from.
		totalCoinGroup.addAction(Actions.moveTo(-305,360,0.3f));		
	}
	Group totalCoinGroup;
	/**
	 * Runs the tutorial setup first, so the overlay and arrows are added before the cards and draw
	 * beneath them. Each card then routes its click to toolsWork with its own index.
	 */
	private void initTools(){
			if(MyGlobal.showToolsNewPlayer){
				initToolsNewPlayer();
			}

				for(int i=0;i<3;i++){
					Gdx.app.log("tool",""+(i+1));
					// A final copy of i is needed for the anonymous listener below to capture it.
					final int index=i;
					toolGroups[i]=new Group();
					toolImages[i]=UiHandle.createImage("tool"+(i+1),Assets.game_ui);
					// The addActor order further down sets the draw order: liubianxing at the
					// back, then grey, dikuang, light2, the icon, zidiban3, and the labels and
					// coin icon on top.
					toolDibanImages2[i] = UiHandle.createNinePatchImage("grey", Assets.game_ui);
					
					toolDibanImages[i]=UiHandle.createImage("dikuang",Assets.game_ui);
					toolDibanImages3[i]=UiHandle.createImage("liubianxing",Assets.game_ui);
					goldForTools[i]=UiHandle.createImage("gold",Assets.game_ui);
					zidibanForTools[i]=UiHandle.createImage("zidiban3",Assets.game_ui);
					lightForTools[i]=UiHandle.createImage("light2",Assets.game_ui);
					
					
					toolDibanImages3[i].setScale(2F);
					toolDibanImages3[i].setPosition(5,24);
					toolDibanImages2[i].setSize(160,170);
					toolDibanImages2[i].setPosition(-19.7F,-20);
					zidibanForTools[i].setPosition(-6.5F, -9F);
					zidibanForTools[i].setScale(.75f,.8f);
					toolImages[i].setPosition(25,0);
					lightForTools[i].setScale(.8f);
					lightForTools[i].setPosition(-20,10);
					
					
					switch (i) {
					case 0:
						toolImages[i].setPosition(17,30);
						toolLabels[i]=new Label("magnet",MyGlobal.labelStyleWhite);
						toolpriceLabels[i]=new Label("200",MyGlobal.labelStyle);
						break;
					case 1:
						toolImages[i].setPosition(15, 30);
						toolLabels[i]=new Label("time -2s",MyGlobal.labelStyleWhite);
						toolpriceLabels[i]=new Label("300",MyGlobal.labelStyle);
						break;
					case 2:
						toolImages[i].setPosition(25, 32);
						toolLabels[i]=new Label("guide",MyGlobal.labelStyleWhite);
						toolpriceLabels[i]=new Label("500",MyGlobal.labelStyle);
						break;
					default:
						break;
					}
					
					toolpriceLabels[i].setPosition(35,-11);
					toolpriceLabels[i].setFontScale(.8f);			
					goldForTools[i].setScale(.8F);
					// The coin icon follows the price text. The font scale is already applied, so
					// for a price whose scaled width is w the icon lands at x 35+w.
					goldForTools[i].setPosition(35+toolpriceLabels[i].getPrefWidth(), -3);
					toolLabels[i].setFontScale(0.75f);
					// Right-aligns the tool name so it ends at x 120.
					toolLabels[i].setPosition(120-toolLabels[i].getPrefWidth(), 16);
					// The hexagon starts fully transparent and fades in only after a purchase in
					// toolsWork.
					toolDibanImages3[i].addAction(Actions.fadeOut(0));
					toolGroups[i].addActor(toolDibanImages3[i]);
					toolGroups[i].addActor(toolDibanImages2[i]);
					toolGroups[i].addActor(toolDibanImages[i]);
					toolGroups[i].addActor(lightForTools[i]);
					toolGroups[i].addActor(toolImages[i]);//当前在视图中显示的道具图片
					toolGroups[i].addActor(zidibanForTools[i]);
					toolGroups[i].addActor(toolLabels[i]);//文字标签
					toolGroups[i].addActor(toolpriceLabels[i]);//价格标签
					toolGroups[i].addActor(goldForTools[i]);//钱币图片
					addActor(toolGroups[i]);
					// This places the cards at x 161, 341 and 521; for example, i=1 gives
					// 175+180-15+1 = 341.
					toolGroups[i].setPosition((175+180*i)-15+1, 250f);
					if(MyGlobal.showNewPlayerDirection){
						toolGroups[i].setVisible(false);
					}
					toolGroups[i].addListener(new ClickListener(){
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							toolGroups[index].setScale(.9f);
							return super.touchDown(event, x, y, pointer, button);
						}
						public void touchUp(InputEvent event, float x, float y,int pointer, int button) {
							toolGroups[index].setScale(1f);
							super.touchUp(event, x, y, pointer, button);
						}
						public void clicked(InputEvent event, float x, float y) {
							// In the tutorial, a click hides that card's arrow and logs guide
							// steps 7, 8 or 9.
							if(MyGlobal.showToolsNewPlayer){
								
								if(jiantouImage[index]!=null){
									jiantouImage[index].setVisible(false);									
									FlurryCounter.flurryLogGuide(index+7);
								}
							}							
							toolsWork(index);
							super.clicked(event, x, y);
						}
						
					});					
				}
				this.totalCoinNumLabel = new Label(MyGlobal.totalCoinNum + "", MyGlobal.labelStyle);
				
				// The width is read before the 0.8 scale is applied, so the code scales it by
				// hand. The label starts at 238-0.4w and the coin 30 units left of it, centring
				// the pair near x 238.
				float totalCoinNumLabelWidth=totalCoinNumLabel.getPrefWidth();
				totalCoinNumLabel.setFontScale(0.8F);
				totalCoinNumLabel.setPosition(228-totalCoinNumLabelWidth*0.8F/2+10, 0);
				totalCoinGoldImage.setPosition(228-totalCoinNumLabelWidth*0.8F/2-30+10, 5);

				totalCoinGroup = new Group();
				totalCoinGroup.addActor(totalCoinBgImage);
				totalCoinGroup.addActor(totalCoinGoldImage);
				totalCoinGroup.addActor(totalCoinNumLabel);
				if(MyGlobal.showNewPlayerDirection){
					totalCoinGroup.setVisible(false);
				}
				totalCoinGroup.setPosition(-305,360);
				// The coin group slides in from x -305 to -165 over 0.5s.
				totalCoinGroup.addAction(Actions.moveTo(-165, 360,0.5F));
				addActor(totalCoinGroup);
				
	}
	
	/**
	 * finishLoading blocks until the overlay texture is loaded, so the image right after it can be
	 * created from the manager.
	 */
	private void initToolsNewPlayer(){
		MyGlobal.manager.load("background/yindaomengban3.png",Texture.class);	
		MyGlobal.manager.finishLoading();
		jiantouImage=new MyImage[3];
		jiantouImage[0]=UiHandle.createImage("jiantou",Assets.game_ui);
		jiantouImage[1]=UiHandle.createImage("jiantou",Assets.game_ui);
		jiantouImage[2]=UiHandle.createImage("jiantou",Assets.game_ui);
		mengbanImage=UiHandle.createImage("background/yindaomengban3.png");
		mengbanImage.setVisible(true);
		
		jiantouImage[0].setVisible(true);
		jiantouImage[1].setVisible(true);
		jiantouImage[2].setVisible(true);
		
		label=new Label("Tap to use tools",MyGlobal.labelStyle);
		label.setFontScale(1.5f,1.5f);
		jiantouImage[0].setPosition(210,177);
		jiantouImage[1].setPosition(440,192);
		jiantouImage[2].setPosition(670,212);
		label.setPosition(210, 100);
		// The three arrows are tilted 150, 180 and 210 degrees. Each bobs forever along an offset
		// that matches its tilt, out by (±10 or 0, 17) and back.
		jiantouImage[0].setRotation(180-30);
		jiantouImage[1].setRotation(180);
		jiantouImage[2].setRotation(180+30);
		
		SequenceAction s1= Actions.sequence(Actions.moveBy(10,17, 0.5f),Actions.moveBy(-10,-17, 0.5f));
		SequenceAction s2= Actions.sequence(Actions.moveBy(0,17, 0.5f),Actions.moveBy(0,-17, 0.5f));
		SequenceAction s3= Actions.sequence(Actions.moveBy(-10,17, 0.5f),Actions.moveBy(10,-17, 0.5f));
		jiantouImage[0].addAction(Actions.forever(s1));
		jiantouImage[1].addAction(Actions.forever(s2));
		jiantouImage[2].addAction(Actions.forever(s3));
		
		addActor(mengbanImage);

		
		addActor(jiantouImage[0]);
		addActor(jiantouImage[1]);
		addActor(jiantouImage[2]);
		addActor(label);
	}
	public void toolsWork(int index){
		// The prices are 200, 300 and 500, all dropped to 0 during the tools tutorial. If coins
		// are short, nothing is deducted and the gold store opens instead.
		int[] costs=new int []{200,300,500};
		if(MyGlobal.showToolsNewPlayer){
			costs[0]=0;
			costs[1]=0;
			costs[2]=0;
		}
		if(MyGlobal.totalCoinNum>=costs[index]){
			MyGlobal.totalCoinNum-=costs[index];
			DataControl.writeCoin();
			switch (index) {
			case 0:MyGlobal.useItem1=true;
				break;
			case 1:MyGlobal.useItem2=true;
				break;
			case 2:MyGlobal.useItem3=true;
				break;
			default:
				break;
			}
			if(!MyGlobal.showToolsNewPlayer){
				FlurryCounter.flurryLogTools(index);
			}
			// The card swaps its panel for the hexagon, shrinks to 0.35 and flies to slot x
			// 100+50*buffNum at y 420, so the first, second and third buys land at x 100, 150 and
			// 200.
			toolDibanImages3[index].addAction(Actions.fadeIn(0.3f));
			toolDibanImages[index].addAction(Actions.fadeOut(0.3f));
			toolDibanImages2[index].addAction(Actions.fadeOut(0.3f));
			lightForTools[index].addAction(Actions.fadeOut(0.3f));
			zidibanForTools[index].addAction(Actions.fadeOut(0.3f));
			toolLabels[index].addAction(Actions.fadeOut(0.3f));
			toolpriceLabels[index].addAction(Actions.fadeOut(0.3f));
			goldForTools[index].addAction(Actions.fadeOut(0.3f));	
			MySoundHandle.getInstance().playBuySound();
			toolGroups[index].addAction(
					Actions.parallel(
					Actions.scaleTo(0.35f, 0.35f,0.3f),
					Actions.moveTo(100+50*buffNum, 420, 0.3f)));
			// Disabling touch keeps a bought card from being bought or pressed again.
			toolGroups[index].setTouchable(Touchable.disabled);
			buffNum++;
			// Once all three are bought, the coin group leaves after a 0.5s delay.
			if(buffNum==3){
				totalCoinGroup.addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(-305,360,0.3f)));
			}
		}else{
			
			// The store dialog is created on the first shortfall and reused afterwards.
			if(store==null){
				store=new StoreDialog(localStage);	
				addActor(store);			
			}
			store.showGoldStore(0.3f);
			store.toFront();
		}
		// When the tutorial buys all three, the overlay and text go. The first arrow is re-aimed
		// at (63,150), above the accelerate button at (50,50), and bobs 10 units vertically.
		if(MyGlobal.showToolsNewPlayer&&MyGlobal.useItem1&&MyGlobal.useItem2&&MyGlobal.useItem3){
			mengbanImage.setVisible(false);			
			label.setVisible(false);
			jiantouImage[0].setVisible(true);
			jiantouImage[0].setPosition(63,150);
			jiantouImage[0].setRotation(0);
			SequenceAction s1= Actions.sequence(Actions.moveBy(0,10, 0.5f),Actions.moveBy(0,-10, 0.5f));
			// Clearing drops the earlier forever-bob so the two motions don't stack.
			jiantouImage[0].clearActions();
			jiantouImage[0].addAction(Actions.forever(s1));
			
		}
	}
	/**
	 * Counts the purchases made in this group and picks the next buff slot.
	 */
	private int buffNum=0;
	/**
	 * Only acts while the tutorial flag is set: it clears and saves the flag, hides every arrow
	 * and logs guide step 10, so repeat calls do nothing.
	 */
	public void hideJiantou(){
		if(MyGlobal.showToolsNewPlayer){
			MyGlobal.showToolsNewPlayer=false;
			DataControl.writeToolsNewPlayer();
			System.out.println("hideJiantou");
			System.out.println("MyGlobal.showToolsNewPlayer = false; : "+MyGlobal.showToolsNewPlayer);
			for(int i=0;i<3;i++){
				if(jiantouImage[i]!=null){
					jiantouImage[i].setVisible(false);
				}
			}
			FlurryCounter.flurryLogGuide(10);
		}
	}

	public void act(float delta){
		super.act(delta);
		// The total is shown as stored, while the run counter is shown times 100.
		totalCoinNumLabel.setText(MyGlobal.totalCoinNum+"");
		goldlabel.setText(MyGlobal.curCoinNum*100+"");
		
		// The cast applies before the division, so this is integer math. For example, 75.456s
		// gives minute 1, second 15 and decimal 45, which displays as "01:15.45".
		int minute = (int)MyGlobal.singleGameScreenTime/60;
		int second = (int)MyGlobal.singleGameScreenTime%60;
		// Hundredths are truncated, not rounded: a fraction of 0.456 gives 45.
		int decimal = (int) ((MyGlobal.singleGameScreenTime - (int)MyGlobal.singleGameScreenTime)*100);
		String m = Integer.toString(minute);
		String s = Integer.toString(second);
		String d = Integer.toString(decimal);
		
		if(minute <10){
			m = "0"+m;
		}
		if(second <10){
			s = "0"+s;
		}
		if(decimal <10){
			d = "0"+d;
		}
		gameTimeLabel.setText(m+":"+s+"."+d);
		
		// Fires once, on the first frame where curItemNum is non-zero.
		if(MyGlobal.curItemNum!=0&&!itemFound){
			itemFound=true;
			MoveToAction moveToAction=new MoveToAction(){
				// Makes yincang visible when the gold background's move ends.
				protected void end() {
					yincang.setVisible(true);
					super.end();					
				}				
			};
			yincang=UiHandle.createImage("yincang",Assets.game_ui);
			yincang.setScale(0.45f);
			addActor(yincang);
			
			Image goldForYincang=UiHandle.createImage("gold",Assets.commonAtlas);
			if(!MyGlobal.lastScence){
				yincang.setPosition(215,220);
			}else{
				// In the last scene the start x also adds lastScenceX plus the player body x
				// converted by Constants.RATE, all scaled by cameraScale. The icon then flies to
				// (660,428) in 0.3s.
				yincang.setPosition(215+(MyGlobal.lastScenceX+MyGlobal.player.actor_body.getPosition().x*Constants.RATE)*MyGlobal.cameraScale,220);
			}
			// The gold background slides from x 80 to 20 inside g over 0.5s.
			moveToAction.setPosition(20, 0);
			moveToAction.setDuration(0.5F);		
			gold_lebal_image.addAction(moveToAction);
			yincang.addAction(Actions.moveTo(660, 428,0.3F));
			MySoundHandle.getInstance().playSound("s_item",MyGlobal.soundVolume);
			yincangText=UiHandle.createImage("hidden", Assets.game_ui);
			yincangText.setScale(0F);
			yincangText.setPosition(281, 221);
			// Scaling pivots at (119,19), popping from 0 to 1.5 with a swingOut overshoot and then
			// fading in 0.2s.
			yincangText.setOrigin(119,19);
			yincangText.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.5f,Interpolation.swingOut),Actions.fadeOut(0.2F)));
			addActor(yincangText);
			
		}
		
	}
	/**
	 * Plays the same pop-and-fade for any game_ui region named s at (280,240). The faded image
	 * stays in the group after the animation.
	 */
	public void showText(String s){
		MyImage myImage=UiHandle.createImage(""+s, Assets.game_ui);
		myImage.setScale(0F);
		myImage.setPosition(280, 240);
		myImage.setOrigin(120,21);
		myImage.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.5f,Interpolation.swingOut),Actions.fadeOut(0.2F)));
		addActor(myImage);
		
	}
	@Override
	public void clear() {
		System.out.println("gameUI.clear()");
		super.clear();
	}

}
