/*
 * Drives the level select screen, reached from the menu's Play button once Ui.launch has cleared
 * the tutorial flag. The first test checks that saved scores, unlocks and stars show on the level
 * icons. It then checks that vertical drags move forward and back through chapters, and that
 * leaving sends the feature-view messages the Platform class here logs. The second test buys a
 * locked chapter with coins and, when short of coins, is sent to the store. The helpers take a
 * chapter index, and level icons sit ten to a chapter in levelGroupsArray.
 */
package com.zenvonia.skatingman.screens.myStage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.SelectLevelScreen;
import com.zenvonia.skatingman.screens.StartScreen;
import com.zenvonia.skatingman.screens.myDialog.StoreDialog;
import com.zenvonia.skatingman.screens.myDialog.UnlockByGoldDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectLevelTest {

	private static MySelectLevelStage openSelect(Device device) {
		Ui.open(device, Ui.play(), SelectLevelScreen.class);
		return (MySelectLevelStage) Ui.stage();
	}

	private static boolean logged(String message) {
		return ShadowLog.getLogsForTag("Platform").stream().anyMatch(l -> l.msg.equals(message));
	}

	/** Drags the level pages up from a lower-row icon to an upper-row one: the next chapter. */
	private static void dragToNextChapter(Device device, MySelectLevelStage select, int chapter) {
		// For chapter 1 the drag runs from icon 15 down to icon 10. The pages must come to rest
		// within the final second before the caller reads their position.
		device.touch(MotionEvent.ACTION_DOWN, select.levelGroupsArray[chapter * 10 + 5]);
		device.run(0.1f);
		device.touch(MotionEvent.ACTION_MOVE, select.levelGroupsArray[chapter * 10]);
		device.run(0.1f);
		device.touch(MotionEvent.ACTION_UP, select.levelGroupsArray[chapter * 10]);
		device.run(1);
	}

	/** The cover of a locked chapter: the last four actors on the level pages. */
	private static Actor lock(MySelectLevelStage select, int chapter) {
		// With n children on levelGroup, chapter 0's cover is child n-4 and chapter 1's is n-3.
		// Any actor added to levelGroup after the covers would shift these indices.
		return select.levelGroup.getChildren().get(select.levelGroup.getChildren().size - 4 + chapter);
	}

	/** The unlock dialog's first button, "yes". */
	private static Button yes() {
		// The cast fails unless an UnlockByGoldDialog is in front. Ui.find returns the first
		// Button in the dialog's tree, so reordering the dialog's buttons changes what this taps.
		return Ui.find((UnlockByGoldDialog) MyGlobal.frontDialog, Button.class);
	}

	@Test
	public void levelSelectShowsSavedProgressBrowsesChaptersAndBackReturnsToTheMenu() {
		Device device = Ui.launch("score_0", 3, "collect_0", 1, "unlock_1", true, "totalStarNum", 3);
		MySelectLevelStage select = openSelect(device);
		// The old loading screen's background has been unloaded by the time level select shows.
		assertTrue(logged("show feature view"));
		// The loading screens left have released their background.
		assertFalse(MyGlobal.manager.isLoaded("background/beijing.png"));

		// With score_0 saved as 3 and unlock_1 saved as true, level 0 carries the three-star mark
		// and icon 1 is lit without a lock. Icon 2 stays locked, and only chapter 1's cover shows.
		assertTrue(select.chuangguansanxing_3[0].hasParent());
		assertTrue(select.medals[0].isVisible() && !select.medals[1].isVisible());
		assertTrue(select.xiaoguanliang[1].isVisible() && !select.xiaoguansuo[1].isVisible());
		assertTrue(select.xiaoguansuo[2].isVisible());
		assertTrue(lock(select, 1).isVisible() && !lock(select, 0).isVisible());

		dragToNextChapter(device, select, 0);
		// After one drag, selectGroup rests at y 280 and currentLevel, which counts chapters here,
		// is 1.
		assertEquals(280, select.selectGroup.getY(), 0);
		assertEquals(1, select.currentLevel);
		dragToNextChapter(device, select, 1);
		assertEquals(2, select.currentLevel);
		// Dragging from g[1] to g[2] goes back one chapter: currentLevel drops from 2 to 1 and
		// levelGroup rests at y 490.
		device.touch(MotionEvent.ACTION_DOWN, select.g[1]);
		device.run(0.3f);
		device.touch(MotionEvent.ACTION_MOVE, select.g[2]);
		device.touch(MotionEvent.ACTION_UP, select.g[2]);
		device.run(1);
		assertEquals(1, select.currentLevel);
		assertEquals(490, select.levelGroup.getY(), 0);

		// One more frame is rendered and the main looper idled after the menu shows, before the
		// close message is looked for.
		device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(device.runUntil(() -> MyGlobal.currentScreen instanceof StartScreen, 3));
		device.frame();
		assertTrue(logged("close feature view"));
	}

	@Test
	public void lockedChapterOpensWithCoinsOrSendsToTheGoldStore() {
		// Starting from 3500 coins, buying chapter 1 leaves 500, so that unlock costs 3000 and
		// chapter 2 is then out of reach.
		Device device = Ui.launch("totalCoinNum", 3500);
		MySelectLevelStage select = openSelect(device);
		dragToNextChapter(device, select, 0);

		device.tap(lock(select, 1));
		device.run(0.4f);
		device.tap(yes());
		device.run(0.4f);

		// Buying chapter 1 also unlocks level 10, its first level, and saves both flags.
		assertTrue(MyGlobal.unlockBig[1] && MyGlobal.unlock[10]);
		assertEquals(500, MyGlobal.totalCoinNum);
		assertFalse(lock(select, 1).isVisible());
		assertFalse(select.xiaoguansuo[10].isVisible());
		assertTrue(Ui.prefs().getBoolean("unlockBig_1", false) && Ui.prefs().getBoolean("unlock_10", false));
		assertEquals(500, Ui.prefs().getInt("totalCoinNum", 0));

		dragToNextChapter(device, select, 1);
		device.tap(lock(select, 2));
		device.run(0.4f);
		device.tap(yes());
		device.run(0.4f);

		// Short of coins, nothing is unlocked or spent, and the store dialog takes the front
		// instead.
		assertFalse(MyGlobal.unlockBig[2]);
		assertTrue(MyGlobal.frontDialog instanceof StoreDialog);
		assertEquals(500, MyGlobal.totalCoinNum);
	}
}
