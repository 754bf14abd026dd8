/*
 * Supplies a scene2d stage base for the game's screens with a fixed virtual viewport and a shaded
 * screen transition. Every constructor passes a viewport to Stage, then the private init swaps in
 * a StretchViewport at the Constants size, fitted to the user's screen. shadeOut fades a shade
 * over a stage and schedules on its root a switch that disposes MyGlobal.currentScreen, builds the
 * named screen and hands it to MyGlobal.game.
 */
package com.zenvonia.skatingman.screens.myStage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zenvonia.skatingman.common.Constants;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyShade;
import com.zenvonia.skatingman.screens.CollectionScreen;
import com.zenvonia.skatingman.screens.GameScreen;
import com.zenvonia.skatingman.screens.LoadingScreen;
import com.zenvonia.skatingman.screens.SelectLevelScreen;
import com.zenvonia.skatingman.screens.StartScreen;

public class MyBaseStage extends Stage{
	/**
	 * Identifies the stage kind; subclasses overwrite it in their own init after the base
	 * constructor has set it.
	 */
	public String stageName;
	
	public MyBaseStage() {
		super();
		stageName = "MyBaseStage";
		init();
	}
	
	public MyBaseStage(float width, float height) {
		super(new StretchViewport(width, height));
		stageName = "MyBaseStage";
		init();
	}
	
	public MyBaseStage(float width, float height, boolean keepAspectRatio) {
		super(keepAspectRatio ? new ExtendViewport(width, height) : new StretchViewport(width, height));
		stageName = "MyBaseStage";
		init();
	}
	
	public MyBaseStage(float width, float height, boolean keepAspectRatio, SpriteBatch batch) {
		super(keepAspectRatio ? new ExtendViewport(width, height) : new StretchViewport(width, height), batch);
		stageName = "MyBaseStage";
		init();
	}
	
	private void init() {
		setViewport(new StretchViewport(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT));
		// The true flag centres the camera on the virtual area, so world (0,0) sits at the
		// bottom-left of the screen.
		getViewport().update(MyGlobal.userScreenWidth, MyGlobal.userScreenHeight, true);
	}
	
	public void shadeOut(Stage stage, Float delay, final String nextScreenName) {
		final MyShade shade = new MyShade();
		shade.fadeOutRemove(delay);// 阴影逐渐消失
		// Disabling touch lets input reach the actors underneath while the shade covers them.
		shade.setTouchable(Touchable.disabled);
		stage.addActor(shade);
		// 给当前的screen的根节点添加一个在delay秒后切换场景的事件。（等待动作结束）
		Runnable switchScreen = new Runnable() {
			public void run() {
				System.out.println("stage~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
				MyGlobal.currentScreen.dispose();
				// Names are matched exactly; a name that matches none of the five leaves
				// MyGlobal.currentScreen unchanged.
				if (nextScreenName.equals("StartScreen")) {
					System.out.println("StartScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new StartScreen(MyGlobal.game);
				} else if (nextScreenName.equals("LoadingScreen")) {
					System.out.println("LoadingScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new LoadingScreen(MyGlobal.game);
				} else if (nextScreenName.equals("SelectLevelScreen")) {
					System.out.println("SelectLevelScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new SelectLevelScreen(MyGlobal.game);
				} else if (nextScreenName.equals("GameScreen")) {
					System.out.println("GameScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new GameScreen(MyGlobal.game);
				} else if (nextScreenName.equals("CollectionScreen")) {
					System.out.println("CollectionScreen~~~~~~create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new CollectionScreen(MyGlobal.game);
				} 
				System.out.println("isCurrentScreen == null" + MyGlobal.currentScreen);
				MyGlobal.game.setScreen(MyGlobal.currentScreen);
			}
		};
		// The extra 0.05 s puts the switch just past the shade's delay, e.g. delay 0f switches
		// 0.05 s later; the action lives on the given stage, so that stage must keep acting for it
		// to fire.
		stage.getRoot().addAction(Actions.sequence(Actions.delay(delay + 0.05f), 
				Actions.run(switchScreen)));
	}
	
}
