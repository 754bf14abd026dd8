/*
 * Plays a new player's first session on the Device driver: from the menu into level one's guided
 * stops, the rate prompt on winning, and the free tools in the next level. At each guided stop the
 * game pauses at a point on the track. The test checks that the skater is past that point, answers
 * with the control the stop asks for, and checks that play resumes. Winning must save the tutorial
 * flags and open a win dialog holding a RateDialog. Next must keep the saved power at 15, and the
 * next level's three tools must switch on without costing coins.
 */
package com.zenvonia.skatingman.screens.myDialog;

import static com.zenvonia.skatingman.screens.myDialog.Rides.*;
import static com.zenvonia.skatingman.screens.myStage.Ui.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.zenvonia.skatingman.MainActivityTest;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.GameScreen;
import com.zenvonia.skatingman.screens.myStage.MyGameStage;
import com.zenvonia.skatingman.screens.myStage.Ui;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	@Test
	public void aNewPlayerIsLedThroughLevelOneThenAskedToRateThenShownTheToolsForFree() {
		Device device = MainActivityTest.launchToMenu();
		device.run(1);
		// The tutorial's buttons lie where the real ones are.
		device.tap(Ui.play());
		// Without the tutorial flag cleared, Play leads straight into a game at scene level 0.
		// SelectLevelTest launches through Ui.launch, which clears that flag, and there the same
		// button opens level select.
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof GameScreen, 20));
		assertEquals(0, MyGlobal.sceneLevel);
		assertEquals(15, MyGlobal.totalPower);
		device.run(1);
		MyGameStage game = MyGlobal.gameStage;
		GameUIGroup ui = game.gameUIGroup;

		ride(device, () -> MyGlobal.isPaused, 10);
		assertTrue(game.player.actor_body.getPosition().x > 9.2f);
		device.tap(ui.squat_button_image);
		assertFalse(MyGlobal.isPaused);
		assertTrue(device.runUntil(() -> MyGlobal.isPaused, 10));
		assertTrue(game.player.actor_body.getPosition().x > 21);
		device.run(1.1f);
		// The accelerate stop is answered by holding the button, not tapping it. It goes down here
		// and stays down through the next stretch of play, and is released only after the
		// following pause.
		device.touch(MotionEvent.ACTION_DOWN, ui.acc_button_image);
		device.frame();
		assertFalse(MyGlobal.isPaused);
		assertTrue(device.runUntil(() -> MyGlobal.isPaused, 10));
		device.touch(MotionEvent.ACTION_UP, ui.acc_button_image);
		assertTrue(game.player.actor_body.getPosition().x > 34.3f);
		device.tap(ui.jump_button_image);
		assertTrue(device.runUntil(() -> MyGlobal.isWon, 15));

		// The win dialog may appear some frames after isWon turns true, so the test waits for it
		// separately.
		assertTrue(device.runUntil(() -> game.winDialog != null, 3));
		assertFalse(prefs().getBoolean("showNewPlayerDirection", true));
		assertTrue(prefs().getBoolean("showInfinitePower", false));
		assertTrue(prefs().getBoolean("showToolsNewPlayer", false));
		RateDialog rate = Ui.find(game.winDialog, RateDialog.class);
		assertNotNull(rate);
		device.run(1);
		assertTrue(MyGlobal.rateShow);
		// The log is cleared so that the "rate" entry looked for below can only come from tapping
		// OK.
		ShadowLog.clear();
		device.tap(rate.okButton);
		assertFalse(MyGlobal.rateShow);
		assertTrue(ShadowLog.getLogsForTag("Platform").stream().anyMatch(l -> l.msg.equals("rate")));

		// Power is infinite for a while, so Next costs none.
		device.run(1);
		device.tap(game.winDialog.nextButton);
		// The screen stays a GameScreen across levels, so the wait is for a new gameStage object
		// as well.
		assertTrue(device.runUntil(() -> MyGlobal.gameStage != game && MyGlobal.currentScreen instanceof GameScreen, 20));
		assertEquals(15, prefs().getInt("totalPower", 0));
		device.run(1);
		ui = MyGlobal.gameStage.gameUIGroup;
		// The coin count is recorded so the test can show that the three tool taps below cost
		// nothing.
		int coins = MyGlobal.totalCoinNum;
		for (int i = 0; i < 3; i++)
			device.tap(ui.toolGroups[i]);
		assertTrue(MyGlobal.useItem1 && MyGlobal.useItem2 && MyGlobal.useItem3);
		assertEquals(coins, MyGlobal.totalCoinNum);
		// Tapping accelerate after the tools are switched on is what clears showToolsNewPlayer in
		// the saved data.
		device.tap(ui.acc_button_image);
		assertFalse(prefs().getBoolean("showToolsNewPlayer", true));
	}
}
