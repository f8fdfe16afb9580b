/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.util;

/** No GL here: the state calls do nothing. */
public class GLState {
	public boolean enableDither() {
		return false;
	}

	/**
	 * These have empty bodies here, while AndEngine keeps a model-view matrix stack for them.
	 */
	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(float pX, float pY, float pZ) {
	}
}
