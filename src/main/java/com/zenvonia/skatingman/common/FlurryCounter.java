/*
 * Sends analytics events to Flurry, mostly as events named by `total` that carry a single
 * key/value pair built from the string constants and a level or item index. Nearly every logging
 * method returns at once on desktop, so events are sent only on the device. Helpers at the end
 * read `/proc/cpuinfo` and the SDK level, and `flurryEventCpu` reports them through `flurry`,
 * which has no desktop check.
 */
package com.zenvonia.skatingman.common;

import android.os.Build;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.flurry.android.FlurryAgent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FlurryCounter {
	//the whole logs
	public static String total = "total";
	//power logs
	public static String power = "power";
	//get land logs
	public static String land = "land";
	//rate
	public static String rate = "rate";
	public static String one_star = "one_star";
	public static String two_star = "two_star";
	public static String three_star = "three_star";
	public static String main = "main";
	public static String lost = "lost";
	public static String first_win = "first_win";
	public static String inter = "inter";
	public static String first_inter = "first_inter";
	public static String win = "win";
	public static String retry="retry";
	
	public static String guide="guide";
	public static String actions="action";
	public static String tools="tools";
	public static String hidden_item="hidden_item";
	public static String revive="revive";
	
	/**
	 * Builds a one-entry map so that each event carries exactly one parameter, `key` mapped to
	 * `value`, under the event `name`.
	 */
	public static void flurryLog(String name, String key, String value) {
		if (MyGlobal.isOnDesktop)
			return;

		Map<String, String> params = new HashMap<String, String>();
		params.put(key, value);

		FlurryAgent.logEvent(name, params);
	}

	//ActionUnlock
	public static void flurryLogActionUnlock(int i){
		// This debug log runs before the desktop check, so it also appears on desktop, where no
		// event is sent.
		Gdx.app.log("ActionUnlock", ""+i);
		if (MyGlobal.isOnDesktop)
			return;
		flurryLog(total, actions, "action_"+i);
	}
	public static void flurryLogGuide(int i){
		Gdx.app.log("stepFinished", ""+i);
		if (MyGlobal.isOnDesktop)
			return;
		flurryLog(total, guide, "step_"+i);
	}
	
	public static void flurryLogTools(int i) {
		Gdx.app.log("useTool", ""+i);
		if (MyGlobal.isOnDesktop)
			return;
		// The zero-based index is shifted to start at one, so tool 0 is reported as "tool_1"; the
		// level methods below shift the same way.
		flurryLog(total, tools, "tool_"+(i+1));
	}
	
	public static void flurryLogItem(int i) {
		if (MyGlobal.isOnDesktop)
			return;
		
		flurryLog(total, hidden_item, "item_"+(i+1));
	}
	
	public static void flurryLogFirstInLevel(int i) {
		if (MyGlobal.isOnDesktop)
			return;
		
		flurryLog(total, first_inter, "first_inter_" + (i+1));
	}
	public static void flurryReviveInLevel(int i) {
		if (MyGlobal.isOnDesktop)
			return;
		
		flurryLog(total, revive, "revive_" + (i+1));
	}
	public static void flurryLogFirstWinLevel(int i) {
		if (MyGlobal.isOnDesktop)
			return;
		
		flurryLog(total, first_win, "first_win_" + (i + 1));

	}

	public static void flurryLogInterLevel(int i) {
		if (MyGlobal.isOnDesktop)
			return;
		
		flurryLog(total, inter, "inter_" + (i + 1));
	}

	public static void flurryLogWinLevel(int i) {
		if (MyGlobal.isOnDesktop)
			return;
		flurryLog(total, win, "win_" + (i+1));
	}

	public static void flurryLogLostLevel(int i) {
		if (MyGlobal.isOnDesktop)
			return;
		flurryLog(total, lost, "lost_" + (i+1));
	}
	public static void flurryLogRestart(int i){
		if (MyGlobal.isOnDesktop)
			return;
		flurryLog(total, retry, "retry_" + (i+1));
	}

	/**
	 * Only 1, 2 or 3 stars send an event, each under its own key, so chapter 0 with 2 stars gives
	 * "two_star_1" under `two_star`; any other star count sends nothing.
	 */
	public static void flurryLogLevelStar(int chapter, int star) {
		if (MyGlobal.isOnDesktop)
			return;
		if (star == 1) {
			flurryLog(total, one_star, "one_star_" + (chapter + 1));
		} else if (star == 2) {
			flurryLog(total, two_star, "two_star_" + (chapter + 1));
		} else if (star == 3) {
			flurryLog(total, three_star, "three_star_" + (chapter + 1));
		}

	}

	//click more games from mainscreen
	public static void flurryLogClickMoreGame() {
		if (MyGlobal.isOnDesktop)
			return;
		// The click and the daily land both go under the `main` key and differ only in their
		// value.
		flurryLog(total, main, "click_more_game");
	}

	//get land daily
	public static void flurryLogDailyLand() {
		if (MyGlobal.isOnDesktop)
			return;
		flurryLog(total, main, "total_land");
	}

	//first land show
	public static void flurryLogfirstLand() {
		if (MyGlobal.isOnDesktop)
			return;
		flurryLog(total, land, "land_game");
	}

	//click rate
	public static void flurryLogClickRate() {
		if (MyGlobal.isOnDesktop)
			return;
		flurryLog(total, rate, "rate");
	}

	//buy power from mainscreen
	public static void flurryLogBuyPower() {
		if (MyGlobal.isOnDesktop)
			return;
		flurryLog(total, power, "power");
	}

	public static String getCPU() {
		return android.os.Build.CPU_ABI;
	}

	public static String getVersion() {
		return String.valueOf(android.os.Build.VERSION.SDK_INT);// 版本号
	}

	/**
	 * Reads just the first line of `/proc/cpuinfo` and returns the text after the first colon and
	 * its following whitespace.
	 */
	public static String getCpuName() {
		FileReader fr;
		try {
			fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			String text = br.readLine();
			String[] array = text.split(":\\s+", 2);

			br.close();
			fr.close();
			return array[1];
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returned when the file cannot be opened or read, so callers always get a string back.
		return "?????";
	}

	/**
	 * 判断CPU是否支持Neon instruction
	 */
	public static boolean isSupportNeon() {
			// Scans every line for a key equal to "Features", ignoring case, whose value contains
			// "neon". It returns false when no line matches or when any exception occurs.
			try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			String line;
			while ((line = br.readLine()) != null) {
				String[] array = line.split(":\\s+", 2);
				// Lines without a "key: value" shape, such as blank separators, are skipped.
				if (array.length != 2) {
					continue;
				}
				String key = array[0].trim();
				String value = array[1].trim();
				Log.i("mytest", value);
				if (key.compareToIgnoreCase("Features") == 0
						&& value.contains("neon")) {
					br.close();
					fr.close();
					return true;
				}
			}	
			br.close();
			fr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
 
	}
	/**
	 * Unlike `flurryLog`, this runs on desktop too and also echoes the name, key and value to the
	 * Android log.
	 */
	public static void flurry(String name,String key,String value){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		Log.i("skatingMan",name);
		Log.i("skatingMan",key);
		Log.i("skatingMan",value);
		FlurryAgent.logEvent(name, map);
	}
	public static void flurryEventCpu(){
		String ver=getVersion();
		String cpu=getCpuName();
		boolean isNeon=isSupportNeon();
		// The same three facts are sent as four events, with key and value swapped between pairs,
		// so the data can be grouped by either SDK level or CPU name.
		flurry("ABI_VERSION", cpu, ver);
		flurry("VERSION_ABI", ver, cpu);
		flurry("NEON_VERSION", ver, String.valueOf(isNeon));
		flurry("NEON_ABI", cpu, String.valueOf(isNeon));
	}
	
}
