/*
 * Builds and animates the dialog shown when a level is lost. It records the loss, shows the run's
 * time, coins and level, adds the coins to the saved total, and offers back and retry buttons. The
 * constructor calls init, which fills mainGroup through initBg and initInfo, adds the buttons and
 * the shared crash photo group from MyGlobal, and then calls show to scale mainGroup in. A retry
 * spends MyGlobal.levelPower and reloads the level when enough power remains; otherwise it hides
 * this dialog and opens the power store. act counts time from show and, after adDelay, asks once
 * for a full-screen ad.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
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

public class LostDialog extends BaseDialog {

	MyImage biaotouImage;//标题
	MyImage diban;//石纹衬底
	Image retry;//重新挑战
	Image retry2;
	Image back;//返回
	Image back2;
	ImageButton restartButton;
	ImageButton mainButton;
	StoreDialog storeDialog;
	
	MyImage dingImage;
	
	/**
	 * Three slots are allocated, but initInfo only groups and places slots 0 and 1 on mainGroup.
	 */
	MyImage[] infoImages = new MyImage[3];
	Label[] infoLebals = new Label[3];
	Group[] infos = new Group[3];
	
	/**
	 * Holds the "-levelPower" label and the power icon that float up and fade over the retry
	 * button when a retry spends power.
	 */
	Group powerGroup = new Group();//补按体力的时候使用
	
	Image mengban;
	Image picture;
	Image diban1;//方形衬底
	Image capImage;
	Image dieImg;
	Image zidiban;//紫色
	
	Group captureGroup;//摔倒照片
	int capture_w = 0;
	int capture_h = 0;
	
	Image daoju; //道具
	int capWidth = 400;
	int capHeight = 240;
	
	/**
	 * Seconds accumulated by act since show last reset it, compared against adDelay.
	 */
	float showtime = 0;
	Image lost;//哎呀
	Image guanggaolan;
	private Label levelLabel;
	
	/**
	 * Latches after the first check in act, so the ad request is considered at most once per
	 * dialog.
	 */
	private boolean showLostAD = false;
	private float adDelay = 2;
	
	public LostDialog(MyBaseStage mystage) {
		super(mystage);
		init();
	}

	private void init() {
		//保存失败信息 
		DataControl.saveData(false);
		
		setPosition(0, 0);//窗口在窗体的位置
		// initBg runs before initInfo so the stone backdrop is added to mainGroup first and draws
		// beneath the info actors.
		initBg();
		initInfo();
		// The origin is set to the viewport centre, so show's scale from zero grows out of the
		// screen centre.
		mainGroup.setSize(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		mainGroup.setOrigin(Constants.VIEWPORT_WIDTH/2, Constants.VIEWPORT_HEIGHT/2);
		addActor(mainGroup);
		InitButtons();
		
		dieImg = MyGlobal.dieImg;
		// The crash photo group is shared through MyGlobal and may be null, so each use below is
		// guarded.
		captureGroup = MyGlobal.captureGroup;
		if (captureGroup != null)
			addActor(captureGroup);	
		// Slides the photo to (183,133) in 0.3 s, then tilts it to 10 degrees over 0.8 s. The
		// sequence makes the tilt start only after it arrives.
		MoveToAction action = Actions.moveTo(183, 133, 0.3f, Interpolation.swingIn);
		RotateToAction action1 = Actions.rotateTo(10,0.8f, Interpolation.swingIn);
		if (captureGroup != null)
			this.captureGroup.addAction(Actions.sequence(action, action1));
		
		show(0.3f);
		// Keeps the photo drawn above every other child of this dialog.
		if (captureGroup != null)
			captureGroup.toFront();
		
		//记录游戏关卡的挑战次数
		FlurryCounter.flurryLogLostLevel(MyGlobal.sceneLevel);
	}
	
	
	private void InitButtons() {
		back = UiHandle.createImage("back",Assets.win_lost_dialog);
		back2 = UiHandle.createImage("back2",Assets.win_lost_dialog);
		retry = UiHandle.createImage("restart3",Assets.win_lost_dialog);
		retry2 = UiHandle.createImage("restart4",Assets.win_lost_dialog);
		// The Image pairs only supply up and down drawables; the Images themselves are never added
		// to the stage.
		mainButton = new ImageButton(back.getDrawable(),back2.getDrawable());
		restartButton = new ImageButton(retry.getDrawable(),retry2.getDrawable());
		// Both buttons start at x=800 and each slides 120 left to x=680. The delays of 1 s and
		// 1.15 s stagger their arrival.
		mainButton.setPosition(800, 210);
		restartButton.setPosition(800, 145);
		
		addActor(mainButton);
		addActor(restartButton);
		
		// Two separate action instances are needed because an Action runs on only one actor at a
		// time.
		MoveByAction action = Actions.moveBy(-120, 0, 0.3f,Interpolation.swingIn);
		MoveByAction action1 = Actions.moveBy(-120, 0, 0.3f,Interpolation.swingIn);
		mainButton.addAction( Actions.sequence(Actions.delay(1),action));
		restartButton.addAction(Actions.sequence(Actions.delay(1.15f), action1));
		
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
				//shade in-out 效果
				System.out.println("\ufffd\ufffd\u0461\ufffd\u063d\ufffd\ufffd\ufffd");
				// Fades the stage over 0.3 s toward the level selection screen, then swaps the
				// music from BGM2 to BGM1.
				shadeOut(localStage, 0.3f, "SelectLevelScreen");
				MySoundHandle.getInstance().StopBGM2();
				MySoundHandle.getInstance().PlayBGM1();
			}
		});
		
		//重新挑战，体力不够的时候，会提示去商店购买体力。
		restartButton.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				MySoundHandle.getInstance().playButtonSound();
				
				FlurryCounter.flurryLogRestart(MyGlobal.sceneLevel);
				
				
				// Equality is enough: with totalPower 5 and levelPower 5 the retry proceeds, while
				// 4 against 5 opens the store.
				if (MyGlobal.totalPower>=MyGlobal.levelPower){
					
					MyImage powerImage = UiHandle.createImage("tili", Assets.game_ui);
					
					Label label = new Label("-"+MyGlobal.levelPower, MyGlobal.labelStyle);
					label.setFontScale(1.5f);
					label.setPosition(20, 0);
					powerImage.setPosition(50, 0);
					
					// Starts at (600,145) and moves to (600,245) while fading out over 0.3 s, so
					// the cost rises 100 units as it disappears.
					powerGroup.setPosition(600, 145);
					powerGroup.addActor(label);
					powerGroup.addActor(powerImage);
					
					localStage.addActor(powerGroup);
					
					//体力消耗后改动的地方
					ParallelAction paction = Actions.parallel(
							Actions.fadeOut(0.3f), Actions.moveTo(600, 245, 0.3f));
					powerGroup.addAction(paction);
					
					// In infinite-power mode nothing is deducted, but power is still written and
					// the level still restarts.
					if (!MyGlobal.showInfinitePower){
						// Checked before the deduction. If power was full, the regeneration clock
						// restarts from now: gameTime 100 with an increase of 300 sets testTime to
						// 400.
						if (MyGlobal.totalPower >= MyGlobal.maxPower){
							MyGlobal.testTime = MyGlobal.gameTime + Constants.increase_seconds_per_pow;
						}	
						MyGlobal.totalPower -= MyGlobal.levelPower;
					}
					
					DataControl.writePower();
					MyGlobal.nextScreen = Constants.NextScreen.Game_Screen;
					
				
					// These flags tell the game screen to treat the next load as a restart of a
					// disposed screen.
					MyGlobal.restartMethod = true;
					MyGlobal.gameScreenIsDisposed = true;
					//需要重新加载关卡
					new Level(MyGlobal.sceneLevel);
					//执行重新开始代码
					shadeOut(localStage, 0.3f, "GameScreen");
					// A second tap during the fade must not deduct power again.
					restartButton.setTouchable(Touchable.disabled);
				}else{
					// Without enough power this dialog's content is hidden and a StoreDialog is
					// opened on its power page over the same stage.
					hide(0.3f);
					storeDialog = new StoreDialog(localStage);
					localStage.addActor(storeDialog);
					storeDialog.showPowerStore(0.3f);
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
				System.out.println("\ufffd\ufffd\ufffd\u00bf\ufffd\u02bc");	
			}	
		});
	}
	
	
	
	private void initInfo() {
		//表头
		biaotouImage = UiHandle.createImage("biaotou2",Assets.win_lost_dialog);
		biaotouImage.setPosition(185,275);
		mainGroup.addActor(biaotouImage);
		lost = UiHandle.createImage("lost",Assets.win_lost_dialog);
		lost.setPosition(185, 310);
		mainGroup.addActor(lost);
		
		//三个info 图案
		infoImages[0] = UiHandle.createImage("time", Assets.game_ui);
		infoImages[1] = UiHandle.createImage("gold", Assets.game_ui);
		infoImages[2] = null;
		
		//文本信息
		float time = MyGlobal.singleGameScreenTime;
		// The fraction is kept as hundredths. For 75.456 s, totalSecs is 75, minutes 1, secs 15
		// and hundredths 45, giving "01:15.45".
		int totalSecs = (int)time;
		int minutes = totalSecs/60;
		int secs = totalSecs % 60;
		int millisecs = (int)((time - totalSecs) * 100);
		String minutes_str = Integer.toString(minutes);
		String secs_str = Integer.toString(secs);
		String millisecs_str = Integer.toString(millisecs);
		// Each part is padded to two digits; minutes above 99 simply print more digits.
		if(minutes < 10)
			minutes_str = "0" + minutes_str;		
		if(secs < 10)
			secs_str = "0" + secs_str;
		if(millisecs < 10)
			millisecs_str = "0" + millisecs_str;
		
		infoLebals[0] = new Label("Time:        "+minutes_str + ":" + secs_str+"."+millisecs_str , MyGlobal.labelStyle);
		infoLebals[0].setFontScale(1.0f);
		infoLebals[0].setName("infoLebals[0]");
		
		// Shows curCoinNum scaled by 100, so 7 coins shows 700. That same amount is added to
		// totalCoinNum and saved each time a LostDialog is built.
		infoLebals[1] = new Label("gold:         " + MyGlobal.curCoinNum*100, MyGlobal.labelStyle);
		infoLebals[1].setFontScale(1.0f);
		infoLebals[1].setName("infoLebals[1]");
		
		MyGlobal.totalCoinNum += MyGlobal.curCoinNum *100;
		DataControl.writeCoin();
		
		infoLebals[2] = new Label("hidenItem:", MyGlobal.labelStyle);
		infoLebals[2].setFontScale(1.0f);
		infoLebals[2].setName("infoLebals[2]");
		
		// Slot 2 is skipped, so its null image and its label never reach mainGroup.
		for (int i=0; i<2; ++i) {
			infos[i] = new Group();
			if (infoImages[i] != null)
				infos[i].addActor(infoImages[i]);
			infos[i].addActor(infoLebals[i]);
			mainGroup.addActor(infos[i]);
		}
		
		// These offsets are relative to each info group, placing the icon left of its label.
		infoImages[0].setScale(0.8f);
		infoImages[0].setPosition(-40,-2);
		infoImages[1].setPosition(-30, 5);
		infos[0].setPosition(430, 240);
		infos[1].setPosition(430, 185);
		//第几关
		levelLabel = new Label("Level " + (MyGlobal.sceneLevel/10+1) + "-" + (MyGlobal.sceneLevel%10+1), 
				MyGlobal.labelStyleWhite);
		// The label built above turns the zero-based sceneLevel into chapter-stage form with ten
		// stages per chapter, so 23 gives "Level 3-4". The font is stretched 1.5 times
		// horizontally only.
		levelLabel.setFontScale(1.5f, 1);
		levelLabel.setPosition(470, 125);
		mainGroup.addActor(levelLabel);
		
	}
	
	private void initBg() {
		// The shade is added to the dialog, not to mainGroup, so it is never scaled. show and hide
		// toggle its visibility.
		mengban = UiHandle.createImage("background/mengban.png");
		diban = UiHandle.createImage("background/diban1.png");
		diban.setScale(0.9f);
		diban.setPosition(125, 90);
		// This call overrides the one above, leaving the backdrop at 0.9 wide by 0.8 tall.
		diban.setScale(0.9f, 0.8f);
		zidiban = UiHandle.createImage("neikuang2",Assets.win_lost_dialog);
		zidiban.setScale(0.9f);
		zidiban.setPosition(170, 140);
		
		addActor(mengban);
		mainGroup.addActor(diban);
	}	
	
	
	boolean ishide;
	@Override
	public void act(float delta) {
		super.act(delta);
		if(!showLostAD) {
			showtime += delta;
			if(showtime > adDelay && !showLostAD){
				showLostAD = true;
				if(MyGlobal.gameTime > GameControl.lastAdTime +  30){
					GameControl.showFullScreenSmall85();
				}
			}
		}
	}
	
	@Override
	public void show(float duration) {
		System.out.println("Class" + String.valueOf(getClass()));
				
		mainGroup.setVisible(true);	
		mainGroup.setScale(0);
		ScaleToAction action = Actions.scaleTo(1, 1, duration,Interpolation.swingOut);
		mainGroup.addAction(action);
		ishide = false;
		mengban.setVisible(true);
		GameControl.showFeatureView();
		showtime = 0;
	}
	
	@Override
	public void hide(float duration) {
		System.out.println("Class" + String.valueOf(getClass()));
				
			mainGroup.setVisible(true);	
			mainGroup.setScale(0);
			ScaleToAction action = Actions.scaleTo(1, 1, duration,Interpolation.swingOut);
			mainGroup.addAction(action);
			ishide = true;
			mengban.setVisible(false);
	}
	
	@Override
	public void clear(){
		System.out.println("lostDialog.clear()");
		super.clear();
	}
}
