/*
 * Provides the shared pop-up behaviour for the dialogs: a mainGroup that show scales in from zero
 * and hide scales back out, with MyGlobal.frontDialog pointing at the dialog that is currently up.
 * The subclasses here add their content to mainGroup and add mainGroup to themselves. They may
 * also place actors outside it, and those do not scale. shadeOut switches screens: it lays a
 * fading shade over a stage, then disposes the current screen after the fade time and installs a
 * new one chosen by name.
 */
package com.zenvonia.skatingman.screens.myDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyShade;
import com.zenvonia.skatingman.screens.CollectionScreen;
import com.zenvonia.skatingman.screens.GameScreen;
import com.zenvonia.skatingman.screens.LoadingScreen;
import com.zenvonia.skatingman.screens.SelectLevelScreen;
import com.zenvonia.skatingman.screens.StartScreen;
import com.zenvonia.skatingman.screens.myStage.MyBaseStage;

public class BaseDialog extends Group {
	public Group mainGroup;
	public MyBaseStage localStage;

	public BaseDialog() {
		mainGroup = new Group();
	}

	/**
	 * Keeps the owning stage and hides mainGroup so nothing is drawn until show. The no-argument
	 * constructor leaves localStage null and mainGroup visible.
	 */
	public BaseDialog(MyBaseStage startStage) {
		localStage = startStage;
		mainGroup = new Group();
		mainGroup.setVisible(false);
	}

	public void show(float time) {
		System.out.println("Class" + this.getClass());

		mainGroup.setVisible(true);
		// Starting at scale 0 lets the swingOut ease grow the group around its origin,
		// overshooting slightly before it settles at 1 after time seconds.
		mainGroup.setScale(0);

		ScaleToAction scaleToAction = Actions.scaleTo(1f, 1f, time,
				Interpolation.swingOut);
		mainGroup.addAction(scaleToAction);
		MyGlobal.frontDialog = this;

	}

	public void hide(float time) {
		float dialogWidth = getWidth();
		float dialogHeight = getHeight();

		System.out.println("dialogWidth: " + dialogWidth);
		System.out.println("dialogHeight: " + dialogHeight);

		// The anonymous action hides mainGroup in end(), which runs only when the shrink
		// completes, so the group stays drawn while it scales down.
		ScaleToAction scaleToAction = new ScaleToAction() {
			@Override
			protected void end() {
				mainGroup.setVisible(false);
				super.end();
			}
		};

		scaleToAction.setDuration(time);
		scaleToAction.setScale(0f, 0f);
		scaleToAction.setInterpolation(Interpolation.swingIn);
		mainGroup.addAction(scaleToAction);
		// frontDialog is cleared at once, not when the shrink animation ends.
		MyGlobal.frontDialog = null;
	}

	public void shadeOut(Stage stage, final Float time, final String nextScreenName) {
		MyShade shade = new MyShade();
		shade.fadeOutRemove(time);
		// Disabled so the overlay does not catch touches while it fades.
		shade.setTouchable(Touchable.disabled);
		stage.addActor(shade);
		Runnable run = new Runnable() {
			
			@Override
			public void run() {
				MyGlobal.currentScreen.dispose(); // 摧毁原来的场景
				System.out.println("group~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~create~");
				// Names are compared exactly and case-sensitively; for any other name
				// currentScreen is not reassigned before setScreen runs.
				if(nextScreenName.equals("StartScreen")){
					System.out.println("StartScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new StartScreen(MyGlobal.game);
				}else if (nextScreenName.equals("LoadingScreen")) {
					System.out.println("LoadingScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new LoadingScreen(MyGlobal.game);
				}else if(nextScreenName.equals("SelectLevelScreen")){
					System.out.println("SelectLevelScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new SelectLevelScreen(MyGlobal.game);
				}else if(nextScreenName.equals("GameScreen")){
					System.out.println("GameScreen~~~~~~ create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new GameScreen(MyGlobal.game);
				} else if (nextScreenName.equals("CollectionScreen")) {
					System.out.println("CollectionScreen~~~~~~create~~~~~~~~~~~~~~~~~~~~~~~~~");
					MyGlobal.currentScreen = new CollectionScreen(MyGlobal.game);
				}
				
				MyGlobal.game.setScreen(MyGlobal.currentScreen);
			}
		};
		// The action sits on the stage root rather than on the dialog. It waits the same time
		// given to fadeOutRemove plus 0.05 seconds before swapping screens.
		stage.getRoot().addAction(Actions.sequence(Actions.delay(time + 0.05f), Actions.run(run)));
	}
	/**
	 * Logs, then lets Group.clear remove this dialog's children, actions and listeners.
	 */
	public void clear() {
		Gdx.app.log("baseDialog_clear", "clear");
		super.clear();
	}
	

}
