/*
 * Tests menu features: the new-player tutorial from the start screen through to the rate dialog,
 * the seventh daily reward, the sound and music toggles, and the more-games button. Tutorial steps
 * are found through NewPlayerDirection's static group and step flags. Calls out to the platform
 * are checked through the messages it logs under the "Platform" tag, read from ShadowLog.
 */
package com.zenvonia.skatingman.screens.myDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.zenvonia.skatingman.MainActivityTest;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MySoundHandle;
import com.zenvonia.skatingman.common.NewPlayerDirection;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.GameScreen;
import com.zenvonia.skatingman.screens.myStage.Ui;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The button of the tutorial step on show: the last group of the tutorial's actors. */
	private static Actor tutorialButton() {
		Group button = null;
		// The loop keeps overwriting, so the last Group child wins. If there is none, the next
		// line throws a NullPointerException.
		for (Actor actor : NewPlayerDirection.directionGroup.getChildren())
			if (actor instanceof Group)
				button = (Group) actor;
		return button.getChildren().first();
	}

	/** Holds the tutorial's accelerate button until the condition holds. */
	private static void ride(Device device, Group acc, BooleanSupplier until) {
		// The touch goes to the group's first child, the same actor that is released below.
		device.touch(MotionEvent.ACTION_DOWN, acc.getChildren().first());
		assertTrue(device.runUntil(until, 20));
		device.touch(MotionEvent.ACTION_UP, acc.getChildren().first());
		// A short run after the release lets it take effect before the next step.
		device.run(0.1f);
	}

	@Test
	public void winningTheTutorialAsksForARatingAndOkReachesThePlatform() {
		Device device = MainActivityTest.launchToMenu();
		// Waits one second on the menu before tapping the tutorial's first button.
		device.run(1);
		device.tap(tutorialButton());
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof GameScreen, 20));
		device.run(0.5f);

		// The accelerate control is taken from the tutorial button on show once the game screen is
		// up.
		Group acc = tutorialButton().getParent();
		// The steps follow in order: ride until step 4 is done, tap, ride through step 5, wait,
		// ride through step 6, tap, then ride to the win.
		ride(device, acc, () -> !NewPlayerDirection.needStep4);
		device.tap(tutorialButton());
		ride(device, acc, () -> !NewPlayerDirection.needStep5);
		device.run(1.2f);
		ride(device, acc, () -> !NewPlayerDirection.needStep6);
		device.tap(tutorialButton());
		ride(device, acc, () -> MyGlobal.isWon);
		assertTrue(device.runUntil(() -> MyGlobal.frontDialog instanceof RateDialog, 5));
		device.run(1.2f);
		device.tap(((RateDialog) MyGlobal.frontDialog).okButton);

		// A logged "rate" proves the OK tap reached the platform. rateShow then goes false and the
		// tutorial is saved as done.
		assertTrue(ShadowLog.getLogsForTag("Platform").stream().anyMatch(l -> l.msg.equals("rate")));
		assertFalse(MyGlobal.rateShow);
		assertFalse(Ui.prefs().getBoolean("showNewPlayerDirection", true));
	}

	@Test
	public void theSeventhDailyRewardIsClaimedOnceAndRaisesThePowerCap() {
		// Seeds the global bonus prefs with six rewards claimed and last-claim day 0, so a seventh
		// is due.
		RuntimeEnvironment.getApplication().getSharedPreferences("DGlobalPrefences", Context.MODE_PRIVATE).edit()
				.putInt("bonusCount", 6).putLong("bonusDay", 0).commit();
		// Ui.launch seeds key and value pairs, here 10 coins.
		Device device = Ui.launch("totalCoinNum", 10);
		assertTrue(Ui.menu().tipsOfDaily.isVisible());

		device.tap(Ui.daily());
		device.run(0.4f);
		DailyDialog daily = (DailyDialog) MyGlobal.frontDialog;
		// Rewards 0 to 5 already show as claimed, and reward 6 does not.
		assertTrue(daily.get[5].isVisible() && !daily.get[6].isVisible());
		device.tap(daily.dikuang[6]);
		device.run(0.2f);
		// A second tap must not pay again: 10 + 1000 gives 1010 coins, and the cap goes from the
		// default 15 to 20.
		device.tap(daily.dikuang[6]);
		device.run(0.2f);

		assertEquals(1010, MyGlobal.totalCoinNum);
		assertEquals(20, MyGlobal.maxPower);
		assertEquals(1010, Ui.prefs().getInt("totalCoinNum", 0));
		assertEquals(20, Ui.prefs().getInt("maxPower", 0));
		assertTrue(daily.get[6].isVisible());
		assertFalse(Ui.menu().tipsOfDaily.isVisible());
		// Once the reward is claimed, the bonus-day count for the server time reads -1.
		assertEquals(-1, DGlobalPrefences.GetBonusDayCount(DGlobalPrefences.serverTime));

		device.key(KeyEvent.KEYCODE_BACK);
		assertEquals(null, MyGlobal.frontDialog);
	}

	@Test
	public void settingsTurnSoundAndMusicOffAndOnAndSaveThem() {
		Device device = Ui.launch();
		device.tap(Ui.settings());
		device.run(0.4f);
		SettingDialog settings = (SettingDialog) MyGlobal.frontDialog;
		// The music is playing at the start, which is the baseline for the toggle.
		assertTrue(MySoundHandle.bgmusic1.isPlaying());

		device.tap(settings.soundImage);
		device.tap(settings.musicImage);
		// One tap each sets sound and music volume to 0, saves both, stops the music and shows
		// both off images.
		assertEquals(0, MyGlobal.soundVolume, 0);
		assertEquals(0, MyGlobal.bgmVolume, 0);
		assertEquals(0, Ui.prefs().getFloat("soundVolume", 1), 0);
		assertEquals(0, Ui.prefs().getFloat("bgmVolume", 1), 0);
		assertFalse(MySoundHandle.bgmusic1.isPlaying());
		assertTrue(settings.offImage1.isVisible() && settings.offImage2.isVisible());

		// A second tap on music sets it back to 1 and it plays again, while sound stays off.
		device.tap(settings.musicImage);
		assertEquals(1, Ui.prefs().getFloat("bgmVolume", 0), 0);
		assertTrue(MySoundHandle.bgmusic1.isPlaying());

		device.key(KeyEvent.KEYCODE_BACK);
		assertFalse(settings.showSetting);
		assertEquals(null, MyGlobal.frontDialog);
	}

	@Test
	public void moreGamesReachesThePlatformAndItsTipGoesForGood() {
		Device device = Ui.launch();
		assertTrue(Ui.menu().tipsOfMore.isVisible());

		device.tap(Ui.more());
		device.run(0.2f);

		// The platform logged "more games", the tip is hidden, and the first-tap flag is saved so
		// the tip stays hidden on later launches.
		assertTrue(ShadowLog.getLogsForTag("Platform").stream().anyMatch(l -> l.msg.equals("more games")));
		assertFalse(Ui.menu().tipsOfMore.isVisible());
		assertTrue(MyGlobal.hasFirstTapMoreGame);
		assertTrue(Ui.prefs().getBoolean("hasFirstTapMoreGame", false));
	}
}
