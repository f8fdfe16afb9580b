/*
 * Wraps ProgressStore for the high score, the play counter and the review flag, and keeps an
 * in-memory first-time flag. create calls ProgressStore.init, and the static readers and writers
 * use that store.
 */
package com.zensarel.game.jump.state;

import android.content.Context;

import com.zensarel.game.jump.util.ProgressStore;

public class GamePrefs {

	public static final String KEY_REVIEW = "key_review";
	public static final String KEY_HIGHSCORE = "key_highscore";
	public static final int SHORT_INTERVAL = 30;
	public static final int LONG_INTERVAL = 60;
	private static final String KEY_PLAYED_TIMES = "key_played_times";
	private static GamePrefs instance;
	private boolean firstTime;

	private GamePrefs(Context context) {
		ProgressStore.init(context);
		firstTime = true;
	}

	public static GamePrefs getInstance() {
		return instance;
	}

	public static GamePrefs create(Context context) {
		instance = new GamePrefs(context);
		return instance;
	}

	public static boolean saveHighscore(int score) {
		boolean saved = false;
		// Only a strictly higher score is written; the stored default is -1, so any score of 0 or
		// more beats an empty store.
		if (getHighscore() < score) {
			ProgressStore.putInt(KEY_HIGHSCORE,
					score, true);
			saved = true;
		}

		return saved;
	}

	public static int getHighscore() {
		return ProgressStore.getInt(KEY_HIGHSCORE, -1);
	}

	public static int getPlayedTimes() {
		return ProgressStore.getInt(KEY_PLAYED_TIMES, 1);
	}

	public static void incrementPlayedTimes() {
		ProgressStore
				.putInt(KEY_PLAYED_TIMES, getPlayedTimes() + 1, true);
	}

	public static boolean shouldAskReview() {
		return getPlayedTimes() >= 5;
	}

	public static void markReviewed() {
		ProgressStore.putBoolean(KEY_REVIEW, true, true);
	}

	/**
	 * Returns true on the first call only, and false after that.
	 */
	public boolean consumeFirstTime() {
		if (firstTime) {
			firstTime = false;
			return true;
		}
		return firstTime;
	}

	public void clearFirstTime() {
		firstTime = false;
	}
}
