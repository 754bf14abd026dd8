// Stand-in for the save-restoring helper, which can't be had here. There is nothing to restore,
// so it changes nothing.
package com.savegame;

import android.app.Activity;

public class SavesRestoring {
	public static void DoSmth(Activity activity) {
	}
}
