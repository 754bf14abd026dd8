/*
 * Holds shared helpers for the myDialog tests, which import them statically. startLevel enters a
 * level from the menu as a returning player would, ride holds accelerate until a condition holds,
 * and pauseButton finds a button on the pause panel by its position.
 */
package com.zenvonia.skatingman.screens.myDialog;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.GameScreen;
import com.zenvonia.skatingman.screens.SelectLevelScreen;
import com.zenvonia.skatingman.screens.myStage.MySelectLevelStage;
import com.zenvonia.skatingman.screens.myStage.Ui;

/** The way a returning player takes to a level: menu, play, the level's icon. */
class Rides {
	/** Launches with the tutorial done and the level unlocked, then taps play and the level icon. */
	static Device startLevel(int level) {
		// Seeds the level's key and its chapter key, level / 10. For example, level 28 seeds
		// unlock_28 and unlockBig_2.
		Device device = Ui.launch("unlock_" + level, true, "unlockBig_" + level / 10, true);
		device.tap(Ui.play());
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof SelectLevelScreen, 5));
		// Waits one second on level select before tapping the icon.
		device.run(1);
		// Icons are indexed by level number.
		device.tap(((MySelectLevelStage) Ui.stage()).levelGroupsArray[level]);
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof GameScreen, 20));
		device.run(1);
		return device;
	}

	/** Holds accelerate until the condition holds (at most the given seconds), then lets go. */
	static void ride(Device device, java.util.function.BooleanSupplier until, float seconds) {
		Actor acc = MyGlobal.gameStage.gameUIGroup.acc_button_image;
		device.touch(MotionEvent.ACTION_DOWN, acc);
		// Fails the test if the condition does not hold in time, so the release happens only on
		// success.
		assertTrue(device.runUntil(until, seconds));
		device.touch(MotionEvent.ACTION_UP, acc);
		// One frame after the release, so the touch-up is handled before the caller continues.
		device.frame();
	}

	/** The pause panel's buttons, as placed: 0 menu, 1 resume, 2 settings. */
	static Actor pauseButton(int index) {
		int i = 0;
		for (Actor a : MyGlobal.pauseDialog.mainGroup.getChildren())
			if (a instanceof ImageButton && i++ == index)
				return a;
		// Fails the test when the panel has fewer buttons than the index needs.
		throw new AssertionError();
	}
}
