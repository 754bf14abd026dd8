/*
 * Main menu. The constructor builds the start stage, adds it to the inherited multiplexer and
 * fades it in. It runs first-launch analytics once, and on the first visit per run it switches
 * music and may show a full-screen ad. The back key closes an ad or the front dialog; otherwise it
 * opens an exit dialog that is created once and then reused.
 */
package com.zenvonia.skatingman.screens;

import com.badlogic.gdx.Gdx;
import com.zenvonia.skatingman.MyGame;
import com.zenvonia.skatingman.common.DataControl;
import com.zenvonia.skatingman.common.FlurryCounter;
import com.zenvonia.skatingman.common.GameControl;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.screens.myDialog.DailyDialog;
import com.zenvonia.skatingman.screens.myDialog.ExitDialog;
import com.zenvonia.skatingman.screens.myStage.MyStartStage;
import com.doodlemobile.gamecenter.Platform;

public class StartScreen extends BaseScreen {

	private MyStartStage stage;

	public static boolean Debug = true;
	public float selectTime = (float)1e8;
	public float stateTime;

	public DailyDialog dailyDialog;

	//设置标识
	public boolean level_selected = false;
	public boolean isButtonTouchDown = false;//按钮点击判定 
	public boolean showExit = false;
	public ExitDialog exitDialog;

	public StartScreen(MyGame game) {
		super(game);
		MyGlobal.game = game;
		init();
		addFadeInAction(stage, 0.3f);
		// init runs before this, so it still sees isFirstTimeOpenGame as true when it logs
		// first-launch events; only afterwards is the flag cleared and saved.
		if(MyGlobal.isFirstTimeOpenGame){
			MyGlobal.isFirstTimeOpenGame=false;
			DataControl.writeFlurryData2();
		}

		if(MyGlobal.isFirstOpenMainScreen){
			MyGlobal.isFirstOpenMainScreen=false;
			MySoundHandle.getInstance().StopBGM2();
			MySoundHandle.getInstance().PlayBGM1();
			// This return ends the constructor after the music switch, so desktop and ad-free runs
			// skip both the ad and the daily-land event.
			if(MyGlobal.isOnDesktop || MyGlobal.isAdFree){return;}
			GameControl.showFullScreenSmall85();
			FlurryCounter.flurryLogDailyLand();

		}

	}

	private void init() {
	    stage = new MyStartStage();
		MyGlobal.dailyDialog = dailyDialog;
		createInputListener();

		multiplexer.addProcessor(stage);
		System.out.println("startStage-----------------"+stage);
		// First-launch analytics, skipped on desktop. Any exception from the CPU event is
		// swallowed so menu setup still finishes.
		// The flag is cleared and saved by the constructor afterwards.
		if(MyGlobal.isFirstTimeOpenGame){
			if(MyGlobal.isOnDesktop){return;}
			FlurryCounter.flurryLogfirstLand();
			try {
				FlurryCounter.flurryEventCpu();
			}catch (Exception e){
			}
		}
	}
	
	@Override
	public void show(){
		super.show();
		Gdx.app.debug("test", "startScreen.show()");
		stage.getViewport().update(MyGlobal.userScreenWidth, MyGlobal.userScreenHeight, true);
	}

	private void createInputListener() {

	}

	@Override
	protected void keyBack(){
		super.keyBack();

		if (Platform.isFullScreenSmallShowing()){
			GameControl.closeFullScreenSmall60true();
			return;
		}

		if(MyGlobal.frontDialog!=null){
			MyGlobal.frontDialog.hide(0.3f);
			return;
		}

		// The exit dialog is created and added to the stage on the first back press, then shown
		// again on later presses.
		if(exitDialog == null){
			exitDialog = new ExitDialog(stage);
			stage.addActor(exitDialog);
		}
		exitDialog.show(0.3f);	
	}

	@Override
	protected void keyMenu(){
		super.keyMenu();	
	}

	@Override
	public void handleInput() {
		
	}
	@Override
	public void update(float dt) {
		
	}
	@Override
	public void render(float delta) {
		super.render(delta);
		
		stage.act();
		stage.draw();
		
		/////////////////////////输出debug信息//////////////////////////////
		drawRunningInfo();		
	}

	@Override
	public void dispose() {
		super.dispose();
		System.out.println("startScreen_Dispose-----------------");
		// Clears the exit dialog, if one was ever created, before the stage is disposed.
		if(exitDialog != null){
			exitDialog.clear();
		}
		stage.dispose();
	}
}
