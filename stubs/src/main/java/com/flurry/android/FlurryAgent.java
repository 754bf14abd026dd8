// Stand-in for the Flurry analytics SDK, which can't be had here. It only logs.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "start session " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "end session");
	}

	/**
	 * Only logs, where Flurry itself would report the event.
	 */
	public static void logEvent(String eventName, Map<String, String> params) {
		Log.i(TAG, eventName + " " + params);
	}
}
