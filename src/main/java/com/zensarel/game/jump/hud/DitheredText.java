/*
 * Draws HUD text with GL dithering switched on, then hands off to the normal Text drawing; HudView
 * uses it for the score readout.
 */
package com.zensarel.game.jump.hud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DitheredText extends Text {
	final HudView owner;

	DitheredText(HudView owner, float x, float y, IFont font,
			CharSequence string, int capacity, TextOptions options,
			VertexBufferObjectManager vbo) {
		super(x, y, font, string, capacity, options, vbo);
		this.owner = owner;
	}

	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		// Dithering is set before super.preDraw runs, so it is already active when the text's own
		// GL setup happens.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
