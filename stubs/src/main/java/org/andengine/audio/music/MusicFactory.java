/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** The asset must exist, though nothing is decoded. */
	public static Music createMusicFromAsset(Context pContext, String pAssetPath) {
		try {
			pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		} catch (IOException e) {
			// AndEngine's factory declares IOException; here a missing asset throws this unchecked
			// exception instead.
			throw new IllegalArgumentException("Missing asset " + sAssetBasePath + pAssetPath, e);
		}
		return new Music();
	}
}
