/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.texture;

/** Nothing is uploaded here: load() only marks the texture as loaded. */
public abstract class Texture implements ITexture {
	private boolean mLoaded;

	@Override
	public void load() {
		mLoaded = true;
	}

	public boolean isLoadedToHardware() {
		return mLoaded;
	}
}
