/*
 * Receives reminder alarms and posts a notification built from the intent's title and message that
 * opens MainActivity when tapped; an alarm lacking either string is dropped.
 */
package com.zenvonia.skatingman;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SkateReceiver extends BroadcastReceiver {  
  
	@Override  
	public void onReceive(Context context, Intent intent) {  
  
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		String title = intent.getStringExtra("title");
		String message = intent.getStringExtra("message");
		String type = intent.getStringExtra("Type");
		
		if (title == null || message == null){
			return;
		}

		// The id extra doubles as the notification id, so a later alarm with the same id replaces
		// the shown notification; a missing id defaults to 0.
		int id = intent.getIntExtra("id", 0);
		
		
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.skate_icon)
				.setTicker("Title").setWhen(System.currentTimeMillis()).setContentTitle(title)
				.setContentText(message).setContentIntent(contentIntent).build();
		notification.defaults |= Notification.DEFAULT_SOUND;

		// Assigning rather than OR-ing leaves auto-cancel as the only flag, so a tap both opens
		// the game and dismisses the notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(id, notification);
	}
}
