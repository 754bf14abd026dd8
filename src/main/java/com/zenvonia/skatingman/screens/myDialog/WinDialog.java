/*
 * Builds and animates the win dialog shown after a level is cleared, and handles the choices it
 * offers. Construction saves the best score and persists it, then builds the background, objective
 * rows, star, medal and item-reward visuals inside mainGroup, and slides three buttons in from the
 * right. Each frame, act runs setLabel, which counts the time and gold labels up based on how long
 * MyGlobal.totalTime has advanced since construction. Next and restart spend levelPower (skipped
 * while showInfinitePower is set) and fade to another screen, or open a power StoreDialog when
 * power is short. All game state is read and written through MyGlobal statics and persisted
 * through DataControl.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.maps.Level;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;

public class WinDialog extends BaseDialog {
	/**
	 * Value of MyGlobal.totalTime when the dialog was built; setLabel measures its count-up
	 * timings from this moment.
	 */
	float showTime=0;
	/**
	 * Displayed time value, ramped toward MyGlobal.singleGameScreenTime by setLabel and formatted
	 * as mm:ss.hh.
	 */
	float time=0;
	/**
	 * Displayed gold value, ramped toward MyGlobal.curCoinNum*100 by setLabel.
	 */
	int coinNum=0;
	
	Image winImage;
	Image winImageDiban;
	
	Image biaotouImage;
	Image mengban;
	Image zidiban;
	Image diban;
	
	MyImage light;
	
	Image guanggaolan;
	
	MyImage diban1;
	
	Image[] starImages=new Image[6];
	
	Group[] stars=new Group[3];
	
	
	Image[] infoImages=new Image[5];
	Label[] infoLebals=new Label[5];
	Group[] infos=new Group[5];
	
	ImageButton mainButton;
	Image back;
	Image back2;
	
	ImageButton nextButton;
	Image next;
	Image next2;
	
	ImageButton restartButton;
	Image restart;
	Image restart2;
	
	MyImage medal;
	MyImage daoju_light;
	Image daoju;
	
	Label levelLabel;
	
	boolean ishide=false;
	
	/**
	 * Holds the floating "-power" label and icon that next and restart build when they spend
	 * power.
	 */
	Group powerGroup=new Group();
	
	
	
	private MyImage point1;
	private MyImage point2;
	private MyImage point3;
	
	StoreDialog storeDialog;
	

	public WinDialog(MyBaseStage stage) {
		super(stage);
		
		init();
	}
	
	private void init(){
		
		// Must be captured before any frame runs, or the label count-up would start from the wrong
		// moment.
		showTime=MyGlobal.totalTime;
		MyGlobal.curScore=DataControl.score();
	    // Only a higher result replaces the stored per-level score, so replaying for fewer stars
	    // never lowers it; saveData then persists the result.
	    if(MyGlobal.curScore>MyGlobal.score[MyGlobal.sceneLevel]){
	    	MyGlobal.score[MyGlobal.sceneLevel]=MyGlobal.curScore;
	    }
	    DataControl.saveData(true);
		
		loadImages();
		
		initBg();
		initInfo();
		initStars();
		initDownUI();
		// Puts the scale origin at (400, 200), so the scale actions in show and hide grow
		// mainGroup from that point instead of its corner.
		mainGroup.setOrigin(400, 200);
		addActor(mainGroup);
		
		
		
		InitButtons();
		
				// Runs at most once: the first win of level 0 clears showNewPlayerDirection, turns
				// on the three other flags with their timers, opens a RateDialog, and writes every
				// changed value to storage.
				if(MyGlobal.sceneLevel==0&&MyGlobal.showNewPlayerDirection){
					MyGlobal.showNewPlayerDirection=false;
					MyGlobal.showInfinitePower=true;
					MyGlobal.showTimeSale=true;
					MyGlobal.showToolsNewPlayer=true;
					MyGlobal.timeSaleDaojishi=172800;
					MyGlobal.infinitePowerDaijishi=1800;
					RateDialog rateDialog=new RateDialog(localStage);
					addActor(rateDialog);
					rateDialog.show(1);
					DataControl.writeNewPlayerDirection();
					DataControl.writeToolsNewPlayer();
					
					DataControl.writeTimeSale();
					DataControl.writeInfitePower();
				}
				
				// On a first clear of this level the won flag is set and saved, and the first-win
				// event is logged; the general win event below is logged on every win, including
				// the first.
				if(!MyGlobal.hasWonLevel[MyGlobal.sceneLevel]){
					//将打过的关卡置为true
					MyGlobal.hasWonLevel[MyGlobal.sceneLevel]=true;
					DataControl.writeFlurryData();
					//打到这里说明第一次过这关   日志统计
					FlurryCounter.flurryLogFirstWinLevel(MyGlobal.sceneLevel);
				}
	
				FlurryCounter.flurryLogWinLevel(MyGlobal.sceneLevel);
	}
	
	private void loadImages(){
		
		back=UiHandle.createImage("back",Assets.win_lost_dialog);
		back2=UiHandle.createImage("back2",Assets.win_lost_dialog);
		next=UiHandle.createImage("next",Assets.win_lost_dialog);
		next2=UiHandle.createImage("next2",Assets.win_lost_dialog);
		restart=UiHandle.createImage("restart",Assets.win_lost_dialog);
		restart2=UiHandle.createImage("restart2",Assets.win_lost_dialog);
		
	}
	
	private void InitButtons(){
		// Only the drawables of the loaded images are used, as up and down states; the images
		// themselves are never added to the stage.
		mainButton=new ImageButton(back.getDrawable(),back2.getDrawable());
		nextButton=new ImageButton(next.getDrawable(),next2.getDrawable());
		restartButton=new ImageButton(restart.getDrawable(),restart2.getDrawable());
		
		// All three buttons start at x=800 and each moves 120 left to x=680; the 1.5, 1.65 and 1.8
		// s delays slide them in top to bottom as main, restart, next.
		mainButton.setPosition(800, 210);
		restartButton.setPosition(800, 145);
		nextButton.setPosition(800, 80);
		
		addActor(mainButton);
		addActor(nextButton);
		addActor(restartButton);
		
		
		// Three separate action instances are needed because a libGDX action can run on only one
		// actor at a time.
		MoveByAction move1=Actions.moveBy(-120, 0, 0.3f, Interpolation.swingIn);
		MoveByAction move2=Actions.moveBy(-120, 0, 0.3f, Interpolation.swingIn);
		MoveByAction move3=Actions.moveBy(-120, 0, 0.3f, Interpolation.swingIn);
		mainButton.addAction(Actions.sequence(Actions.delay(1.5f),move1));
		restartButton.addAction(Actions.sequence(Actions.delay(1.65f),move3));
		nextButton.addAction(Actions.sequence(Actions.delay(1.8f),move2));
		
		// Level index 39 gets no next button; it is the last index covered by the 40-entry
		// collection loops in initInfo.
		if(MyGlobal.sceneLevel==39){
			nextButton.setVisible(false);
		}
		mainButton.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				MySoundHandle.getInstance().playButtonSound();
				System.out.println("\ufffd\ufffd\u0461\ufffd\u063d\ufffd\ufffd\ufffd");
				// Returns to the level-select screen with a 0.3 s fade and switches from the
				// second background track back to the first.
				MyGlobal.gameScreenIsDisposed=true;
				
				shadeOut(localStage, 0.3f, "SelectLevelScreen");
				
				MySoundHandle.getInstance().StopBGM2();
				MySoundHandle.getInstance().PlayBGM1();
				
			}
			
		});
		
		nextButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				MySoundHandle.getInstance().playButtonSound();
				System.out.println("\ufffd\ufffd\u04bb\ufffd\ufffd");
				// The unlock check comes first; the power check is reached only when the following
				// level is already unlocked.
				if(MyGlobal.unlock[MyGlobal.sceneLevel+1]){
					
					if(MyGlobal.totalPower>=MyGlobal.levelPower){
						
						// The global level index moves ahead here, before the power animation and
						// the fade to LoadingScreen with nextGameMethod set.
						MyGlobal.sceneLevel++;
						//显示消耗一个体力并动画
						System.out.println("MyGlobal.totalPower: "+MyGlobal.totalPower);
						System.out.println("levelPower: "+MyGlobal.levelPower);
						MyImage tiliImage  = UiHandle.createImage("tili", Assets.game_ui);
						Label label=new Label("-"+MyGlobal.levelPower, MyGlobal.labelStyle);
						label.setFontScale(1.5f);
						label.setPosition(20,0);     
						tiliImage.setPosition(50, 0);   
						// The label sits at x=20 and the icon at x=50 inside the group, which
						// starts at (600, 80) and then rises 100 to y=180 while fading out over
						// 0.3 s.
						powerGroup.setPosition(600, 80);
						powerGroup.addActor(label);
						powerGroup.addActor(tiliImage);
						addActor(powerGroup);
						
						ParallelAction parallel=Actions.parallel(Actions.fadeOut(0.3f),Actions.moveTo(600, 180, 0.3f));
						
						powerGroup.addAction(parallel);
						
						//体力控制
						if(!MyGlobal.showInfinitePower){//如果没有无限体力的限制
							// testTime is reset to gameTime plus increase_seconds_per_pow only
							// when power was at or above maxPower before this deduction; below the
							// cap the running testTime is kept.
							if(MyGlobal.totalPower>=MyGlobal.maxPower){
								MyGlobal.testTime=MyGlobal.gameTime+Constants.increase_seconds_per_pow;
							}
							MyGlobal.totalPower-=MyGlobal.levelPower;
						}
						// Power is written even when nothing was deducted under showInfinitePower.
						DataControl.writePower();
						//(此时将要去下一关 即是界面管理器的下一个界面是游戏界面)
						MyGlobal.nextScreen=Constants.NextScreen.Game_Screen;
						MyGlobal.nextGameMethod=true;
						MyGlobal.gameScreenIsDisposed=true;
						shadeOut(localStage, 0.3f, "LoadingScreen");
						nextButton.setTouchable(Touchable.disabled);
						
					}else{
						// The store is added to localStage rather than to this dialog, so it is
						// not affected by the scaling of mainGroup.
						hide(0.3f);
						storeDialog=new StoreDialog(localStage);
						localStage.addActor(storeDialog);
						storeDialog.showPowerStore(0.3f);
					}
				}else{
					
					// The argument is the block of ten that holds the next level: from sceneLevel
					// 9 it is (9+1)/10 = 1, from 14 it is 15/10 = 1.
					UnlockByGoldDialog unlockByGoldDialog=new UnlockByGoldDialog(localStage, (MyGlobal.sceneLevel+1)/10);
					localStage.addActor(unlockByGoldDialog);
					unlockByGoldDialog.show(0.3f);
				}
				
				
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		
		restartButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				System.out.println("\ufffd\ufffd\ufffd\u00bf\ufffd\u02bc");
				MySoundHandle.getInstance().playButtonSound();
				// A restart is logged before the power check, so taps that end in the store are
				// counted too.
				FlurryCounter.flurryLogRestart(MyGlobal.sceneLevel);
				//体力判断 
				if(MyGlobal.totalPower>=MyGlobal.levelPower){
					
					//如果体力够 重开一次
					//显示消耗一个体力，并且改变一次值
					
					
					//显示消耗一个体力并动画
					System.out.println("MyGlobal.totalPower: "+MyGlobal.totalPower);
					System.out.println("levelPower: "+MyGlobal.levelPower);
					MyImage tiliImage  = UiHandle.createImage("tili", Assets.game_ui);
					Label label=new Label("-"+MyGlobal.levelPower, MyGlobal.labelStyle);
					label.setFontScale(1.5f);
					label.setPosition(20,0);     
					tiliImage.setPosition(50, 0);   
					// The same floating animation as next, but it starts 50 higher at (600, 130)
					// and ends at y=230, beside the restart button.
					powerGroup.setPosition(600, 130);
					powerGroup.addActor(label);
					powerGroup.addActor(tiliImage);
					addActor(powerGroup);
					
					ParallelAction parallel=Actions.parallel(Actions.fadeOut(0.3f),Actions.moveTo(600, 230, 0.3f));
					
					powerGroup.addAction(parallel);
											
					//体力控制
					if(!MyGlobal.showInfinitePower){//如果没有无限体力的限制
						if(MyGlobal.totalPower>=MyGlobal.maxPower){
							MyGlobal.testTime=MyGlobal.gameTime+Constants.increase_seconds_per_pow;
						}
						MyGlobal.totalPower-=MyGlobal.levelPower;
					}
					DataControl.writePower();
					
					MyGlobal.nextScreen=Constants.NextScreen.Game_Screen;
					// Unlike next, sceneLevel is left unchanged and the fade goes straight to
					// GameScreen with restartMethod set.
					MyGlobal.restartMethod=true;
					
					// The new Level is not kept; only the effects of its constructor matter here.
					new Level(MyGlobal.sceneLevel);
					shadeOut(localStage, 0.3f, "GameScreen");
					// As for next, a second tap during the fade must not deduct power again.
					restartButton.setTouchable(Touchable.disabled);
					
				}else{
					//如果体力不够，显示购买体力对话框
					hide(0.3f);
					storeDialog=new StoreDialog(localStage);
					localStage.addActor(storeDialog);
					storeDialog.showPowerStore(0.3f);
				}
				
				
				
				super.clicked(event, x, y);
			}

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
	}

	/**
	 * Builds five rows of icon plus label: time, the pass check, two time-limit checks, and gold,
	 * with a point marker beside each of the three objective rows.
	 */
	private void initInfo(){
		//初始化
		infoImages[0]=UiHandle.createImage("time", Assets.game_ui);
		
		// Row 1 is always checked, since the dialog only appears after the level is passed; rows 2
		// and 3 are checked only at scores of 2 and 3 or more.
		infoImages[1]=UiHandle.createImage("xuanzhong", Assets.win_lost_dialog);
		
		if(MyGlobal.curScore>=2){
			infoImages[2]=UiHandle.createImage("xuanzhong", Assets.win_lost_dialog);
		}
		else{
			infoImages[2]=UiHandle.createImage("weixuanzhong", Assets.win_lost_dialog);
		}
		
		//判断是否获得了3星的成绩
		if(MyGlobal.curScore>=3){
			infoImages[3]=UiHandle.createImage("xuanzhong", Assets.win_lost_dialog);
		}else{
			infoImages[3]=UiHandle.createImage("weixuanzhong", Assets.win_lost_dialog);
		}
		
		infoImages[4]=UiHandle.createImage("gold", Assets.game_ui);
		
		point1=UiHandle.createImage("point1", Assets.win_lost_dialog);
		point2=UiHandle.createImage("point2", Assets.win_lost_dialog);
		point3=UiHandle.createImage("point3", Assets.win_lost_dialog);
		
		// Both starting labels show 0 because time and coinNum are still zero; setLabel overwrites
		// their text on every frame.
		infoLebals[0]=new Label("Time:                       "+time, MyGlobal.labelStyle);
		infoLebals[0].setFontScale(0.8f, 0.8f);
		infoLebals[0].setName("infoLebals[0]");
		
		infoLebals[1]=new Label("Pass the level", MyGlobal.labelStyle);
		infoLebals[1].setFontScale(0.8f, 0.8f);
		infoLebals[1].setName("infoLebals[1]");
		
		
		//Info2
		infoLebals[2]=new Label("Less than "+MyGlobal.levelInfo[1+MyGlobal.sceneLevel][9]+" sec", MyGlobal.labelStyle);
		infoLebals[2].setFontScale(0.8f, 0.8f);
		infoLebals[2].setName("infoLebals[2]");
		
		//Info3
		infoLebals[3]=new Label("Less than "+MyGlobal.levelInfo[1+MyGlobal.sceneLevel][10]+" sec", MyGlobal.labelStyle);
		infoLebals[3].setFontScale(0.8f, 0.8f);
		infoLebals[3].setName("infoLebals[3]");
		
		//Info4
		infoLebals[4]=new Label("gold:   "+coinNum, MyGlobal.labelStyle);
		infoLebals[4].setFontScale(0.8f, 0.8f);
		infoLebals[4].setName("infoLebals[4]");
		
		for(int i=0;i<5;i++){
			infos[i]=new Group();
			if(infoImages[i]!=null){
				infos[i].addActor(infoImages[i]);
			}
			infos[i].addActor(infoLebals[i]);
			mainGroup.addActor(infos[i]);
			
		}
		
		// Icon and label positions are relative to their own row group; the groups themselves are
		// placed in mainGroup further down.
		infoImages[0].setPosition(-0.5f, -3);
		infoImages[1].setPosition(205, 3);
		infoImages[2].setPosition(205, 4);
		infoImages[3].setPosition(205, 5);
		infoImages[4].setPosition(0,2);
		
		infoLebals[0].setPosition(40,0);
		infoLebals[1].setPosition(40, 0);
		infoLebals[2].setPosition(40,0);
		infoLebals[3].setPosition(40, 0);
		infoLebals[4].setPosition(40,0);
		
		
		// Rows are spaced 50 apart from y=260 down to y=60, and the three objective rows are
		// indented 30 more than the time and gold rows.
		infos[0].setPosition(170, 260);
		infos[1].setPosition(200, 210);
		infos[2].setPosition(200, 160);
		infos[3].setPosition(200, 110);
		infos[4].setPosition(170, 60);
		
		point1.setPosition(215, 215);
		point2.setPosition(215, 165);
		point3.setPosition(215, 115);
		
		mainGroup.addActor(point1);
		mainGroup.addActor(point2);
		mainGroup.addActor(point3);
		
		
		//奖杯的底板
	    diban1=UiHandle.createImage("background/diban-1.png");
	    diban1.setPosition(505,140);
	    mainGroup.addActor(diban1);
	    
	    
		// Only a nonzero curItemNum shows the collected item with its flip animation and updates
		// the collection counts; otherwise a static medal2 image is shown.
		if(MyGlobal.curItemNum!=0){
			// The item key is the level index itself, so each level maps to one collection slot
			// and one image in dropItemAtlas.
			int key = MyGlobal.sceneLevel;
			System.out.println("key :"+key);		  
			daoju_light=UiHandle.createImage("light", Assets.win_lost_dialog);
			
			daoju_light.setPosition(470, 110);
			
			daoju_light.setOrigin(95.5f, 84.5f);
			daoju_light.setScale(1);
			// Turning 360000 degrees over 10000 seconds is 36 degrees per second, one turn every
			// 10 s, which keeps the light spinning for the whole life of the dialog.
			daoju_light.addAction(Actions.rotateTo(360000, 10000));
			
			mainGroup.addActor(daoju_light);
			
			
		    daoju=daoju_light=UiHandle.createImage(key+"",Assets.dropItemAtlas);
		  
		    //奖杯显示图()  初始化				    
		    medal=UiHandle.createImage("medal",Assets.win_lost_dialog);
		    // fadeOut(0) hides the medal at once; after 1 s it fades in while growing to 2.5x,
		    // holds for 0.15 s, then settles to 0.8x with swingOut; the zero-duration moveTo keeps
		    // it at vec.
		    medal.addAction(Actions.fadeOut(0));
		    Vector2 vec=new Vector2(620, 75);
		    // The tenth level of each block (index 9, 19, 29, 39) places the medal 20 further
		    // right, at x=640.
		    if(MyGlobal.sceneLevel%10==9){
		    	vec=new Vector2(640, 75);
		    }
		    medal.setPosition(vec.x, vec.y);
		    medal.setOrigin(23.5f, 34.5f);
		    //奖杯运动
	    		MoveToAction moveTo=Actions.moveTo(vec.x,vec.y);
				ScaleToAction scaleTo1= Actions.scaleTo(2.5f, 2.5f,0.1f);
				ScaleToAction scaleTo2= Actions.scaleTo(0.8f, 0.8f,0.8f,Interpolation.swingOut);
				AlphaAction fadeIn=Actions.fadeIn(0.3f);
	    	
					Action prepare=Actions.parallel(fadeIn, scaleTo1);
					SequenceAction sequence1=Actions.sequence(prepare,Actions.delay(0.15f));
					SequenceAction sequence2=Actions.sequence(Actions.delay(1),sequence1, Actions.parallel(moveTo,scaleTo2));
					
					medal.addAction(sequence2);
					mainGroup.addActor(medal);
					
					
					
		    //逻辑处理
		    MyGlobal.collectionMap[key]++;
		    //重新计算成就的值
		    
		    
		    //检测一下有几个奖杯
		    MyGlobal.totalMedalNum=0;
		    for (int j = 0; j < 40; j++) {
		    	System.out.println(j+" :"+MyGlobal.collectionMap[j]);
				if(MyGlobal.collectionMap[j]>0){
					MyGlobal.totalMedalNum++;
				}
			}
		    
		    
		    System.out.println("MyGlobal.totalMedalNum:"+MyGlobal.totalMedalNum);
		    
		    
		  //成就 计算得到几个成就
		    MyGlobal.acheventmentNum[15]=0;
		    MyGlobal.acheventmentNum[16]=0;
		    MyGlobal.acheventmentNum[17]=0;
		    MyGlobal.acheventmentNum[18]=0;
		    // Achievement slots 15 to 18 each count collected levels in one block of ten;
		    // collections at levels 3, 12 and 14 give [15]=1 and [16]=2.
		    for (int j = 0; j < 40; j++) {
			    	
					if(MyGlobal.collectionMap[j]>0){
						if(j<10){
							MyGlobal.acheventmentNum[15]++;
						}else if(j<20){
							MyGlobal.acheventmentNum[16]++;
						}else if(j<30){
							MyGlobal.acheventmentNum[17]++;
						}else{
							MyGlobal.acheventmentNum[18]++;
						}
						
					}
				}
		    
		    
		    //日志
		    FlurryCounter.flurryLogItem(key);
		    
		    //写进去数据
		    DataControl.writeCollectionGet(key);
		    //写成就
		  	DataControl.writeAchNum();
		    
		    //确定道具初始位置（形状趋同）  
		    daoju.setOrigin(daoju.getWidth()/2, daoju.getHeight()/2);
		    // Centres the item on (562.5, 193); the origin is set from the current size before
		    // positioning, so the flips scale it about its middle.
		    daoju.setPosition(562.5f-daoju.getWidth()/2, 193-daoju.getHeight()/2);
		    daoju.setOrigin(daoju.getWidth()/2, daoju.getHeight()/2);
		    
		    //奖杯初始化
		    diban1.setOrigin(diban1.getWidth()/2,diban1.getHeight()/2);
		    
		    // Width starts collapsed; each array holds 10 pairs of 0.05 s scale-to-0 and
		    // scale-to-1 steps, so both backplate and item flip 10 times in 1 s and end at full
		    // width.
		    daoju.setScale(0, 1);
		    
		    //奖杯动画  从中间向两边加大
		    Action[] dibanFlips=new Action[20];
		    for (int j = 0; j < dibanFlips.length; j+=2) {
				dibanFlips[j]= Actions.scaleTo(0, 1, 0.05f);
				dibanFlips[j+1]= Actions.scaleTo(1, 1, 0.05f);
			}

		    //道具变
		    Action[] daojuFlips=new Action[20];
		    for (int j = 0; j < daojuFlips.length; j+=2) {
				daojuFlips[j]= Actions.scaleTo(0, 1, 0.05f);
				daojuFlips[j+1]= Actions.scaleTo(1, 1, 0.05f);
			}
		    diban1.addAction(Actions.sequence(dibanFlips));
		    daoju.addAction(Actions.sequence( daojuFlips));
		    mainGroup.addActor(daoju);
		}else{
			
			medal=UiHandle.createImage("medal2",Assets.win_lost_dialog);
		    //奖杯显示图()  初始化				    
			Vector2 vec=new Vector2(620, 75);
		    if(MyGlobal.sceneLevel%10==9){
		    	vec=new Vector2(640, 75);
		    }
		    medal.setPosition(vec.x, vec.y);
		    medal.setOrigin(23.5f, 34.5f);
		    mainGroup.addActor(medal);
		    }
			    

		// Levels are shown as block-level, both counted from 1: sceneLevel 23 becomes "Level 3-4".
		levelLabel=new Label("Level "+(MyGlobal.sceneLevel/10+1)+"-"+(MyGlobal.sceneLevel%10+1), MyGlobal.labelStyleWhite);
		//自定义标题
		levelLabel.setFontScale(1.2f,1);
		levelLabel.setPosition(505,90);
		mainGroup.addActor(levelLabel);
	}
	
	private void initStars(){
		// The three outline slots sit at x=270, 350 and 460; filled stars later fly in to x=275,
		// 355 and 465, just inside them.
		starImages[0]=UiHandle.createImage("star2", Assets.win_lost_dialog);
		starImages[1]=UiHandle.createImage("star1", Assets.win_lost_dialog);
		starImages[2]=UiHandle.createImage("star2", Assets.win_lost_dialog);
		
		
		
		starImages[0].setPosition(270, 360);
		starImages[1].setPosition(350, 360);
		starImages[2].setPosition(460, 360);
		
		mainGroup.addActor(starImages[0]);
		mainGroup.addActor(starImages[1]);
		mainGroup.addActor(starImages[2]);
		
		
		
		starImages[3]=UiHandle.createImage("star4", Assets.win_lost_dialog);
		mainGroup.addActor(starImages[3]);
		float bigStar1Width = starImages[3].getWidth();
		float bigStar1Height = starImages[3].getHeight();
		starImages[3].setOrigin(bigStar1Width/2,bigStar1Height/2);
		// Each filled star starts at scale 0, centred on (400, 240), grows to 2.5x in 0.1 s, holds
		// 0.15 s, then moves to its slot while scaling back to 1.
		starImages[3].setScale(0);
		starImages[3].setPosition(400-bigStar1Width/2, 240-bigStar1Height/2);
		ScaleToAction scale1=Actions.scaleTo(2.5f,2.5f, 0.1f);//射入缩小
				
		MoveToAction moveTo1=Actions.moveTo(275, 370,0.1f);
		ScaleToAction scaleTo=Actions.scaleTo(1, 1, 0.1f,Interpolation.swingOut);
		SequenceAction sequence=Actions.sequence(scale1,Actions.delay(0.15f));
		SequenceAction sequence1=Actions.sequence(Actions.parallel(moveTo1,scaleTo));
		starImages[3].addAction(Actions.sequence(sequence,sequence1));
		System.out.println("\ufffd\ufffd\u04bb\ufffd\ufffd\ufffd\ufffd");
		
		
		// The second star needs a score above 1 and starts 0.3 s late; the third needs above 2 and
		// starts 0.6 s late, so the stars land one after another.
		if(MyGlobal.curScore> 1){
			starImages[4]=UiHandle.createImage("star3", Assets.win_lost_dialog);
			mainGroup.addActor(starImages[4]);
			float bigStar2Width = starImages[4].getWidth();
			float bigStar2Height = starImages[4].getHeight();
			
			starImages[4].setOrigin(bigStar2Width/2,bigStar2Height/2);
			starImages[4].setScale(0);
			starImages[4].setPosition(400-bigStar2Width/2, 240-bigStar2Height/2);
			ScaleToAction scale4=Actions.scaleTo(2f,2f, 0.1f);//射入缩小
					
			MoveToAction moveTo2=Actions.moveTo(355, 370,0.1f);
			ScaleToAction scaleTo2=Actions.scaleTo(1, 1, 0.1f,Interpolation.swingOut);
			SequenceAction sequence4=Actions.sequence(scale4,Actions.delay(0.15f));
			SequenceAction sequence5=Actions.sequence(Actions.parallel(moveTo2,scaleTo2));
			starImages[4].addAction( Actions.sequence(Actions.delay(0.3f),Actions.sequence(sequence4,sequence5)));
			System.out.println("\ufffd\u06b6\ufffd\ufffd\ufffd\ufffd\ufffd");
			
		}
		if(MyGlobal.curScore>2){
			starImages[5]=UiHandle.createImage("star4", Assets.win_lost_dialog);
			mainGroup.addActor(starImages[5]);
			float bigStar3Width = starImages[5].getWidth();
			float bigStar3Height = starImages[5].getHeight();
			
			starImages[5].setOrigin(bigStar3Width/2,bigStar3Height/2);
			starImages[5].setScale(0);
			starImages[5].setPosition(400-bigStar3Width/2, 240-bigStar3Height/2);
			ScaleToAction scale7=Actions.scaleTo(2.5f,2.5f, 0.1f);//射入缩小
					
			MoveToAction moveTo3=Actions.moveTo(465, 370,0.1f);
			ScaleToAction scaleTo3=Actions.scaleTo(1, 1, 0.1f,Interpolation.swingOut);
			SequenceAction sequence7=Actions.sequence(scale7,Actions.delay(0.15f));
			SequenceAction sequence8=Actions.sequence(Actions.parallel(moveTo3,scaleTo3));
			starImages[5].addAction( Actions.sequence(Actions.delay(0.6f),Actions.sequence(sequence7,sequence8)));
			 				
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
			
		}
		
		
	}
	
	private void initBg(){
		// The dim overlay is added to the dialog itself, not to mainGroup, so it covers the screen
		// unscaled while mainGroup zooms; show and hide toggle its visibility.
		mengban =new Image (MyGlobal.manager.get("background/mengban.png",Texture.class));
		diban=UiHandle.createImage("background/diban1.png");
		zidiban=UiHandle.createImage("neikuang", Assets.win_lost_dialog);
		biaotouImage=UiHandle.createImage("biaotou", Assets.win_lost_dialog);
		winImage=UiHandle.createImage("win", Assets.win_lost_dialog);
		light=UiHandle.createImage("light", Assets.win_lost_dialog);
		winImageDiban=UiHandle.createImage("win_kuang", Assets.win_lost_dialog);
	    
		diban.setPosition(90, 50);
		zidiban.setPosition(100, 90);
		biaotouImage.setPosition(170, 320);
		winImageDiban.setPosition(135, 303);
		winImage.setPosition(290, 305);
		light.setPosition(315, 310);
		light.setOrigin(95.5f, 84.5f);
		light.setScale(1.5f);
		// Same endless rotation as the item light: 36 degrees per second around its (95.5, 84.5)
		// origin, drawn 1.5x larger behind the win title.
		light.addAction(Actions.rotateTo(360000, 10000));
		
		addActor(mengban);
		mainGroup.addActor(diban);
		mainGroup.addActor(light);
		mainGroup.addActor(biaotouImage);
		mainGroup.addActor(winImageDiban);
		mainGroup.addActor(winImage);
		
	}



	@Override
	public void act(float delta) {
		// Actions run before the labels are refreshed, so each frame shows text for the current
		// totalTime.
		super.act(delta);
		setLabel();
		
	}



	@Override
	public void show(float duration) {
		System.out.println("Class"+getClass());
		
		// widthScale corrects the horizontal scale for the screen aspect ratio, e.g. 1280x720 with scale
		// 0.9 gives 800*0.9/480/1.778, about 0.84.
		float screenRatio=(float)MyGlobal.userScreenWidth/(float)MyGlobal.userScreenHeight;
		float scale=0.9f;
		// Small phones and exactly 960x540 screens use 0.8 instead of 0.9, making the dialog a
		// little smaller.
		if(MyGlobal.isLittlePhone){
			scale=0.8f;
		}
		if(MyGlobal.userScreenWidth==960&&MyGlobal.userScreenHeight==540){
			scale=0.8f;
		}
		
		
		mainGroup.setVisible(true);
		// The dialog always grows from zero to its target scale over the given duration, whatever
		// its scale was before.
		mainGroup.setScale(0);
		float widthScale=Constants.VIEWPORT_WIDTH*scale/Constants.VIEWPORT_HEIGHT/screenRatio;
		Action a=Actions.scaleTo(widthScale, scale, duration,Interpolation.swingOut);
		mainGroup.addAction(a);
		ishide=false;
		mengban.setVisible(true);
		
		// On desktop the method returns before GameControl.showFeatureView(), after the scale
		// animation has already been started.
		if(MyGlobal.isOnDesktop){
			return;
		}
		
		GameControl.showFeatureView();
	}

	@Override
	public void hide(float duration) {
		System.out.println("Class"+getClass());
		// hide leaves mainGroup visible and plays a zoom from 0 to 1; it only sets ishide and
		// turns off the dim overlay.
		mainGroup.setVisible(true);
		mainGroup.setScale(0);
		Action a=Actions.scaleTo(1, 1, duration,Interpolation.swingOut);
		mainGroup.addAction(a);
		ishide=true;
		mengban.setVisible(false);
		
	}

	
	
	private boolean accInfoShow=false;
	private void setLabel(){
		
		if(!accInfoShow){
			if(MyGlobal.totalTime-(showTime)>1.5f){
				// From 1.5 s after construction, time rises linearly to singleGameScreenTime over
				// 0.5 s: with 40 s and 1.75 s elapsed it is 40*0.25/0.5 = 20; the int cast drops
				// fractions until the clamp sets the exact value.
				time=(int) ((MyGlobal.singleGameScreenTime)*(MyGlobal.totalTime-(showTime)-1.5)/0.5);
				
				if(time>MyGlobal.singleGameScreenTime){
					time=MyGlobal.singleGameScreenTime;
				}
			}
			
			if(MyGlobal.totalTime-(showTime)>2){
				// Gold follows the same pattern 0.5 s later: from 2 s it reaches curCoinNum*100 by
				// 2.5 s, e.g. 3 coins at 2.25 s show 300*0.25/0.5 = 150.
				coinNum=(int) ((MyGlobal.curCoinNum*100)*(MyGlobal.totalTime-(showTime)-2f)/0.5f);
				if(coinNum>MyGlobal.curCoinNum*100){
					coinNum=MyGlobal.curCoinNum*100;
				}
			}
			
			if(MyGlobal.totalTime-(showTime)>2.5f){
				//使用道具计算信息
				if(MyGlobal.useItem2){
					System.out.println("=============================================================================");
					// The flag is cleared at once, so the red "- 2.00" label is added only once
					// and not on every later frame.
					MyGlobal.useItem2=false;
					Label label=new Label("- 2.00", MyGlobal.labelStyleRed);
					label.setFontScale(0.8f);
					mainGroup.addActor(label);
					label.setPosition(470, 260);
				}
			}
		}else{
			time=MyGlobal.singleGameScreenTime;
			coinNum=MyGlobal.curCoinNum*100;
		}
		
	  	  // The time is split into minutes, seconds and hundredths, each padded to two digits:
	  	  // 75.5 gives 01:15.50.
	  	  int zhengshuMinute=(int)(time)/60;
		  int zhengshuScondes=(int)time%60;
		  
		  int xiaoshu=(int)((time-(int)time)*100);
		  
		  String minute=Integer.toString(zhengshuMinute);
		  String secends=Integer.toString(zhengshuScondes);
		  String fraction=Integer.toString(xiaoshu);
		  
		  
		  if(zhengshuMinute<10)
		  {
			  minute="0"+minute;
			  
		  }
		  if(zhengshuScondes<10){
		   secends="0"+secends;
		   
		  }
		  if(xiaoshu<10){
			  fraction="0"+fraction;
		  }   
		
		infoLebals[0].setText("Time:                      "+minute+":"+secends+"."+fraction);
		infoLebals[4].setText("gold:                           "+coinNum);
	
		

		
	}
	
	@Override
	public void clear() {
		System.out.println("winDialog.clear()");
		super.clear();
	}
	
	
	
	private void initDownUI(){
		
	}
}
