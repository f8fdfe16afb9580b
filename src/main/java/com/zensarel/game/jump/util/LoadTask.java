/*
 * AsyncTask that carries one listener from a background thread to the UI thread.
 */
package com.zensarel.game.jump.util;

import android.os.AsyncTask;

/**
 * Runs the listener's load in the background, then its onLoaded on the UI thread. Started on the
 * UI thread with execute(listener).
 */
public class LoadTask extends AsyncTask<LoadListener, Void, LoadListener> {

	@Override
	protected LoadListener doInBackground(LoadListener... listeners) {
		// Only the first listener passed to execute is used. Returning it is what hands it to
		// onPostExecute.
		listeners[0].load();
		return listeners[0];
	}

	@Override
	protected void onPostExecute(LoadListener listener) {
		listener.onLoaded();
	}
}
