/*
 * A sprite backdrop with a text child that shows a number or a string of up to 20 characters. Each
 * update re-centers the text, because its width changes with the string.
 */
package com.zensarel.game.jump.hud;

import com.zensarel.game.jump.util.LayoutUtil;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class ScoreLabel extends Sprite {

	private Text text;

	public ScoreLabel(float pX, float pY, ITextureRegion pTextureRegion,
			IFont font, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		text = new Text(0, 0, font, "0", 20, new TextOptions(
				HorizontalAlign.CENTER), pVertexBufferObjectManager);
		// Centered against the sprite's unscaled size.
		LayoutUtil.centerIn(text, mWidth, mHeight);
		attachChild(text);
	}

	public void setValue(int result) {
		text.setText(String.valueOf(result));
		LayoutUtil.centerIn(text, mWidth, mHeight);
	}

	public void setText(String result) {
		text.setText(result);
		LayoutUtil.centerIn(text, mWidth, mHeight);
	}
}
