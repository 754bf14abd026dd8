/*
 * Runs one level of the game. The constructor takes the level's texture atlases from the shared
 * asset manager and resets the per-run state in MyGlobal. It then builds the game stage and sends
 * input through a multiplexer, where the key adapter sees each event before the stage. The key
 * adapter turns arrow and space keys into global flags and actions such as accelerate, jump and
 * squat. Each frame, render advances and draws the stage, adds unpaused time to
 * MyGlobal.totalTime, and uses that clock to time a screen capture after death and a full-screen
 * ad after a win. keyBack handles the back key by priority: ad, dialogs, then the pause toggle.
 */
package com.zenvonia.skatingman.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.ScreenUtils;
import com.zenvonia.skatingman.MyGame;
import com.zenvonia.skatingman.common.Assets;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.LoadControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.myHandle.CameraHandle;
import com.zenvonia.skatingman.myHandle.UiHandle;
import com.zenvonia.skatingman.screens.myDialog.PauseDialog;
import com.zenvonia.skatingman.screens.myDialog.ReviveDialog;
import com.zenvonia.skatingman.screens.myDialog.StoreDialog;
import com.zenvonia.skatingman.screens.myStage.MyGameStage;
import com.zenvonia.skatingman.utils.GameWorld;
import com.zenvonia.skatingman.utils.MapBlock;
import com.zenvonia.skatingman.utils.Player;
import com.zenvonia.skatingman.utils.PlayerBox2dModel;
import com.doodlemobile.gamecenter.Platform;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.ArrayList;
import java.util.Random;

public class GameScreen extends BaseScreen {
	
	//主屏幕信息：
	public static int level;
	/**
	 * Set first thing in dispose; render checks it before drawing the running-info overlay.
	 */
	public boolean isDisposed=false;

	//计算类型
	public int currentDistance = 0;
	public int finishingPoint = 0;
	public float initX = 0,initY = 0;
	public Vector2 currentVel = new Vector2(0,0);

	//包
	MyGameStage gameStage;
	GameWorld gameWorld;
	SkeletonRenderer skeletonRenderer;
	InputMultiplexer multiplexer;
	private Player player;
	int userScreenWidth;
	int userScreenHeight;

	//bodies
	PlayerBox2dModel playerBox2dModel;

	//UI textures
	Label.LabelStyle labelStyle;
	Label label,label_distance;


	//////处理输入类型/////
	boolean isLeftBtnDown = false;
	boolean isSpaceBtnDown = false;
	private boolean isCtrlBtdown = false;
	int touchDownX = 0, touchDownY = 0;
	boolean isTouchDown = false;
	boolean showWinAD = false,showLostAD = false;
	ArrayList<MapBlock> mbViewList = new ArrayList<MapBlock>();
	/**
	 * Seconds to wait after death before the screen is captured; set at random by
	 * initCaptureDelay.
	 */
	private float captureDelay;
	/**
	 * Seconds to wait after a win before the full-screen ad is shown.
	 */
	private float adDelay = 2.0f;
	private Random rand;
	/**
	 * Added to the multiplexer before the stage. Its overrides end by returning InputAdapter's
	 * default, which is false, so every event still reaches the stage as well.
	 */
	private InputAdapter keyAdapter = new InputAdapter(){

		@Override
		public boolean keyDown(int keycode){
			if(keycode == Keys.BACK){
				keyBack();
			}else if(keycode == Keys.MENU){
				keyMenu();
			}else if (keycode == Input.Keys.ESCAPE){
				keyBack();
			}else if(keycode==Input.Keys.SHIFT_LEFT){//打开控制台
				if(Constants.show_running_info){
					Constants.show_running_info = false;
				}else{
					Constants.show_running_info = true;
				}
			}

			//加速
			if(keycode == Keys.DPAD_RIGHT && !MyGlobal.showNewPlayerDirection && !MyGlobal.showToolsNewPlayer){
				// The first right press while no tutorial hint is showing starts the run and
				// closes the tools UI. Later presses only restart the acceleration timing below.
				if(MyGlobal.gameStarted==false){
					MyGlobal.gameStarted=true;
					MyGlobal.wudi = false;
					if(MyGlobal.gameStage!=null){
						MyGlobal.gameStage.gameUIGroup.toolsClose();
						MyGlobal.gameStage.gameUIGroup.hideJiantou();
					}
				}
				MyGlobal.isAccerBtnDown = true;
				// Acceleration start is stored in the same totalTime seconds that render
				// accumulates.
				MyGlobal.accStartTotalTime = MyGlobal.totalTime;
			}

			//跳跃
			if(keycode == Keys.SPACE && !MyGlobal.showNewPlayerDirection ){

				// The held-space flag is set even in mid-air, but a jump is only triggered while
				// the body contact reports the player on a platform.
				MyGlobal.isSpaceBtnDown = true;
				if(gameStage.gameWorld.getBcl().isOnPlatform()){
					gameStage.player.jump();
				}
			}

			//蹲起
			if(keycode == Keys.DPAD_DOWN && !MyGlobal.showNewPlayerDirection
					&& player.state != Player.statement.LEVEL_SQUAT_START
					&& player.state != Player.statement.LEVEL_SQUAT)
			{
				// The outer guard skips repeat presses while a squat is starting or under way, so
				// holding or re-pressing down does not restart it.
				MyGlobal.player.squat();
				System.out.println("\ufffd\u00b6\ufffd");
			}

			//Debug
			if(keycode == Keys.CONTROL_LEFT || keycode == Keys.CONTROL_RIGHT){
				// Control keys switch Box2D debug drawing only on desktop; on other platforms only
				// the message is printed.
				if(Constants.isBox2DDebug){
					if(MyGlobal.isOnDesktop){
						Constants.isBox2DDebug = false;
					}
					System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u026b\ufffd\ufffd\ufffd\ufffd");
				}
				else{
					if(MyGlobal.isOnDesktop){
						Constants.isBox2DDebug = true;
					}
					System.out.println("\ufffd\ufffd\u02be\ufffd\ufffd\u026b\ufffd\ufffd\ufffd\ufffd");
				}
			}
			return super.keyDown(keycode);
		}

		@Override
		public boolean keyUp(int keycode){

			// Releasing a key clears the held flags that keyDown set, so acceleration and held
			// jump last only while the key is down.
			if(keycode == Keys.DPAD_RIGHT){
				MyGlobal.isAccerBtnDown = false;
			}
			if(keycode == Keys.SPACE){
				MyGlobal.isSpaceBtnDown = false;
			}
			if(keycode == Keys.A){
				// Releasing A resets the camera scale to 1.
				CameraHandle.changeCameraScaleTo(1, 1);
			}
			return super.keyUp(keycode);
		}

		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {

			// Stores the last touch point and marks a touch. The default return does not consume
			// the touch, so the stage also receives it.
			touchDownX = x;
			touchDownY = y;
			isTouchDown = true;

			return super.touchDown(x, y, pointer, button);
		}
	};

	/**
	 * 	屏幕类加载方法
	 * 	
	 */

	public GameScreen(MyGame game) {
		super(game);
		Gdx.app.debug("test", "gameInitStart");
		// Atlases are put into Assets before init builds the stage.
		loadImages();
		this.game = game;
		MyGlobal.game = game;
		initCaptureDelay(); 
		init();
		addFadeInAction(gameStage, 1f);
		MySoundHandle.getInstance().StopBGM1();
		MySoundHandle.getInstance().PlayBGM2();
		//首次进入关卡的统计
		if(!MyGlobal.hasInteredLevel[MyGlobal.sceneLevel]){
			MyGlobal.hasInteredLevel[MyGlobal.sceneLevel] = true;
			DataControl.writeFlurryData();
			FlurryCounter.flurryLogFirstInLevel(MyGlobal.sceneLevel);
		}
		//进入关卡的统计
		FlurryCounter.flurryLogInterLevel(MyGlobal.sceneLevel);

		Gdx.app.debug("test", "gameInitEnd");
	}

	@Override
	public void show() {
		super.show();
		// Fits the viewport to the stored user screen size; the true argument re-centres the
		// camera.
		gameStage.getViewport().update(MyGlobal.userScreenWidth, MyGlobal.userScreenHeight, true);
	}

	private void loadImages() {
		// AssetManager.get throws if an asset is not loaded yet, so these atlases must already be
		// loaded before this screen is built.
		Assets.win_lost_dialog = MyGlobal.manager.get("imagePackage/win_lost_dialog/win_lost_dialog.atlas", TextureAtlas.class);
		Assets.pause_ui = MyGlobal.manager.get("imagePackage/pause_ui/pause_ui.atlas", TextureAtlas.class);
		Assets.game_ui = MyGlobal.manager.get("imagePackage/game_ui/game_ui.atlas", TextureAtlas.class);
		Assets.dropItemAtlas = MyGlobal.manager.get("imagePackage/drop_item/drop_item.atlas", TextureAtlas.class);
		Assets.animationAtlas = MyGlobal.manager.get("imagePackage/animation/animation.atlas", TextureAtlas.class);
	}	

	private void initCaptureDelay() {
		rand=new Random();	
		// nextInt(30) gives 0 to 29, so the delay ranges from 0.10 to 0.39 s. For example, 15
		// gives 15 × 0.01 + 0.1 = 0.25 s.
		captureDelay = (rand.nextInt(30)*0.01f +0.1f);
		// The loop below only prints random values and changes no state.
		Random rd = new Random();
		for(int i=0; i<6; i++){
			System.out.println("~~~~~~~~~~~~~~~~~~~~~:"+i);
			System.out.println("first:"+rd.nextInt(2));
			System.out.println("second:"+rd.nextInt(2));
			System.out.println("second:"+rd.nextInt(2));
			System.out.println(" ");

		}
	}
	
	private void init() {
		//初始化常量
		initUtils();

		//初始化相关信息
		createInputListener();
	}
	 
	private void initUtils() {
		////////////////////////
		if(MyGlobal.restartMethod){
			MyGlobal.restartMethod = false;
		}
        // Clears every per-run global so a restart begins from the same state as a first entry.
        MyGlobal.currentScreen = GameScreen.this;
        MyGlobal.curCubeNum = 0;
        MyGlobal.curCoinNum = 0;
        MyGlobal.curItemNum = 0;
		MyGlobal.lastScence = false;
		MyGlobal.fallScence = false;
		MyGlobal.isPaused = false;
		MyGlobal.isDead = false;
		MyGlobal.isWon = false;
		MyGlobal.isAccerBtnDown = false;
		MyGlobal.gameStarted = false;
		MyGlobal.isSquatBtnDown = false;
		MyGlobal.isSpaceBtnDown = false;
		MyGlobal.isAdjustingCameraOn = false;
		MyGlobal.totalTime = 0f;
		// 1e8 pushes the death and win times so far ahead that totalTime minus them stays hugely
		// negative, and render's timed checks cannot fire until a real time is written.
		MyGlobal.deathTime = MyGlobal.winTime = MyGlobal.rockLen = (float)1e8;

		////舞台设置
		gameStage = new MyGameStage(camera);
        gameStage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

		//player,destination 引用
		player = gameStage.player;
        MyGlobal.player = gameStage.player;
        MyGlobal.destination = gameStage.destination;

		//抓拍相关
		MyGlobal.cameraScale = 1f;
		MyGlobal.currentCameraScale = 1f;		
		MyGlobal.cameraDelay = 0.001f;
		
		MyGlobal.rateShow = false;
		
		MyGlobal.gameScreenIsDisposed = false;
		MyGlobal.pastRevivePoint = false;
		// The revive point starts at the player's spawn position.
		MyGlobal.revivePos.set(player.getX(), player.getY());
		MyGlobal.isScreenCaptured = false;
		MyGlobal.bgNum1=0;
		MyGlobal.bgNum2=0;
		MyGlobal.bgNum3=0;
		MyGlobal.bgNum4=0;
		MyGlobal.useItem2 = false;
		MyGlobal.useItem1 = false;
		MyGlobal.useItem3 = false;
	}

	private void createInputListener() {
		// Catching the back key sends Android back presses to keyBack instead of letting the
		// platform close the activity.
		Gdx.input.setCatchBackKey(true);
		////////////////////
		multiplexer = new InputMultiplexer();
		// The order matters: the key adapter runs before the stage for every event.
		multiplexer.addProcessor(keyAdapter);
		multiplexer.addProcessor(gameStage);
		Gdx.input.setInputProcessor(multiplexer);
		//////////////////
	}

	@Override
	public void handleInput() {}

	@Override
	public void update(float dt) {}

	@Override
	public void render(float delta) {
		super.render(delta);

		//////////////////////视角控制！//////////////////////////
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		// Only the colour buffer is cleared before the stage draws.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		gameStage.act(delta);
		gameStage.draw();

		/////////////////////////输出debug信息//////////////////////////////
		if(!isDisposed){
			drawRunningInfo();
		}

		// The clock stops while paused, so the capture and ad delays count only unpaused time.
		if(!MyGlobal.isPaused){
			MyGlobal.totalTime = MyGlobal.totalTime + delta;
		}
		
		// Example: with death at totalTime 10.0 and captureDelay 0.25, the capture runs on the
		// first frame past 10.25. isScreenCaptured keeps it to one capture per death.
		if(MyGlobal.isDead && MyGlobal.totalTime - MyGlobal.deathTime > captureDelay && !MyGlobal.isScreenCaptured){
			MyGlobal.captureScreen();
			MyGlobal.isScreenCaptured = true;
		}
		// Shows the ad once, on the first frame more than 2 s after the win; showWinAD blocks
		// repeats.
		if(MyGlobal.isWon && MyGlobal.totalTime - MyGlobal.winTime >adDelay && !showWinAD){
			showWinAD = true;
			GameControl.showFullScreenSmall85();
		}
	}


	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	protected void keyBack() {
		super.keyBack();
		
		//如果是在电脑端运行，退出
		
		if(MyGlobal.isOnDesktop){return;}

		// An open full-screen ad is closed first and uses up the back press.
		if (Platform.isFullScreenSmallShowing()){
			GameControl.closeFullScreenSmall60true();
			return;
		}

		//优先处理最前端的dialog
		if(MyGlobal.frontDialog!=null && MyGlobal.frontDialog.getClass()== StoreDialog.class){
			StoreDialog sd = (StoreDialog)MyGlobal.frontDialog;
			// The panel to hide is chosen by mainGroup's x position: above -400 hides the power
			// store, otherwise the gold store.
			if (sd.mainGroup.getX()>-400){
				sd.hidePowerStore(0.3f);
			}else{
				sd.hideGoldStore(0.3f);
			}
			return;
		}

		if(MyGlobal.frontDialog!=null && MyGlobal.frontDialog.getClass()==ReviveDialog.class){
			// Back on the revive dialog shows the lost result and then hides the dialog.
			ReviveDialog rd = (ReviveDialog)MyGlobal.frontDialog;
			rd.showLost();
			MyGlobal.frontDialog.hide(0.3f);
			return;
		}

		// Any other front dialog is closed, except the pause dialog, which falls through to the
		// toggle below.
		if(MyGlobal.frontDialog!=null && MyGlobal.frontDialog.getClass()!=PauseDialog.class){
			MyGlobal.frontDialog.hide(0.3f);
			return;
		}

		////////////////////////////////////////////////////////////

		if(MyGlobal.showNewPlayerDirection){return;}

		//如果玩家是赢了或者是结束了，退出
		if(MyGlobal.isWon || MyGlobal.isDead) return ;

		// The first press pauses and shows the pause dialog. While paused, further presses only
		// show or hide the dialog; isPaused is never cleared here.
		if (!MyGlobal.isPaused){
			MyGlobal.isPaused = true;
			MyGlobal.pauseDialog.show(0.3f);
			System.out.println("Pause Start");

		}else{
			if(MyGlobal.pauseDialog.isShown){
				MyGlobal.pauseDialog.hide(0.3f);
			}else{
				MyGlobal.pauseDialog.show(0.3f);
			}
		}
	}

	@Override
	public void dispose() {
		// Set before teardown so render stops drawing running info.
		isDisposed=true;
		super.dispose();
		System.out.println("$$$$$$$$$$$$$$$$$$ - GameScreen.dispose");
		gameStage.dispose();
		// Unloads the game assets. On desktop the method returns before sending empty message 6 to
		// the platform handler.
		LoadControl.unLoadforGame();
		if(MyGlobal.isOnDesktop){return;}
		Platform.getHandler(MyGlobal.mainActivity).sendEmptyMessage(6);
	}
	
	/**
	 * Copies a 180 × 112 viewport-unit area near the player from the framebuffer, converted to
	 * pixels. For example, on a screen twice the viewport width, width becomes 180 × 2 = 360 px.
	 * It then shows the copy inside a frame image on the stage.
	 */
	public void captureScreen() {
		int width = (int) ((MyGlobal.userScreenWidth * 180f) / Constants.VIEWPORT_WIDTH);
		int height = (int) ((MyGlobal.userScreenHeight * 112f) / Constants.VIEWPORT_HEIGHT);
		Vector2 picPos = new Vector2();
		System.out.println("userScreenWidth:"+MyGlobal.userScreenWidth);
		System.out.println("userScreenheight:"+MyGlobal.userScreenHeight);
		// The capture corner is offset from the player by an amount that depends on the death
		// state.
		switch(player.state){
		case DROP:
			picPos.set(player.getX() - 110, player.getY() -50);
			break;
		case DEATH3:
			picPos.set(player.getX() - 80, player.getY() - 90);
			break;
		default:
			picPos.set(player.getX() - 90, player.getY() - 30);
			break;
		}
		System.out.println("picPos.x:"+picPos.x);
		System.out.println("picPos.y:"+picPos.y);
		// The corner is scaled by the camera zoom before being converted from viewport units to
		// pixels.
		picPos.scl(MyGlobal.cameraScale);
		TextureRegion picture = ScreenUtils.getFrameBufferTexture((int)((picPos.x * MyGlobal.userScreenWidth / Constants.VIEWPORT_WIDTH)),(int) (picPos.y * MyGlobal.userScreenHeight / Constants.VIEWPORT_HEIGHT), width, height);   		
		// Linear filtering smooths the grabbed texture when it is drawn at 180 × 112.
		picture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Image pic = new Image(picture);
		pic.setSize(180, 112);
		Image foreImage = UiHandle.createImage("picture", Assets.win_lost_dialog);
		Group picGroup = new Group();
		picGroup.addActor(pic);
		picGroup.addActor(foreImage);
		pic.setPosition(0, 0);
		// Moves the frame image down and left relative to the picture so it surrounds it.
		foreImage.setPosition(-17, -43);
		picGroup.setPosition(picPos.x, picPos.y);
		picGroup.setRotation(0);
		picGroup.setOrigin(90, 100);
		gameStage.addActor(picGroup);
		// The group is kept in MyGlobal so other code can reach the capture after it is added to
		// the stage.
		MyGlobal.captureGroup = picGroup;
	}

}
