// Stand-in for the ad / more-games / rate / server-time SDK, which can't be had here.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.Resources;

public class Platform {
	private static final String TAG = "Platform";

	private static Activity activity;
	private static Handler handler;
	// Written on the main thread by the handler, read on the render thread.
	private static volatile boolean fullScreenSmallShowing;

	private static Resources.GetServerTimeListener serverTimeListener;
	private static Resources.FullScreenTaskBeginListener fullScreenTaskBeginListener;
	private static Resources.GetFullScreenResultListener fullScreenResultListener;
	private static Resources.FullScreenCloseListener fullScreenCloseListener;
	private static Resources.FullScreenClickListener fullScreenClickListener;
	private static Resources.AdmobFullCloseListener admobFullCloseListener;
	private static Resources.InAppBillingStartConsumeListener consumeListener;

	public static void setFull_Admob_ID(String id) {
	}

	public static void onCreate(Activity a, boolean b1, boolean b2) {
		activity = a;
	}

	/** The activity kept by onCreate (used by DGlobalPrefences for its preferences). */
	public static Activity getActivity() {
		return activity;
	}

	/** The one main-looper handler; the game sends it its ad / more-games / rate messages. */
	public static synchronized Handler getHandler(Activity a) {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 5:
						Log.i(TAG, "show feature view");
						break;
					case 6:
						Log.i(TAG, "close feature view");
						break;
					case 9:
					case 17:
						fullScreenSmallShowing = true;
						Log.i(TAG, "show small full-screen ad (" + msg.what + ")");
						break;
					case 16:
						fullScreenSmallShowing = false;
						Log.i(TAG, "close small full-screen ad");
						break;
					case 2:
						Log.i(TAG, "more games");
						break;
					case 8:
						Log.i(TAG, "rate");
						break;
					default:
						Log.i(TAG, "unknown message " + msg.what);
					}
				}
			};
		}
		return handler;
	}

	/** An ad "loads" at once here, so one is always ready. */
	public static boolean isFullScreenSmallIsReady() {
		return true;
	}

	public static boolean isFullScreenSmallShowing() {
		return fullScreenSmallShowing;
	}

	/** Posts the machine's current time in seconds to the listener, later, on the main thread. */
	public static void getTestServerTime() {
		getHandler(activity).post(() -> {
			if (serverTimeListener != null)
				serverTimeListener.onServerTimeRecived(System.currentTimeMillis() / 1000L);
		});
	}

	public static void setGetServerTimeListener(Resources.GetServerTimeListener l) {
		serverTimeListener = l;
	}

	public static void setFullScreenTaskBeginListener(Resources.FullScreenTaskBeginListener l) {
		fullScreenTaskBeginListener = l;
	}

	public static void setGetFullScreenResultListener(Resources.GetFullScreenResultListener l) {
		fullScreenResultListener = l;
	}

	public static void setFullScreenCloseListener(Resources.FullScreenCloseListener l) {
		fullScreenCloseListener = l;
	}

	public static void setFullScreenClickListener(Resources.FullScreenClickListener l) {
		fullScreenClickListener = l;
	}

	public static void setAdmobFullCloseListener(Resources.AdmobFullCloseListener l) {
		admobFullCloseListener = l;
	}

	public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener l) {
		consumeListener = l;
	}

	/** The registered consume listener (used by the billing Store stand-in). */
	public static Resources.InAppBillingStartConsumeListener getInAppBillingStartConsumeListener() {
		return consumeListener;
	}

	public static void onStart() {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}
}
