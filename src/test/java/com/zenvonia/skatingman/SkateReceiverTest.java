/*
 * Tests the reminder broadcast receiver. One test lets a launch and finish schedule the reminders,
 * fires the one with request code 1 through the shadow alarm manager, and reads the notification
 * it posts. The other test calls onReceive directly with an incomplete intent and expects no
 * notification at all.
 */
package com.zenvonia.skatingman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class SkateReceiverTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void aScheduledReminderPostsItsTitleTextAndTapAction() throws Exception {
		MainActivityTest.launchToMenu().finish();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm daily = null;
		// Picks the scheduled alarm whose PendingIntent was made with request code 1. If several
		// match, the last one wins.
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
			if (shadowOf(alarm.operation).getRequestCode() == 1)
				daily = alarm;

		shadowOf(alarms).fireAlarm(daily);
		// The fired broadcast is handled on the main looper, so the looper must be idled before
		// the notification exists.
		shadowOf(Looper.getMainLooper()).idle();

		// Looked up under id 1, the same number as the request code that was fired.
		Notification notification = shadowOf(notifications).getNotification(1);
		assertEquals("Shadow Skate", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("The daily reward is ready!", notification.extras.getString(Notification.EXTRA_TEXT));
		// Tapping the notification must start MainActivity, and the intent must be an activity
		// PendingIntent.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertTrue(shadowOf(notification.contentIntent).isActivity());
	}

	@Test
	public void aBroadcastWithoutTitleOrMessagePostsNothing() {
		// Carries only a title extra and an id extra, with no message, so the receiver must post
		// nothing.
		Intent intent = new Intent(context, SkateReceiver.class).putExtra("title", "t").putExtra("id", 3);

		// Called directly on a fresh instance, so no alarm or earlier launch is involved.
		new SkateReceiver().onReceive(context, intent);

		assertEquals(0, shadowOf(notifications).size());
	}
}
