/*
 * Launch activity of the game: before the base platform setup it runs a save-restoring step, then
 * publishes itself in MyGlobal and starts the libGDX game. It also schedules and cancels local
 * reminders by posting alarms whose broadcasts reach SkateReceiver with title, message, id and
 * type extras.
 */
package com.zenvonia.skatingman;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.zenvonia.skatingman.common.MyGlobal;
import com.savegame.SavesRestoring;

public class MainActivity extends DoodleGame {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate, so it happens ahead of platform, store and game startup.
		SavesRestoring.DoSmth(this);

		super.onCreate(savedInstanceState);

		MyGlobal.isOnDesktop = false;
		MyGlobal.mainActivity = this;

		MyGame mygame = new MyGame();
		initialize(mygame);

	}

	public void MyToast(String str) {
		Toast toast = Toast.makeText(this, str + "", Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public void postRunnable(Runnable runnable) {
		super.postRunnable(runnable);
	}

	/**
	 * Builds an intent with the same component and action, and the same id as request code, as
	 * SetNotification uses; PendingIntent matching ignores extras, so this cancels the alarm set
	 * for that id.
	 */
	public void internalCancelNotification(int id) {

		AlarmManager alarma = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		Intent notificationIntent = new Intent(this, SkateReceiver.class)
				.setAction(SkateReceiver.class.getName());
		PendingIntent mAlarmSender = PendingIntent.getBroadcast(this, id,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		alarma.cancel(mAlarmSender);

	}

	public void internalSetNotification(int id, long delay, String title,
			String message) {
		System.out.println("SetNotification :" + id);
		SetNotification(id, delay, title, message, "type");
	}

	/**
	 * id picks the schedule: 0 and any id other than 1 or 2 fire once after delay ms; 1 repeats
	 * daily from the next 08:00 local time and ignores delay; 2 repeats daily from 12:00 UTC of
	 * the day containing now plus delay. The id is also the request code, so setting an id again
	 * replaces its earlier alarm.
	 */
	private void SetNotification(int id, long delay, String title, String message,
			String type) {
		AlarmManager alarma = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		Intent notificationIntent = new Intent(this, SkateReceiver.class)
				.setAction(SkateReceiver.class.getName());
		notificationIntent.putExtra("title", title);
		notificationIntent.putExtra("message", message);
		notificationIntent.putExtra("id", id);
		notificationIntent.putExtra("Type", type);
		System.out.println("intent: " + notificationIntent);

		if (id == 0) {
			alarma.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
					+ delay, PendingIntent.getBroadcast(this, id,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));

			System.out.println("delay = " + delay);
			System.out.println("\ufffd\ufffd\u02b1\u0368\u05aaid=1\ufffd\ufffd" + delay + "ms\ufffd\udb92\udd77\ufffd");
		} else if (id == 1) {
			// repeat daily, first at the next 8:00 local time
			Time t = new Time();
			t.setToNow();
			int nowTime = (t.hour * 3600 + t.minute * 60 + t.second);
			// Milliseconds until 08:00 today; at 06:30 nowTime is 23400, giving (28800-23400)*1000
			// = 5400000 ms. From 08:00 on, 32 hours minus now reaches tomorrow's 08:00: at 20:00
			// that is (115200-72000)*1000 = 43200000 ms.
			int tempTime = (8 * 3600 - nowTime) * 1000;
			if (t.hour>=8)tempTime = (32 * 3600 - nowTime) * 1000;
			long tempDelay = tempTime;
			
			System.out.println("t: " + t);
			System.out.println("tempDelay = " + tempDelay);
			System.out.println("\ufffd\ufffd\u02b1\u0368\u05aaid=1\ufffd\ufffd" + tempDelay + "ms\ufffd\udb92\udd77\ufffd");
			alarma.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
					+ tempDelay, AlarmManager.INTERVAL_DAY, PendingIntent
					.getBroadcast(this, id, notificationIntent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		} else if (id == 2) {
			// repeat daily at 12:00 UTC of the day the delay ends in
			long time = System.currentTimeMillis() + delay;
			// Integer division drops the time within the UTC day and adding 12 hours lands on noon
			// UTC; if now plus delay falls at 15:00 UTC, the first trigger is that day's noon,
			// already past, so the alarm fires at once and then daily.
			time = time / (24 * 3600 * 1000);
			time = time * 24 * 3600 * 1000;
			time += (12 * 3600 * 1000);
			System.out.println("\ufffd\ufffd\u02b1\u0368\u05aaid=2\ufffd\ufffd" + (time - System.currentTimeMillis())
					+ "ms\ufffd\udb92\udd77\ufffd");

			alarma.setRepeating(AlarmManager.RTC_WAKEUP, time,
					AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(this,
							id, notificationIntent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		} else {
			alarma.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
					+ delay, PendingIntent.getBroadcast(this, id,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT));
			Gdx.app.log("2", "receive");
		}
	}
}
