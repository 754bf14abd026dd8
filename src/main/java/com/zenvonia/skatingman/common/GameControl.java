/*
 * Hides the ad and notification plumbing from the game code. Ad actions are posted as numbered
 * messages to the platform handler of the main activity, and notifications are scheduled through
 * `MainActivity`. Each call does nothing on desktop, and ad calls also stop when `isAdFree` is
 * set. Every method that sends a full-screen request stamps `lastAdTime` with the current game
 * time.
 */
package com.zenvonia.skatingman.common;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.zenvonia.skatingman.MainActivity;
import com.doodlemobile.gamecenter.Platform;

public class GameControl {
	/**
	 * When true, `hasNetwork` reports a connection without checking.
	 */
	static boolean forceUseSignIn = false;
	/**
	 * Holds `MyGlobal.gameTime` from the last full-screen ad request or close.
	 */
	public static float lastAdTime;

	public static boolean hasNetwork() {
		if (forceUseSignIn)
			return true;
		if (MyGlobal.isOnDesktop)
			return true;
		if (MyGlobal.mainActivity != null) {
			ConnectivityManager c = (ConnectivityManager) MyGlobal.mainActivity
					.getApplicationContext().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			// Any single interface in the CONNECTED state is enough. With no main activity the
			// method falls through and returns false.
			NetworkInfo[] info = c.getAllNetworkInfo();
			for (NetworkInfo i : info) {
				if (i.getState() == NetworkInfo.State.CONNECTED)
					return true;
			}
		}
		return false;
	}

	/** ad **/
	public static void showFeatureView() {
		if (MyGlobal.isOnDesktop)
			return;
		if (MyGlobal.isAdFree) {
			Gdx.app.log("ad", "adFree");
			return;
		}
		// Sends message 5 with arguments 14 and 12 and a screen rectangle, then a second, empty
		// message 5.
		Message msg = Message.obtain(Platform.getHandler(MyGlobal.mainActivity), 5, 14, 12,
				new Rect(100, 410, 700, 480));
		msg.sendToTarget();
		Platform.getHandler(MyGlobal.mainActivity).sendEmptyMessage(5);
	}

	public static void closeFeatureView() {
		if (MyGlobal.isOnDesktop)
			return;
		if (MyGlobal.isAdFree) {
			Gdx.app.log("ad", "adFree");
			return;
		}
		Platform.getHandler(MyGlobal.mainActivity).sendEmptyMessage(6);
	}

	// ///////////// Full Screen /////////////////
	public static void showFullScreenSmall85() {
		if (MyGlobal.isOnDesktop)
			return;
		if (MyGlobal.isAdFree) {
			Gdx.app.log("ad", "adFree");
			return;
		}
		// No interstitial is requested while the rate prompt is showing.
		if (MyGlobal.rateShow) {
			return;
		}

		// The request and the `lastAdTime` stamp happen only when the platform reports an ad
		// ready; otherwise nothing changes.
		if (Platform.isFullScreenSmallIsReady()) {
			lastAdTime = MyGlobal.gameTime;
			Message msg = Platform.getHandler(MyGlobal.mainActivity)
					.obtainMessage(9);
			Platform.getHandler(MyGlobal.mainActivity).sendMessage(msg);
		}
	}

	public static void showFullScreenSmall60() {
		if (MyGlobal.isOnDesktop)
			return;
		if (MyGlobal.isAdFree) {
			Gdx.app.log("ad", "adFree");
			return;
		}
		if (Platform.isFullScreenSmallIsReady()) {
			Platform.getHandler(MyGlobal.mainActivity).sendEmptyMessage(17);
			lastAdTime = MyGlobal.gameTime;
		}
	}

	public static void showFullScreenSmall60true() {
		if (MyGlobal.isOnDesktop)
			return;
		if (MyGlobal.isAdFree) {
			Gdx.app.log("ad", "adFree");
			return;
		}
		// Unlike `showFullScreenSmall60`, this does not check readiness; it sends message 17 with
		// `true` as its payload and always stamps the time.
		Message msg = Platform.getHandler(MyGlobal.mainActivity).obtainMessage(
				17, true);

		Platform.getHandler(MyGlobal.mainActivity).sendMessage(msg);
		lastAdTime = MyGlobal.gameTime;
	}

	public static void closeFullScreenSmall60true() {
		if (MyGlobal.isOnDesktop)
			return;
		if (MyGlobal.isAdFree) {
			return;
		}

		Message msg = Platform.getHandler(MyGlobal.mainActivity).obtainMessage(
				16, true);

		Platform.getHandler(MyGlobal.mainActivity).sendMessage(msg);
		lastAdTime = MyGlobal.gameTime;
	}

	/** Notification **/
	public static void cancelNotification() {
		// Notification 2 is cancelled on every call, while 0 and 1 depend on `hasNotification`,
		// which always returns true.
		if (!MyGlobal.isOnDesktop) {
			((MainActivity) MyGlobal.mainActivity).internalCancelNotification(2);
			if (hasNotification()) {
				((MainActivity) MyGlobal.mainActivity).internalCancelNotification(0);
				((MainActivity) MyGlobal.mainActivity).internalCancelNotification(1);
			}
		}
	}

	public static void setNotification() {
		if (!MyGlobal.isOnDesktop && hasNotification()) {

			((MainActivity) MyGlobal.mainActivity)
					.internalSetNotification(2, 3 * 86400 * 1000L,
							"Shadow Skate",
							"Are you ready to start skating?");

			((MainActivity) MyGlobal.mainActivity)
					.internalSetNotification(1, 0L, "Shadow Skate",
							"The daily reward is ready!");

			// `lastPowerTime` is in seconds, so it is subtracted from the current time in seconds.
			long pastsec = MyGlobal.lastPowerTime;
			long deltasec = System.currentTimeMillis() / 1000
					- pastsec;
			Gdx.app.log("delta", "" + deltasec);
			if (MyGlobal.totalPower < MyGlobal.maxPower) {
				// This is the time, in seconds, left until power is full. For example, with max 5,
				// total 3, 600 seconds per point and 200 seconds elapsed, it gives 2 * 600 - 200 =
				// 1000 s, scheduled as 1,000,000 ms. When power is already full, no notification 0
				// is scheduled.
				long tt = (MyGlobal.maxPower - MyGlobal.totalPower)
						* Constants.increase_seconds_per_pow - deltasec;
				Gdx.app.log(
						"MyGlobal.maxPower - MyGlobal.totalPower",
						"" + (MyGlobal.maxPower - MyGlobal.totalPower));
				Gdx.app.log("Constants.increase_seconds_per_pow", ""
						+ Constants.increase_seconds_per_pow);
				Gdx.app.log("delay", "" + tt);
				((MainActivity) MyGlobal.mainActivity)
						.internalSetNotification(0, tt * 1000,
								"Shadow Skate", "The power is full!");
			}
		}
	}

	public static boolean hasNotification() {
		return true;
	}
}
