/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.view;

/** Told by the render view when its surface is there, which is when the game may be built. */
public interface IRendererListener {
	/**
	 * AndEngine passes a GLState here; this stub passes nothing.
	 */
	void onSurfaceCreated();
}
