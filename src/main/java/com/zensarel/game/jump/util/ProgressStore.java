/*
 * Static wrapper over one private SharedPreferences file named "progress". init must run before
 * any get or put, because each of them reads the prefs it sets.
 */
package com.zensarel.game.jump.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored progress in SharedPreferences. The last argument of the puts writes at once (commit)
 * when true, in the background (apply) when false.
 */
public class ProgressStore {

	private static final String PREFS_NAME = "progress";
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	public static void putInt(String key, int value, boolean commitNow) {
		// Each put opens its own editor, so every call is a separate write.
		save(prefs.edit().putInt(key, value), commitNow);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value, boolean commitNow) {
		save(prefs.edit().putBoolean(key, value), commitNow);
	}

	private static void save(SharedPreferences.Editor editor, boolean commitNow) {
		if (commitNow) {
			// commit blocks until the value is written. apply returns at once and writes later.
			editor.commit();
		} else {
			editor.apply();
		}
	}
}
