/*
 * Builds the in-game pause panel (goal list, level label, and resume, options and menu buttons)
 * and, after resuming, runs a 3-2-1 countdown before play restarts. show scales mainGroup in and
 * reveals the backdrop. hide scales it out, sets the countdown timer to 3.3 and scales the
 * countdown group in. Each frame, act reads the shared MyGlobal.isPaused flag and the static
 * daojishiTime to choose which digit is visible. It lowers the timer while the game is paused and
 * the panel is hidden, and clears isPaused once the timer drops below zero.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.common.NewPlayerDirection;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;

public class PauseDialog extends BaseDialog {
	private MyImage daojishi1;
	private MyImage daojishi2;
	private MyImage daojishi3;
	private Group daojishiGroup;
	/**
	 * Seconds left in the resume countdown. It is static, so every PauseDialog instance shares it
	 * and it outlives any single dialog. act only shows a digit while it is strictly between 0 and
	 * 3.
	 */
	private static float daojishiTime=3;
	
	
	private MyImage biaotouImage;
	private Image continueImage;
	private Image setImage;
	private Image mainImage;
	
	private Image pause;
	private Image zidi;
	private Image zantingdi;
	
	private MyImage point1;
	private MyImage point2;
	private MyImage point3;
	private Label label1;
	private Label label2;
	private Label label3;
	
	/**
	 * Four backing plates. Indexes 0-2 sit under the three bottom buttons and index 3 sits behind
	 * the level label at (163, 210).
	 */
	private MyImage[] pauseDibanImage=new MyImage[4];
	
	private MyImage mengban;
	private MyImage mengbanImage;
	
	private Image main,main2,again,again2,set,set2;
	
	private Label levelLabel;
	private Label levelLabel2;
	private ImageButton mainButton;
	private ImageButton resuButton;
	private ImageButton setButton;
	
	/**
	 * True from show until hide. While it is true, act hides every countdown image and does not
	 * run the timer.
	 */
	public boolean isShown=false;
	public boolean isHideForSetting=false;
	
	
	/**
	 * Created on the first options click and reused after that.
	 */
	SettingDialog settingDialog = null;

	public PauseDialog(MyBaseStage localStage) {
		super(localStage);
		init();
	}

	/**
	 * The order of adds sets the draw order. initButton adds the mengban backdrop first,
	 * initDaojishi adds the countdown group next, and mainGroup is added last, so the panel draws
	 * above both.
	 */
	public void init() {
		
		
		initButton();
		initDaojishi();
		mainGroup.setSize(Constants.VIEWPORT_WIDTH,
				Constants.VIEWPORT_HEIGHT);
		mainGroup.setOrigin(Constants.VIEWPORT_WIDTH/2, Constants.VIEWPORT_HEIGHT/2);
		addActor(mainGroup);
		mainGroup.setVisible(false);
		mengban.setVisible(false);
	}

	private void initDaojishi(){
		daojishiGroup=new Group();
		daojishi1 = UiHandle.createImage("1", Assets.game_ui);
		daojishi2 = UiHandle.createImage("2", Assets.game_ui);
		daojishi3 = UiHandle.createImage("3", Assets.game_ui);
		mengbanImage = UiHandle.createImage("mengban", Assets.game_ui);
		daojishi1.setVisible(false);
		daojishi2.setVisible(false);
		daojishi3.setVisible(false);
		mengbanImage.setVisible(false);
		daojishiGroup.addActor(mengbanImage);
		daojishiGroup.addActor(daojishi1);
		daojishiGroup.addActor(daojishi2);
		daojishiGroup.addActor(daojishi3);
		// The countdown group scales around a point one digit-image wide and high from its corner.
		daojishiGroup.setOrigin(daojishi1.getWidth()/2, daojishi1.getHeight()/2);
		daojishiGroup.setPosition(0, 0);
		mengbanImage.setPosition(0,Constants.VIEWPORT_HEIGHT/2-50);
		daojishi1.setPosition(Constants.VIEWPORT_WIDTH/2-50, Constants.VIEWPORT_HEIGHT/2-20);
		daojishi2.setPosition(Constants.VIEWPORT_WIDTH/2-50, Constants.VIEWPORT_HEIGHT/2-20);
		daojishi3.setPosition(Constants.VIEWPORT_WIDTH/2-50, Constants.VIEWPORT_HEIGHT/2-20);

		addActor(daojishiGroup);
		// Starts at scale 0, so the countdown stays invisible until daojishiShow grows it to full
		// size.
		daojishiGroup.setScale(0,0);
	}
	
	
	
	private void initButton(){
		
		pause=UiHandle.createImage("pause", Assets.pause_ui);
		zantingdi=UiHandle.createImage("background/diban3.png");
		mengban=UiHandle.createImage("background/mengban.png");
		biaotouImage=UiHandle.createImage("background/biaotou2.png");
		
		
		zantingdi.setPosition(130, 70);
		biaotouImage.setPosition(129.5f, 357);
		pause.setPosition(311, 366);
		
		addActor(mengban);
		mengban.setVisible(false);


		mainGroup.addActor(zantingdi);
		mainGroup.addActor(biaotouImage);
		mainGroup.addActor(pause);
		point1=UiHandle.createImage("point1", Assets.pause_ui);
		point2=UiHandle.createImage("point2", Assets.pause_ui);
		point3=UiHandle.createImage("point3", Assets.pause_ui);
		label1=new Label("Pass the Level",MyGlobal.labelStyle);
		// The two time goals come from columns 9 and 10 of row sceneLevel+1 in MyGlobal.levelInfo.
		// They are read once here, so the text does not follow later changes to sceneLevel.
		label2=new Label("Use time less than "+MyGlobal.levelInfo[MyGlobal.sceneLevel+1][9]+" sec",MyGlobal.labelStyle);
		label3=new Label("Use time less than "+MyGlobal.levelInfo[MyGlobal.sceneLevel+1][10]+" sec",MyGlobal.labelStyle);
		
		point1.setPosition(320, 310);
		point2.setPosition(320, 260);
		point3.setPosition(320, 210);
		
		label1.setPosition(350, 302);
		label2.setPosition(350, 252);
		label3.setPosition(350, 202);
		
		mainGroup.addActor(point1);
		mainGroup.addActor(point2);
		mainGroup.addActor(point3);
		
		mainGroup.addActor(label1);
		mainGroup.addActor(label2);
		mainGroup.addActor(label3);
		
		pauseDibanImage[0]=UiHandle.createImage("pausediban", Assets.pause_ui);
		pauseDibanImage[1]=UiHandle.createImage("pausediban", Assets.pause_ui);
		pauseDibanImage[2]=UiHandle.createImage("pausediban", Assets.pause_ui);
		pauseDibanImage[3]=UiHandle.createImage("pausediban", Assets.pause_ui);
		
		main=UiHandle.createImage("menu", Assets.pause_ui);
		main2=UiHandle.createImage("menu2", Assets.pause_ui);
		again=UiHandle.createImage("again", Assets.pause_ui);
		again2=UiHandle.createImage("again2", Assets.pause_ui);
		set=UiHandle.createImage("set", Assets.pause_ui);
		set2=UiHandle.createImage("set2", Assets.pause_ui);
		mainButton=new ImageButton(main.getDrawable(),main2.getDrawable());
		resuButton=new ImageButton(again.getDrawable(),again2.getDrawable());
		setButton=new ImageButton(set.getDrawable(),set2.getDrawable());
		
		resuButton.setPosition(180, 98);
		setButton.setPosition(350, 98);
		mainButton.setPosition(520, 98);
		
		pauseDibanImage[0].setPosition(163, 80);
		pauseDibanImage[1].setPosition(333, 80);
		pauseDibanImage[2].setPosition(503, 80);
		pauseDibanImage[3].setPosition(163, 210);

		mainGroup.addActor(pauseDibanImage[0]);
		mainGroup.addActor(pauseDibanImage[1]);
		mainGroup.addActor(pauseDibanImage[2]);
		mainGroup.addActor(pauseDibanImage[3]);
		
		mainGroup.addActor(mainButton);
		mainGroup.addActor(resuButton);
		mainGroup.addActor(setButton);
		
		levelLabel=new Label("Level",MyGlobal.labelStyle);
		// Turns the zero-based sceneLevel into a "world-stage" label. For example, sceneLevel 23
		// gives 1+23/10 = 3 and 1+23%10 = 4, so "3-4". Like the goal labels, it is fixed at
		// construction.
		levelLabel2=new Label((1+MyGlobal.sceneLevel/10)+"-"+(1+MyGlobal.sceneLevel%10),MyGlobal.labelStyle);

		levelLabel.setPosition(190, 270);
		levelLabel.setFontScale(1.5f, 1.2f);
		mainGroup.addActor(levelLabel);
		levelLabel2.setPosition(205, 220);
		levelLabel2.setFontScale(1.5f, 1.2f);
		mainGroup.addActor(levelLabel2);
		
		mainImage=UiHandle.createImage("menu3", Assets.pause_ui);
		continueImage=UiHandle.createImage("continue", Assets.pause_ui);
		setImage=UiHandle.createImage("options", Assets.pause_ui);
		
		continueImage.setPosition(180, 140);
		setImage.setPosition(350, 135);
		mainImage.setPosition(532, 140);

		
		mainButton.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				System.out.println("\ufffd\ufffd\u0461\ufffd\u063d\ufffd\ufffd\ufffd");	
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override

			public void touchUp(InputEvent event, float x, float y, int pointer,

					int button) {

				// ClickListener raises clicked from touchUp, so skipping super while the game is
				// not paused also suppresses the click.
				if(MyGlobal.isPaused)
				super.touchUp(event, x, y, pointer, button);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Leaving the pause marks the game screen as disposed, fades to the level-select
				// screen over 0.3 s and switches from the second background track to the first.
				if(MyGlobal.isPaused)
				{super.clicked(event, x, y);
				MySoundHandle.getInstance().playButtonSound();
				System.out.println("\ufffd\ufffd\u0461\ufffd\u063d\ufffd\ufffd\ufffd");
				MyGlobal.gameScreenIsDisposed=true;
				shadeOut(localStage, 0.3f, "SelectLevelScreen");
				MySoundHandle.getInstance().StopBGM2();
				MySoundHandle.getInstance().PlayBGM1();}
				

				
			}
		});
		
		
		resuButton.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7-\ufffd\ufffd\ufffd\ufffd");
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7 - \ufffd\ufffd\ufffd\ufffd");
				if(MyGlobal.isPaused)
				super.touchUp(event, x, y, pointer, button);
			}
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(MyGlobal.isPaused) {
				super.clicked(event, x, y);
				MySoundHandle.getInstance().playButtonSound();
				// Resume only hides the panel. MyGlobal.isPaused stays true, so act runs the
				// countdown and unpauses when it ends.
				hide(0.3f);
				}
			}
		});
		
		// Inside the anonymous listener, this refers to the listener, so the dialog is captured
		// here.
		final PauseDialog localDialog=this;
		setButton.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				System.out.println("\ufffd\ufffdsetting\ufffd\ufffd\ufffd\ufffd-\ufffd\ufffd\ufffd\ufffd");
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				System.out.println("\ufffd\ufffdsetting\ufffd\ufffd\ufffd\ufffd-\ufffd\ufffd\ufffd\ufffd");
			}
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MySoundHandle.getInstance().playButtonSound();
				// Added as a child of this dialog after mainGroup, so the settings dialog draws on
				// top of the pause panel.
				if (settingDialog == null) {
					settingDialog = new SettingDialog(localStage,
							localDialog);
					addActor(settingDialog);
				}
				// Unlike the other two buttons, this one does not check MyGlobal.isPaused.
				localDialog.hideForSetting(0.3f);
				settingDialog.show(0.3f);
				super.clicked(event, x, y);
			}
		});
	}
	
	
	 /**
	  * Grows the countdown group from its current scale to 1 with a swingOut overshoot. act
	  * collapses it back to 0 when the countdown finishes.
	  */
	 public void daojishiShow(float duration){
	  	
	  	ScaleToAction action = Actions.scaleTo(1, 1, duration,
	  			Interpolation.swingOut);
	  	
	  	daojishiGroup.addAction(action);
	  }
	 
	 
	/**
	 * Resetting the scale to 0 before adding the action makes each show animate from nothing, even
	 * if an earlier hide did not finish.
	 */
	public void show(float duration ){
		System.out.println("Class"+getClass());
		mainGroup.setVisible(true);

		mainGroup.setScale(0,0);
		
		ScaleToAction action = Actions.scaleTo(1, 1, duration,
				Interpolation.swingOut);
		
		mainGroup.addAction(action);
		mengban.setVisible(true);
		isShown=true;
		
		//广告相关
		if (MyGlobal.isOnDesktop)
			return;
		if (MyGlobal.isAdFree)
			return;
		GameControl.showFeatureView();
		
		if (MyGlobal.gameTime > GameControl.lastAdTime + 30) {
			GameControl.showFullScreenSmall85();
		}
	}

	public void hide(float duration) {

		// Overriding end makes the panel turn invisible only after the shrink finishes, so the
		// swingIn animation stays visible.
		ScaleToAction action = new ScaleToAction() {
			protected void end() {
				mainGroup.setVisible(false);
				
				super.end();
			}
		};
		

		action.setDuration(duration);

		action.setScale(0, 0);
		action.setInterpolation(Interpolation.swingIn);

		mainGroup.addAction(action);
		mengban.setVisible(false);
		
		// 3.3 rather than 3 leaves about 0.3 s with no digit (act needs a value below 3), which
		// matches the 0.3 s scale-in passed to daojishiShow.
		daojishiTime=3.3f;
		daojishiShow(0.3f);
		
		isShown=false;
		
		//广告相关
			GameControl.closeFeatureView();
	}

	public void hideForSetting(float duration) {
	}
	/**
	 * Digit choice works like this: from 3.3, nothing shows until the timer falls below 3, then
	 * "3" shows until 2, "2" until 1, and "1" until 0. The bounds are strict, so a frame landing
	 * exactly on 3, 2 or 1 shows no digit.
	 */
	public void act(float delta){
		super.act(delta);
		
		//倒计时
		if(MyGlobal.isPaused){
			if(daojishiTime<3&&daojishiTime>2){
				daojishi3.setVisible(true);
				daojishi2.setVisible(false);
				daojishi1.setVisible(false);
				mengbanImage.setVisible(true);
			}
			else if(daojishiTime<2&&daojishiTime>1){
				daojishi3.setVisible(false);
				daojishi2.setVisible(true);
				daojishi1.setVisible(false);
				mengbanImage.setVisible(true);
			}
			else if(daojishiTime<1&&daojishiTime>0){
				daojishi3.setVisible(false);
				daojishi2.setVisible(false);
				daojishi1.setVisible(true);
				mengbanImage.setVisible(true);
			}
			else{
				daojishi3.setVisible(false);
				daojishi2.setVisible(false);
				daojishi1.setVisible(false);
				mengbanImage.setVisible(false);
			}
		}
		// While the panel is open, it overrides whatever digit the block above chose.
		if(isShown){
			daojishi3.setVisible(false);
			daojishi2.setVisible(false);
			daojishi1.setVisible(false);
			mengbanImage.setVisible(false);
		}
		// The countdown also stands still while NewPlayerDirection.isOnDirection is set.
		if(MyGlobal.isPaused&&!isShown&&!NewPlayerDirection.isOnDirection&&daojishiTime>=0){
			
			daojishiTime-=delta;
		
		}
		//倒计时控制变量归零
		if(daojishiTime<0){
			MyGlobal.isPaused=false;
			daojishiTime=3.0f;
			daojishiGroup.setScale(0,0);
		}
		
		
	}
	
	
	
}
