/*
 * Drives the exit dialog on the menu: Back opens it, No closes it, and Yes saves the coin total,
 * schedules reminders and finishes the activity. Yes also tries to exit the process. The Yes test
 * therefore installs a SecurityManager that turns the exit into an exception, so the test JVM
 * survives and the saved state can be read afterwards.
 */
package com.zenvonia.skatingman.screens.myDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

import android.app.AlarmManager;
import android.content.Context;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import com.zenvonia.skatingman.common.MyGlobal;
import com.zenvonia.skatingman.device.Device;
import com.zenvonia.skatingman.screens.myStage.Ui;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

	private static ExitDialog openExitDialog(Device device) {
		device.key(KeyEvent.KEYCODE_BACK);
		// Runs half a second after Back before checking that the dialog is in front and marked
		// shown.
		device.run(0.5f);
		assertTrue(MyGlobal.frontDialog instanceof ExitDialog);
		ExitDialog dialog = (ExitDialog) MyGlobal.frontDialog;
		assertTrue(dialog.showExit);
		return dialog;
	}

	@Test
	public void backOnTheMenuOpensTheExitDialogAndNoClosesIt() {
		Device device = Ui.launch();
		ExitDialog dialog = openExitDialog(device);

		device.tap(dialog.noButton);

		assertFalse(dialog.showExit);
		assertEquals(null, MyGlobal.frontDialog);
	}

	@Test
	public void yesSavesAndSchedulesTheReminders() {
		Device device = Ui.launch();
		ExitDialog dialog = openExitDialog(device);
		MyGlobal.totalCoinNum = 4321;

		// Keeps whatever manager was installed before, usually none, so the finally block can put
		// it back.
		SecurityManager none = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allows every permission, so the exit is the only thing blocked and Robolectric keeps
			// working.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// The tap must end in the exit attempt, or the assert fails.
			assertThrows(SecurityException.class, () -> device.tap(dialog.yesButton));
		} finally {
			// Restores the manager even when the assert fails, so later tests are not left with
			// exit blocked.
			System.setSecurityManager(none);
		}

		Context context = RuntimeEnvironment.getApplication();
		// Read straight from the myData preferences file.
		assertEquals(4321, context.getSharedPreferences("myData", Context.MODE_PRIVATE).getInt("totalCoinNum", 0));
		Set<Integer> ids = new HashSet<>();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
			ids.add(shadowOf(alarm.operation).getRequestCode());
		// Request codes 1 and 2 must both be scheduled; other alarms may be present too.
		assertTrue(ids.contains(1) && ids.contains(2));
		assertTrue(device.activity.isFinishing());
	}
}
