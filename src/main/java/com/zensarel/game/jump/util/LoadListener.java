/*
 * Any loader implements both methods; LoadTask calls load and then onLoaded on the same object.
 */
package com.zensarel.game.jump.util;

/**
 * The two halves of a LoadTask: load runs on the task's background thread, onLoaded after it on
 * the UI thread.
 */
public interface LoadListener {
	void load();

	void onLoaded();
}
