/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

import android.content.Context;
import android.graphics.BitmapFactory;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		// Any path is accepted here, while AndEngine throws IllegalStateException unless the path
		// is empty or ends with '/'.
		sAssetBasePath = pAssetBasePath;
	}

	/** The region takes the image's size, read from the asset; it must fit the atlas at x, y. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		String path = sAssetBasePath + pAssetPath;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = pContext.getAssets().open(path);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset " + path, e);
		}
		if (options.outWidth <= 0 || pX + options.outWidth > pAtlas.getWidth() || pY + options.outHeight > pAtlas.getHeight()) {
			throw new IllegalArgumentException("Asset " + path + " (" + options.outWidth + "x" + options.outHeight
					+ ") is no image or does not fit its " + pAtlas.getWidth() + "x" + pAtlas.getHeight() + " atlas");
		}
		return new TextureRegion(pAtlas, pX, pY, options.outWidth, options.outHeight);
	}
}
