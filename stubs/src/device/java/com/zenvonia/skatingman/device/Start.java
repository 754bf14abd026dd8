/*
 * The start: runs MainActivity under Robolectric on the Device stand-in until the main menu shows
 * (or for -Dseconds=N seconds), printing the screens it passes through, then finishes the activity
 * as Android would (pause, stop, destroy).
 */
package com.zenvonia.skatingman.device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.screens.StartScreen;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Device device = new Device();
		String seconds = System.getProperty("seconds");
		if (seconds != null) {
			device.run(Float.parseFloat(seconds));
		} else {
			device.runUntil(() -> MyGlobal.currentScreen instanceof StartScreen, 60);
			device.run(1);
		}
		System.out.println("Showing " + MyGlobal.currentScreen.getClass().getSimpleName() + "; finishing the activity");
		device.finish();
		System.out.println("Activity destroyed: " + device.activity.isDestroyed());
	}
}
