/*
 * Launches with seeded collection and achievement data and opens the collection from the menu. It
 * checks the found-item count shown, then switches to the achievements pane and claims achievement
 * 4 twice. The two claims raise that achievement's level to 2 and the coins from 50 to 450, in
 * MyGlobal and in the saved data. After that, achievement 4's claim button hides, and back returns
 * to the menu.
 */
package com.zenvonia.skatingman.screens.myStage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.CollectionScreen;
import com.zenvonia.skatingman.screens.StartScreen;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

	@Test
	public void collectionShowsFoundItemsAndAchievementRewardsAreClaimedTierByTier() {
		Device device = Ui.launch("collect_3", 2, "ach_num_4", 120, "ach_num_5", 3, "totalCoinNum", 50);
		Ui.open(device, Ui.collection(), CollectionScreen.class);
		MyCollectionStage collection = (MyCollectionStage) Ui.stage();

		// collect_3 was saved as 2, and it shows as the text of item label 3.
		assertEquals("2", collection.itemLabels[3].getText().toString());
		assertTrue(collection.scrollPane1.isVisible() && !collection.scrollPane2.isVisible());
		assertTrue(collection.tipsOfAch.isVisible());

		device.tap(collection.anniu22);
		device.run(0.3f);
		assertTrue(collection.scrollPane2.isVisible());
		// Achievement 5, with a saved count of 3, shows no claim button.
		assertFalse(collection.get[5].isVisible());
		// The two taps are 0.2 seconds apart, so each claim is handled before the next tap. The
		// two claims together add 400 coins.
		device.tap(collection.get[4]);
		device.run(0.2f);
		device.tap(collection.get[4]);
		device.run(0.2f);

		assertEquals(2, MyGlobal.ach_level[4]);
		assertEquals(450, MyGlobal.totalCoinNum);
		assertEquals(2, Ui.prefs().getInt("ach_level_4", 0));
		assertEquals(450, Ui.prefs().getInt("totalCoinNum", 0));
		assertFalse(collection.get[4].isVisible());

		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof StartScreen, 3));
	}
}
