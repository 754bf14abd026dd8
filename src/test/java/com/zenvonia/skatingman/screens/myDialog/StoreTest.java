/*
 * Tests the store and the top bar on level select. It covers the power store selling power and a
 * higher cap for coins, action medals being claimed, and coin packs and the time sale with and
 * without payment. Payment is controlled by the static Store.paid flag, which each paid test sets
 * and then resets in finally. Unpaid attempts are checked by the messages they log, read from
 * ShadowLog.
 */
package com.zenvonia.skatingman.screens.myDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.doodlemobile.gamecenter.billing.Store;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.common.MyImage;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.SelectLevelScreen;
import com.zenvonia.skatingman.screens.StartScreen;
import com.zenvonia.skatingman.screens.myStage.Ui;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	private static upUIGroup openTopBar(Device device) {
		Ui.open(device, Ui.play(), SelectLevelScreen.class);
		// Opens level select through the menu's play button and finds the top bar among the
		// stage's actors.
		return Ui.find(Ui.stage().getRoot(), upUIGroup.class);
	}

	private static StoreDialog open(Device device, MyImage plus) {
		device.tap(plus);
		device.run(0.4f);
		return (StoreDialog) MyGlobal.frontDialog;
	}

	private static long logged(String message) {
		// Counts every log line whose message contains the text, whatever its tag.
		return ShadowLog.getLogs().stream().filter(l -> l.msg.contains(message)).count();
	}

	@Test
	public void topBarShowsPowerAndCoinsAndThePowerStoreSellsPowerForCoins() {
		// Seeds 7000 coins and 5 power, so the bar shows 5 against the default cap of 15.
		Device device = Ui.launch("totalCoinNum", 7000, "totalPower", 5);
		upUIGroup bar = openTopBar(device);
		assertEquals("5", bar.powerLabel.getText().toString());
		assertEquals("/15", bar.maxPowerLabel.getText().toString());
		assertEquals("7000", bar.goldLabel.getText().toString());

		StoreDialog store = open(device, bar.tilijiahaoImage);
		// Three items together take power from 5 to 26, the cap from 15 to 25 and coins from 7000
		// to 900, spending 6100. Afterwards item 2's price reads 10000 and buyLimitNum is 1.
		device.tap(store.dikuang2[0]);
		device.tap(store.dikuang2[1]);
		device.tap(store.dikuang2[2]);
		device.run(0.1f);

		assertEquals(26, MyGlobal.totalPower);
		assertEquals(25, MyGlobal.maxPower);
		assertEquals(900, MyGlobal.totalCoinNum);
		assertEquals("10000", store.priceLabels2[2].getText().toString());
		assertEquals("900", bar.goldLabel.getText().toString());
		assertEquals(26, Ui.prefs().getInt("totalPower", 0));
		assertEquals(25, Ui.prefs().getInt("maxPower", 0));
		assertEquals(900, Ui.prefs().getInt("totalCoinNum", 0));
		assertEquals(1, Ui.prefs().getInt("buyLimitNum", 0));

		// With only 900 coins, item 1 is not bought: coins stay at 900 and the main group ends at
		// x -800.
		device.tap(store.dikuang2[1]);
		device.run(0.5f);
		assertEquals(900, MyGlobal.totalCoinNum);
		assertEquals(-800, store.mainGroup.getX(), 0);

		// Back closes the store, and the bar's back image then returns to the start screen.
		device.key(KeyEvent.KEYCODE_BACK);
		assertEquals(null, MyGlobal.frontDialog);
		device.tap(bar.backImage);
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof StartScreen, 3));
	}

	@Test
	public void topBarMedalOpensTheActionMedalsAndEarnedOnesAreClaimed() {
		// Seeds collect counts and actionMap0 as 1, and the medal image is running actions.
		Device device = Ui.launch("collect_0", 1, "collect_4", 2, "collect_7", 1, "actionMap0", 1);
		upUIGroup bar = openTopBar(device);
		assertTrue(bar.medalImage.hasActions());

		device.tap(bar.medalImage);
		device.run(0.4f);
		UnLockActionDialog dialog = (UnLockActionDialog) MyGlobal.frontDialog;
		assertFalse(dialog.actionGroups[2].isVisible());
		// Claiming medal 1 sets actionMap[1], saves it and stops the medal's actions, while medal
		// 2 stays unclaimed.
		device.tap(dialog.medal_gold[1]);
		device.run(0.2f);

		assertEquals(1, MyGlobal.actionMap[1]);
		assertEquals(0, MyGlobal.actionMap[2]);
		assertEquals(1, Ui.prefs().getInt("actionMap1", 0));
		assertFalse(bar.medalImage.hasActions());

		device.tap(dialog.exitImage);
		assertEquals(null, MyGlobal.frontDialog);
	}

	@Test
	public void anUnpaidCoinPackGrantsNothing() {
		Device device = Ui.launch("totalCoinNum", 1000);
		StoreDialog store = open(device, openTopBar(device).jinbijiahaoImage);
		device.tap(store.dikuang[1]);
		device.run(0.2f);

		// Without payment the coin pack logs "hint_13000 not paid" once, and coins and the ad
		// state stay as they were.
		assertEquals(1, logged("hint_13000 not paid"));
		assertEquals(1000, MyGlobal.totalCoinNum);
		assertFalse(MyGlobal.isAdFree);
		assertEquals(1000, Ui.prefs().getInt("totalCoinNum", 0));
	}

	@Test
	public void paidPurchasesGrantTheTimeSaleBundleAndACoinPackAndStopTheAds() {
		Device device = Ui.launch("totalCoinNum", 1000, "showTimeSale", true, "timeSaleDaojishi", 3600f);
		// Set before the taps and reset in finally, so every other test sees unpaid purchases.
		Store.paid = true;
		try {
			device.tap(Ui.timeSale());
			device.run(0.4f);
			device.tap(((TimeSaleDialog) MyGlobal.frontDialog).buyBtn);
			device.run(0.4f);

			// The bundle hides the sale, unlocks chapter 3 and level 30, turns ads off, raises the
			// cap to 30 and takes coins from 1000 to 6000.
			assertFalse(MyGlobal.showTimeSale);
			assertFalse(Ui.timeSale().isVisible());
			assertTrue(MyGlobal.unlockBig[3] && MyGlobal.unlock[30] && MyGlobal.isAdFree);
			assertEquals(30, MyGlobal.maxPower);
			assertEquals(6000, MyGlobal.totalCoinNum);
			assertEquals(30, Ui.prefs().getInt("maxPower", 0));
			assertTrue(Ui.prefs().getBoolean("unlockBig_3", false) && Ui.prefs().getBoolean("isAdFree", false));

			StoreDialog store = open(device, openTopBar(device).jinbijiahaoImage);
			device.tap(store.dikuang[1]);
			device.run(0.2f);
		} finally {
			Store.paid = false;
		}
		// The paid coin pack then adds 13000: 6000 + 13000 = 19000.
		assertEquals(19000, MyGlobal.totalCoinNum);
		assertEquals(19000, Ui.prefs().getInt("totalCoinNum", 0));
		// No line logged "show feature view" during the paid run.
		assertEquals(0, logged("show feature view"));
	}

	@Test
	public void timeSaleIconCountsDownAnUnpaidBuyGrantsNothingAndTheSaleEnds() {
		Device device = Ui.launch("showTimeSale", true, "timeSaleDaojishi", 6f);
		// The sale has 6 seconds left, and by the time the menu is up the label reads between
		// 00:00:03 and 00:00:05.
		assertTrue(Ui.find(Ui.timeSale(), Label.class).getText().toString().matches("00:00:0[3-5]"));

		device.tap(Ui.timeSale());
		device.run(0.4f);
		TimeSaleDialog dialog = (TimeSaleDialog) MyGlobal.frontDialog;
		device.tap(dialog.buyBtn);
		device.run(0.2f);

		// The unpaid buy logs once, leaves the sale running and grants no coins, chapter or ad
		// removal.
		assertEquals(1, logged("time_sale not paid"));
		assertTrue(MyGlobal.showTimeSale);
		assertEquals(0, MyGlobal.totalCoinNum);
		assertFalse(MyGlobal.isAdFree || MyGlobal.unlockBig[1]);
		device.tap(dialog.exitImage);
		assertEquals(null, MyGlobal.frontDialog);

		// The countdown runs out within 6 more seconds, which hides the icon and saves the sale as
		// off.
		assertTrue(device.runUntil(() -> !Ui.timeSale().isVisible(), 6));
		assertFalse(Ui.prefs().getBoolean("showTimeSale", true));
	}
}
