/*
 * Supplies score Text labels for the TYPE_SCORE path of FloatingTextManager. Each new label uses
 * pandafont.fnt, starts as "0", is centred horizontally, gets alpha blending so fade-outs render,
 * and is attached to the shared parent.
 */
package com.zensarel.game.jump.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.util.FontLoader;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

class TextPool extends Pool<Text> {

	final FloatingTextManager owner;

	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parentEntity;

	TextPool(final FloatingTextManager pOwner, final VertexBufferObjectManager pVertexBufferManager, final IEntity pParentEntity) {
		owner = pOwner;
		vertexBufferManager = pVertexBufferManager;
		parentEntity = pParentEntity;
	}

	@Override
	protected Text newObject() {
		return createText();
	}

	protected Text createText() {
		// 20 is the label's character capacity; "+" plus any int, at most 12 characters as in
		// "+-2147483648", fits in it.
		Text scoreText = new Text(0, 0, FontLoader.getFont("pandafont.fnt"), "0", 20, new TextOptions(HorizontalAlign.CENTER), vertexBufferManager);
		scoreText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		parentEntity.attachChild(scoreText);
		return scoreText;
	}

}
