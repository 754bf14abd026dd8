package com.zenvonia.skatingman.screens.myDialog;

import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.doodlemobile.gamecenter.Platform;
import com.zenvonia.skatingman.MainActivityTest;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.GameScreen;
import com.zenvonia.skatingman.screens.SelectLevelScreen;
import com.zenvonia.skatingman.screens.myStage.MySelectLevelStage;
import com.zenvonia.skatingman.screens.myStage.MyStartStage;

/** The way a returning player takes to a level: menu, play, the level's icon. */
class Rides {
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("myData", 0);
	}

	/** Launches with the tutorial done and the level unlocked, then taps play and the level icon. */
	static Device startLevel(int level) {
		prefs().edit().putBoolean("showNewPlayerDirection", false).putBoolean("unlock_" + level, true)
				.putBoolean("unlockBig_" + level / 10, true).commit();
		Device device = MainActivityTest.launchToMenu();
		if (Platform.isFullScreenSmallShowing())
			device.key(KeyEvent.KEYCODE_BACK);
		device.tap(stage(MyStartStage.class).play);
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof SelectLevelScreen, 5));
		device.run(1);
		device.tap(stage(MySelectLevelStage.class).levelGroupsArray[level]);
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof GameScreen, 20));
		device.run(1);
		return device;
	}

	/** Holds accelerate until the condition holds (at most the given seconds), then lets go. */
	static void ride(Device device, java.util.function.BooleanSupplier until, float seconds) {
		Actor acc = MyGlobal.gameStage.gameUIGroup.acc_button_image;
		device.touch(MotionEvent.ACTION_DOWN, acc);
		assertTrue(device.runUntil(until, seconds));
		device.touch(MotionEvent.ACTION_UP, acc);
		device.frame();
	}

	/** The stage of the current screen that is of the given class. */
	static <T> T stage(Class<T> type) {
		for (InputProcessor p : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors())
			if (type.isInstance(p))
				return type.cast(p);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The first actor of the given class among the group's children, or null. */
	static <T> T child(Group group, Class<T> type) {
		for (Actor a : group.getChildren())
			if (type.isInstance(a))
				return type.cast(a);
		return null;
	}

	/** The pause panel's buttons, as placed: 0 menu, 1 resume, 2 settings. */
	static Actor pauseButton(int index) {
		int i = 0;
		for (Actor a : MyGlobal.pauseDialog.mainGroup.getChildren())
			if (a instanceof ImageButton && i++ == index)
				return a;
		throw new AssertionError();
	}
}
