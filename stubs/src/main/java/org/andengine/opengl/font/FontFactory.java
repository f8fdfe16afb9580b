/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.TextureManager;

import android.content.res.AssetManager;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		// Any path is accepted here, while AndEngine throws IllegalStateException unless the path
		// is empty or ends with '/'.
		sAssetBasePath = pAssetBasePath;
	}

	/** Reads a BMFont text descriptor named relative to the asset base path. */
	public static BitmapFont createFromAsset(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath) {
		return new BitmapFont(pTextureManager, pAssetManager, sAssetBasePath + pAssetPath);
	}
}
