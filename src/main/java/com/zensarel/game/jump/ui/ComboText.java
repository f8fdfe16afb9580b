/*
 * Declares a ScoreLabel that is always built at 0,0 from a region, a font and a buffer manager.
 */
package com.zensarel.game.jump.ui;

import com.zensarel.game.jump.hud.ScoreLabel;

import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The double and triple kill label: a ScoreLabel (the image with its text centred on it) that
 * starts at 0,0 and takes its text through setLabel.
 */
public class ComboText extends ScoreLabel {

	public ComboText(ITextureRegion pTextureRegion, IFont pFont, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTextureRegion, pFont, pVertexBufferObjectManager);
	}

	/**
	 * Passes the string straight to ScoreLabel's setText.
	 */
	public void setLabel(String pLabel) {
		setText(pLabel);
	}
}
