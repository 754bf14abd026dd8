/*
 * Tests DataControl's star scoring, level and chapter unlocking, and power refill against the
 * prefs and static globals of a launched game. Each test launches first, so MyGlobal and the prefs
 * are loaded. It then sets globals directly and either calls DataControl or steps the device one
 * frame at a time.
 */
package com.zenvonia.skatingman.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenvonia.skatingman.MainActivityTest;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.myStage.Ui;

@RunWith(RobolectricTestRunner.class)
public class DataControlTest {

	@Test
	public void aWinEarnsOneStarAndOneMoreUnderEachTimeLimitTheTimeToolTakingFiveSecondsOff() {
		MainActivityTest.launchToMenu();
		MyGlobal.sceneLevel = 1; // limits 15 s and 12 s
		// Boundary pairs: exactly 15 earns 1 star, so a limit counts only when the time is
		// strictly under it. 12 earns 2 stars and 11.9 earns 3.
		float[] times = { 15, 14.9f, 12, 11.9f };
		int[] stars = { 1, 2, 2, 3 };
		for (int i = 0; i < times.length; i++) {
			MyGlobal.singleGameScreenTime = times[i];
			assertEquals("time " + times[i], stars[i], DataControl.score());
		}
		// With the time tool in use, 16.9 s counts as 11.9 s and earns 3 stars.
		MyGlobal.useItem2 = true;
		MyGlobal.singleGameScreenTime = 16.9f;
		assertEquals(3, DataControl.score());
		MyGlobal.useItem2 = false;
	}

	@Test
	public void aWinUnlocksTheNextLevelButAChapterOnlyWithItsLastLevelWonAndEnoughStars() {
		MainActivityTest.launchToMenu();
		MyGlobal.sceneLevel = 3;
		MyGlobal.score[3] = 1;
		// Winning level 3 with one star writes unlock_4.
		DataControl.saveData(true);
		assertTrue(Ui.prefs().getBoolean("unlock_4", false));

		// Chapter 2 needs 15 stars (level.csv) and level 10 won; level 10 itself opens no level 11.
		for (int i = 0; i < 9; i++)
			MyGlobal.score[i] = i < 4 ? 2 : 1; // 13 stars
		// Levels 0 to 3 at 2 stars and 4 to 8 at 1 star give 8 + 5 = 13 stars. One more star at
		// level 9 makes 14, which is still short of 15.
		MyGlobal.sceneLevel = 9;
		MyGlobal.score[9] = 1;
		DataControl.saveData(true);
		// At 14 stars unlock_10 stays off as well as the chapter, so opening level 10 waits on the
		// chapter's star count.
		assertFalse(Ui.prefs().getBoolean("unlock_10", false));
		assertFalse(Ui.prefs().getBoolean("unlockBig_1", false));
		MyGlobal.score[9] = 2;
		DataControl.saveData(true);
		// Raising level 9 to 2 stars makes 8 + 5 + 2 = 15.
		assertEquals(15, Ui.prefs().getInt("totalStarNum", 0));
		assertTrue(Ui.prefs().getBoolean("unlock_10", false));
		assertTrue(Ui.prefs().getBoolean("unlockBig_1", false));
	}

	@Test
	public void powerRefillsOneEvery180SecondsOfflineAtLaunchAndWhileRunningUpToTheCap() {
		long now = System.currentTimeMillis() / 1000;
		// Seeds 5 power, a last refill 3 * 180 + 20 = 560 s ago, and an infinite-power period with
		// 1 left.
		Ui.prefs().edit().putInt("totalPower", 5).putLong("lastPowerTime", now - 3 * 180 - 20)
				.putBoolean("showInfinitePower", true).putFloat("infinitePowerDaijishi", 1)
				.putLong("lastLogoutTime", now).commit();
		Device device = MainActivityTest.launchToMenu();
		// Three whole 180 s periods fit in 560 s, so the launch gives 5 + 3 = 8.
		assertEquals(8, MyGlobal.totalPower);

		// Aligning testTime with gameTime makes the next frame add one power and save it with a
		// fresh lastPowerTime.
		MyGlobal.testTime = MyGlobal.gameTime;
		device.frame();
		assertEquals(9, MyGlobal.totalPower);
		assertEquals(9, Ui.prefs().getInt("totalPower", 0));
		assertTrue(Ui.prefs().getLong("lastPowerTime", 0) >= now);
		// A second frame adds nothing, so each due tick refills once.
		device.frame();
		assertEquals(9, MyGlobal.totalPower);

		// When power is already at the cap, a due tick adds nothing.
		MyGlobal.totalPower = MyGlobal.maxPower;
		MyGlobal.testTime = MyGlobal.gameTime;
		device.frame();
		assertEquals(MyGlobal.maxPower, MyGlobal.totalPower);

		// The infinite-power period (here its last second) ends and is saved as ended.
		assertFalse(MyGlobal.showInfinitePower);
		assertFalse(Ui.prefs().getBoolean("showInfinitePower", true));
	}
}
