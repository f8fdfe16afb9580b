/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.texture;

/** Filtering and alpha only matter to GL, which draws nothing here. */
public class TextureOptions {
	/**
	 * This holds no filter or alpha settings, unlike AndEngine's constant.
	 */
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
