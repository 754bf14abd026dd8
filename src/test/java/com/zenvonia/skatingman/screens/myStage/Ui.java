/*
 * Test helpers shared by the screen tests: they seed and read the game's saved data, launch to the
 * menu, find the current scene2d stage through libGDX's input processor, and pick actors out of
 * the menu or any group. launch comes first, because stage() and the menu getters read whatever
 * input processor the running game has set. menu() and its getters throw ClassCastException unless
 * the menu's stage is current.
 */
package com.zenvonia.skatingman.screens.myStage;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.doodlemobile.gamecenter.Platform;
import com.zenvonia.skatingman.MainActivityTest;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.device.Device;

/** Reaches the running game's stages and the main menu's buttons for the tests. */
public class Ui {
	public static SharedPreferences prefs() {
		// The tests seed this file and assert the game's saves against it, for example
		// totalCoinNum after a purchase.
		return RuntimeEnvironment.getApplication().getSharedPreferences("myData", Context.MODE_PRIVATE);
	}

	/** Saves the key/value pairs (past the tutorial) as the game's data, launches it to the menu, closes its first ad. */
	public static Device launch(Object... data) {
		// The tutorial flag is written first, so Play leads to level select. A later pair in data
		// for the same key overrides it, since the last put wins.
		SharedPreferences.Editor editor = prefs().edit().putBoolean("showNewPlayerDirection", false);
		for (int i = 0; i < data.length; i += 2) {
			String key = (String) data[i];
			Object value = data[i + 1];
			// Values are typed by class: Boolean and Float are stored as such, and anything else
			// is cast to Integer. A Long or a String therefore throws ClassCastException, and an
			// odd-length list throws ArrayIndexOutOfBoundsException at data[i + 1].
			if (value instanceof Boolean)
				editor.putBoolean(key, (Boolean) value);
			else if (value instanceof Float)
				editor.putFloat(key, (Float) value);
			else
				editor.putInt(key, (Integer) value);
		}
		// commit writes synchronously, so the data is in place before the game starts and reads
		// it.
		editor.commit();
		Device device = MainActivityTest.launchToMenu();
		// If the launch put up the small full-screen ad, back is sent to close it before the
		// caller taps the menu.
		if (Platform.isFullScreenSmallShowing())
			device.key(KeyEvent.KEYCODE_BACK);
		return device;
	}

	/** The current screen's stage (the one after the screen's key adapter). */
	public static Stage stage() {
		// The casts throw if the input processor is not an InputMultiplexer or its second
		// processor is not a Stage.
		return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(1);
	}

	public static MyStartStage menu() {
		return (MyStartStage) stage();
	}

	public static Actor play() {
		return menu().play;
	}

	public static Actor collection() {
		return menu().col;
	}

	public static Actor daily() {
		return menu().dai;
	}

	public static Actor settings() {
		return menu().set;
	}

	public static Actor more() {
		return menu().more;
	}

	public static Group timeSale() {
		return menu().timeSaleGroup;
	}

	/** Taps the button and waits until the screen of that type shows and has settled. */
	public static void open(Device device, Actor button, Class<?> screen) {
		device.tap(button);
		// The test fails if the screen does not show within 3 seconds. A further 0.4 seconds are
		// then rendered before the caller touches the new screen.
		assertTrue(device.runUntil(() -> screen.isInstance(MyGlobal.currentScreen), 3));
		device.run(0.4f);
	}

	/** The first actor of the type in the group's tree. */
	public static <T> T find(Group group, Class<T> type) {
		// The search is depth first in child order: each child is checked, then searched inside,
		// before its next sibling. A match deep under an earlier child therefore wins over a
		// direct later child, and a child that matches is returned without searching inside it.
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor))
				return type.cast(actor);
			if (actor instanceof Group) {
				T found = find((Group) actor, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
