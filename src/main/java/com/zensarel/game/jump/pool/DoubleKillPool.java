/*
 * Supplies ComboText labels for the primary pool of FloatingTextManager. Pool.obtain calls
 * newObject only when no freed label is waiting, and createDoubleKill builds one from the
 * double_kills.png texture and pandafont.fnt font.
 */
package com.zensarel.game.jump.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.util.FontLoader;
import com.zensarel.game.jump.util.TextureLoader;
import com.zensarel.game.jump.ui.ComboText;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DoubleKillPool extends Pool<ComboText> {

	final FloatingTextManager owner;

	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parentEntity;

	DoubleKillPool(final FloatingTextManager pOwner, final VertexBufferObjectManager pVertexBufferManager, final IEntity pParentEntity) {
		owner = pOwner;
		vertexBufferManager = pVertexBufferManager;
		parentEntity = pParentEntity;
	}

	@Override
	protected ComboText newObject() {
		return createDoubleKill();
	}

	protected ComboText createDoubleKill() {
		ComboText doubleKills = new ComboText(TextureLoader.getTexture("double_kills.png"), FontLoader.getFont("pandafont.fnt"), vertexBufferManager);
		// Source-alpha blending lets the AlphaModifier fade in FloatingTextManager.show render as
		// a fade.
		doubleKills.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Attached once at creation; FloatingTextManager.recycle only hides the label, so it stays
		// in the parent.
		parentEntity.attachChild(doubleKills);
		return doubleKills;
	}

}
