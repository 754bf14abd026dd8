/*
 * Plays real levels end to end. Each level is entered through Rides.startLevel and driven by
 * holding, tapping or touching the on-screen controls while the device steps time. The tests check
 * what a run writes to globals and prefs: power paid to enter or restart, stars, coins and items
 * on a win, and a revive at a checkpoint. They also cover each kind of death, pausing by button,
 * by Back and by moving the app to the background, and the effects of trick pads, tools and
 * springs. Every entry costs one saved power, so the first entry leaves 14.
 */
package com.zenvonia.skatingman.screens.myDialog;

import static com.zenvonia.skatingman.screens.myDialog.Rides.*;
import static com.zenvonia.skatingman.screens.myStage.Ui.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.doodlemobile.gamecenter.Platform;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.myStage.Ui;
import com.zenvonia.skatingman.screens.GameScreen;
import com.zenvonia.skatingman.screens.SelectLevelScreen;
import com.zenvonia.skatingman.screens.myStage.MyGameStage;
import com.zenvonia.skatingman.utils.Player;

@RunWith(RobolectricTestRunner.class)
public class LevelRideTest {

	@Test
	public void aLevelFromLevelSelectCostsPowerAndHoldingAccelerateWinsItWithStarsCoinsItemAndTheNextLevel() {
		// A one-star record is seeded for level 1, so the three-star win must replace it.
		prefs().edit().putInt("score_1", 1).commit();
		Device device = startLevel(1);
		assertEquals(1, MyGlobal.sceneLevel);
		assertEquals(14, prefs().getInt("totalPower", 0));
		MyGameStage game = MyGlobal.gameStage;

		// Accelerate is held for at most 20 seconds while waiting for the win.
		ride(device, () -> MyGlobal.isWon, 20);
		// The win dialog appears a short while after isWon, so the test waits for it instead of
		// checking at once.
		assertTrue(device.runUntil(() -> game.winDialog != null, 3));

		// 70 m at about 8 m/s beats both time limits (15 s and 12 s).
		assertTrue(MyGlobal.singleGameScreenTime < 12);
		assertEquals(3, MyGlobal.score[1]);
		assertEquals(3, prefs().getInt("score_1", 0));
		// The total is 3, not 4, so the new score replaced the old one.
		assertEquals(3, prefs().getInt("totalStarNum", 0));
		assertTrue(prefs().getBoolean("unlock_2", false));
		assertTrue(MyGlobal.curCoinNum > 0);
		// The saved coins equal the run's coin count times 100, counted up from an empty total.
		assertEquals(MyGlobal.curCoinNum * 100, prefs().getInt("totalCoinNum", 0));
		assertEquals(1, MyGlobal.curItemNum);
		assertEquals(1, prefs().getInt("collect_1", 0));

		device.run(2.5f);
		device.tap(game.winDialog.nextButton);
		// Waits for a new game stage as well as the game screen, because the screen type is the
		// same for levels 1 and 2.
		assertTrue(device.runUntil(() -> MyGlobal.gameStage != game && MyGlobal.currentScreen instanceof GameScreen, 20));
		assertEquals(2, MyGlobal.sceneLevel);
		// The second entry cost another power, taking 14 to 13.
		assertEquals(13, prefs().getInt("totalPower", 0));
	}

	@Test
	public void restartAfterAWinCostsOnePowerEvenWhenTappedTwice() {
		Device device = startLevel(1);
		MyGameStage game = MyGlobal.gameStage;
		ride(device, () -> MyGlobal.isWon, 20);
		assertTrue(device.runUntil(() -> game.winDialog != null, 3));
		device.run(2.5f);

		// Two taps in a row must still charge only once.
		device.tap(game.winDialog.restartButton);
		device.tap(game.winDialog.restartButton);
		assertTrue(device.runUntil(() -> MyGlobal.gameStage != game && MyGlobal.currentScreen instanceof GameScreen, 10));
		assertEquals(1, MyGlobal.sceneLevel);
		// One power for entering and one for the restart leave 13.
		assertEquals(13, prefs().getInt("totalPower", 0));
	}

	@Test
	public void aDeathPastACheckpointRevivesThereForCoinsThenGivingUpLosesWithTheCoinsAndRetryStartsAgain() {
		// The revive spends all 300 coins, so the saved total drops to exactly 0.
		prefs().edit().putInt("totalCoinNum", 300).commit();
		Device device = startLevel(12);
		MyGameStage game = MyGlobal.gameStage;

		// A flame at 40 m, a checkpoint at 25 m.
		ride(device, () -> MyGlobal.isDead, 12);
		// The death came after the 25 m checkpoint, so a revive is offered.
		assertTrue(MyGlobal.pastRevivePoint);
		assertTrue(device.runUntil(() -> game.reviveDialog != null, 3));
		// The run timer's value at the checkpoint; after the revive the run's time must be rolled
		// back to it.
		float checkpointTime = MyGlobal.reviveTime;
		device.run(0.5f);
		device.tap(game.reviveDialog.okImage1);
		device.run(0.5f);

		assertEquals(0, prefs().getInt("totalCoinNum", -1));
		assertFalse(MyGlobal.isDead);
		// The skater is revived at the first checkpoint's x, within 0.01.
		assertEquals(game.checkPoints.get(0).getPos().x, game.player.actor_body.getPosition().x, 0.01f);
		assertEquals(checkpointTime, MyGlobal.singleGameScreenTime, 0.001f);

		ride(device, () -> MyGlobal.isDead, 8);
		// The same dialog is shown a second time; the tap waits until it is fully scaled in.
		assertTrue(device.runUntil(() -> game.reviveDialog.isVisible() && game.reviveDialog.mainGroup.getScaleX() == 1, 3));
		int runCoins = MyGlobal.curCoinNum;
		device.tap(game.reviveDialog.exitImage);
		device.run(2);
		LostDialog lost = Ui.find(game.getRoot(), LostDialog.class);
		assertNotNull(lost);
		// Giving up keeps the run's coins. The 300 went on the revive, so the saved total is just
		// this run's coins times 100.
		assertEquals(runCoins * 100, prefs().getInt("totalCoinNum", 0));

		device.tap(lost.restartButton);
		device.tap(lost.restartButton);
		assertTrue(device.runUntil(() -> MyGlobal.gameStage != game && MyGlobal.currentScreen instanceof GameScreen, 10));
		assertEquals(12, MyGlobal.sceneLevel);
		// The restart begins with no run coins, and the double tap again charged only one power.
		assertEquals(0, MyGlobal.curCoinNum);
		assertEquals(13, prefs().getInt("totalPower", 0));
	}

	@Test
	public void ridingOverAGapWithAFallZoneEndsInAFallDeath() {
		Device device = startLevel(15);

		ride(device, () -> MyGlobal.isDead, 10);
		// A short run after the death lets the player's state switch to the kind of death.
		device.run(0.2f);

		assertEquals(Player.statement.DROP, MyGlobal.gameStage.player.state);
	}

	@Test
	public void aRollingRockMetOnTheWayEndsInTheRockDeath() {
		Device device = startLevel(28);
		Actor jump = MyGlobal.gameStage.gameUIGroup.jump_button_image;

		// Jumps clear the rock at 45 m and the can at 70 m; the rock at 90 m rolls at the skater.
		ride(device, () -> MyGlobal.player.actor_body.getPosition().x >= 41.5f, 8);
		device.tap(jump);
		ride(device, () -> MyGlobal.player.actor_body.getPosition().x >= 67.3f, 5);
		device.tap(jump);
		ride(device, () -> MyGlobal.isDead, 5);
		device.run(0.2f);

		// The death came past 85 m and is counted in achievement slot 10.
		assertTrue(MyGlobal.player.actor_body.getPosition().x > 85);
		assertEquals(Player.statement.DEATH2, MyGlobal.gameStage.player.state);
		assertEquals(1, MyGlobal.acheventmentNum[10]);
	}

	@Test
	public void pauseByButtonBackAndBackgroundResumesAndATrickJumpOnAPadThenMenuLeavesWithoutCoins() {
		// Seeding actionMap1 as 1 unlocks the trick used by the pad later on.
		prefs().edit().putInt("actionMap1", 1).commit();
		Device device = startLevel(2);
		GameUIGroup ui = MyGlobal.gameStage.gameUIGroup;

		device.tap(ui.pause);
		assertTrue(MyGlobal.isPaused && MyGlobal.pauseDialog.isShown);
		// Runs half a second before the panel's resume button is tapped.
		device.run(0.5f);
		device.tap(pauseButton(1));
		assertFalse(MyGlobal.pauseDialog.isShown);
		// The panel hides on the tap, but the game unpauses only later, so the test waits.
		assertTrue(device.runUntil(() -> !MyGlobal.isPaused, 5));

		// Back during play pauses and shows the panel, and a later Back resumes.
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(MyGlobal.isPaused && MyGlobal.pauseDialog.isShown);
		// The panel may bring a full-screen ad, which Back closes first.
		if (Platform.isFullScreenSmallShowing())
			device.key(KeyEvent.KEYCODE_BACK);
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.runUntil(() -> !MyGlobal.isPaused, 5));

		// The trick pad (719) at 25 m, with its action unlocked: a jump there goes 1.5 times as high.
		ride(device, () -> MyGlobal.player.touchCubeMethod == 719, 6);
		// Jump is held on the pad; one frame later the vertical speed should be about 6 (±0.5),
		// and ach_num_8 should be saved.
		device.touch(MotionEvent.ACTION_DOWN, ui.jump_button_image);
		device.frame();
		assertEquals(6, MyGlobal.player.actor_body.getLinearVelocity().y, 0.5f);
		assertEquals(1, prefs().getInt("ach_num_8", 0));
		device.touch(MotionEvent.ACTION_UP, ui.jump_button_image);

		// Pausing and stopping the activity pauses the game. After restart and resume it stays
		// paused even a second later.
		device.controller.pause().stop();
		assertTrue(MyGlobal.isPaused && MyGlobal.pauseDialog.isShown);
		device.controller.restart().resume();
		device.run(1);
		assertTrue(MyGlobal.isPaused);

		// The run collected coins, yet leaving through the panel's menu button saves none of them.
		assertTrue(MyGlobal.curCoinNum > 0);
		device.tap(pauseButton(0));
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof SelectLevelScreen, 5));
		assertEquals(0, prefs().getInt("totalCoinNum", 0));
	}

	@Test
	public void toolsBoughtBeforeTheRunThenJumpSquatAndASpringOnTheRide() {
		// With 1000 coins, buying tools 0 and 2 spends 700 and leaves 300.
		prefs().edit().putInt("totalCoinNum", 1000).commit();
		Device device = startLevel(11);
		GameUIGroup ui = MyGlobal.gameStage.gameUIGroup;

		device.tap(ui.toolGroups[0]);
		device.tap(ui.toolGroups[2]);
		// Groups 0 and 2 set useItem1 and useItem3; tool 1 stays unbought.
		assertTrue(MyGlobal.useItem1 && !MyGlobal.useItem2 && MyGlobal.useItem3);
		assertEquals(300, prefs().getInt("totalCoinNum", 0));

		// Accelerate is held for the rest of the test and released at the end.
		device.touch(MotionEvent.ACTION_DOWN, ui.acc_button_image);
		device.run(1);
		device.tap(ui.jump_button_image);
		// The first jump is counted under ach_num_4.
		assertEquals(1, prefs().getInt("ach_num_4", 0));
		// The squat is tapped only after landing plus 0.3 s. The state may be either the squat
		// start or the squat itself, depending on the frame.
		assertTrue(device.runUntil(() -> MyGlobal.player.grounded, 3));
		device.run(0.3f);
		device.tap(ui.squat_button_image);
		assertTrue(MyGlobal.player.state == Player.statement.LEVEL_SQUAT_START
				|| MyGlobal.player.state == Player.statement.LEVEL_SQUAT);
		assertEquals(1, prefs().getInt("ach_num_5", 0));

		// The spring (401) at 35 m throws the skater up at twice a jump's speed.
		assertTrue(device.runUntil(() -> MyGlobal.acheventmentNum[6] > 0, 8));
		// The speed is read in the frame where the spring counter first changes.
		assertEquals(8, MyGlobal.player.actor_body.getLinearVelocity().y, 0.5f);
		assertEquals(1, prefs().getInt("ach_num_6", 0));
		device.touch(MotionEvent.ACTION_UP, ui.acc_button_image);
	}
}
