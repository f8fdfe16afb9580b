/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.texture;

/** Nothing is uploaded here, so load() has nothing to do. */
public abstract class Texture implements ITexture {
	/**
	 * The body is empty here, while AndEngine's load() hands the texture to its TextureManager to
	 * be uploaded.
	 */
	@Override
	public void load() {
	}
}
