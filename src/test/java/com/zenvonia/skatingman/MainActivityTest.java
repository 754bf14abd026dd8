/*
 * Runs Robolectric tests of a full launch through the shared Device harness. launchToMenu starts
 * the app and steps it until the start screen is current; other test classes reuse it as their
 * entry point. One test seeds three pending reminder alarms, then checks the defaults that a first
 * launch sets and that those alarms are cleared. The other test saves a coin total by finishing
 * the app and reads it back on a second launch.
 */
package com.zenvonia.skatingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.StartScreen;
import com.zenvonia.skatingman.screens.myStage.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	public static Device launchToMenu() {
		Device device = new Device();
		// Fails the calling test if the start screen is not current within 30 seconds of stepped
		// time.
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof StartScreen, 30));
		return device;
	}

	@Test
	public void launchReadsDefaultsReachesTheMenuAndCancelsPendingReminders() {
		Context context = RuntimeEnvironment.getApplication();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Request codes 0, 1 and 2, each due a minute ahead, give the launch three pending
		// receiver broadcasts to cancel.
		for (int id = 0; id < 3; id++) {
			Intent intent = new Intent(context, SkateReceiver.class).setAction(SkateReceiver.class.getName());
			alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000,
					PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		}

		launchToMenu();

		// Expected first-launch values: a power cap of 15, no coins, the tutorial due, the
		// first-open flag written as false, and no alarms left.
		assertEquals(15, MyGlobal.maxPower);
		assertEquals(0, MyGlobal.totalCoinNum);
		assertTrue(MyGlobal.showNewPlayerDirection);
		assertFalse(Ui.prefs().getBoolean("isFirstTimeOpenGame", true));
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}

	@Test
	public void relaunchAfterFinishingFindsWhatWasSaved() throws Exception {
		Device device = launchToMenu();
		MyGlobal.totalCoinNum = 1234;
		// Finishing is what saves the total. Zeroing the global afterwards proves that 1234 comes
		// back from storage and not from the static still in memory.
		device.finish();
		MyGlobal.totalCoinNum = 0;

		launchToMenu();

		assertEquals(1234, MyGlobal.totalCoinNum);
	}
}
