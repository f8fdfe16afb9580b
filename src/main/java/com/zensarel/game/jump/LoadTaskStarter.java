/*
 * Runnable posted to the UI thread; each run executes a fresh LoadTask with the stored listener.
 */
package com.zensarel.game.jump;

import com.zensarel.game.jump.util.LoadListener;
import com.zensarel.game.jump.util.LoadTask;

class LoadTaskStarter implements Runnable {
	final JumpActivity activity;
	private final LoadListener callback;

	LoadTaskStarter(JumpActivity activity, LoadListener callback) {
		this.activity = activity;
		this.callback = callback;
	}

    @Override
    public void run() {
        new LoadTask().execute(callback);
    }
}
