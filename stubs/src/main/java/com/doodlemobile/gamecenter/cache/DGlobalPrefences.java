// Stand-in for the game-center SDK's shared clock and daily-bonus store, which can't be had here.
package com.doodlemobile.gamecenter.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.doodlemobile.gamecenter.Platform;

import java.util.TimeZone;

public class DGlobalPrefences {
	/** Current time in seconds, set by the game. */
	public static long serverTime;

	public static int GetTimeZoneOffsetSecond() {
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
	}

	/** -1 if a bonus was already claimed on the day of time, else the day to claim, 0 to 6. */
	public static int GetBonusDayCount(long time) {
		SharedPreferences p = prefs();
		if (p.getLong("bonusDay", -1L) == time / 86400L)
			return -1;
		return p.getInt("bonusCount", 0) % 7;
	}

	/** The day of the last claimed bonus, counted from 0 (one less than the number of claims). */
	public static int GetBonusAlreadyGet() {
		return prefs().getInt("bonusCount", 0) - 1;
	}

	/** Records a claim on the day of time. */
	public static void SetBonusDay(long time) {
		SharedPreferences p = prefs();
		p.edit().putLong("bonusDay", time / 86400L)
				.putInt("bonusCount", p.getInt("bonusCount", 0) + 1).apply();
	}

	private static SharedPreferences prefs() {
		return Platform.getActivity().getSharedPreferences("DGlobalPrefences", Context.MODE_PRIVATE);
	}
}
