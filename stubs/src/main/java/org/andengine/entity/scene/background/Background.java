/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/** A plain colour behind the scene; nothing is drawn here, so it only keeps the colour. */
public class Background implements IBackground {
	private float mRed;
	private float mGreen;
	private float mBlue;

	public Background(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}

	/**
	 * Nothing is drawn here, whereas AndEngine clears the screen to this colour.
	 */
	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}
}
