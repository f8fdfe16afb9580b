/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/** An entity with an outline: it can be touched and tested for collisions. Nothing is drawn. */
public abstract class Shape extends Entity implements IShape {
	protected int mBlendFunctionSource;
	protected int mBlendFunctionDestination;

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	/** Only kept: there is no GL here. */
	@Override
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	/** The GL set-up before drawing; nothing to set up here, subclasses may add theirs. */
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}

	/** Not taken unless a subclass says so. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
