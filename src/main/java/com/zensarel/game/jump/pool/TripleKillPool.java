/*
 * Supplies ComboText labels for the secondary pool of FloatingTextManager. Pool.obtain calls
 * newObject only when no freed label is waiting, and createTripleKill builds one from the
 * triple_kills.png texture and pandafont.fnt font.
 */
package com.zensarel.game.jump.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.util.FontLoader;
import com.zensarel.game.jump.util.TextureLoader;
import com.zensarel.game.jump.ui.ComboText;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TripleKillPool extends Pool<ComboText> {

	final FloatingTextManager owner;

	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parentEntity;

	TripleKillPool(final FloatingTextManager pOwner, final VertexBufferObjectManager pVertexBufferManager, final IEntity pParentEntity) {
		owner = pOwner;
		vertexBufferManager = pVertexBufferManager;
		parentEntity = pParentEntity;
	}

	@Override
	protected ComboText newObject() {
		return createTripleKill();
	}

	protected ComboText createTripleKill() {
		ComboText tripleKills = new ComboText(TextureLoader.getTexture("triple_kills.png"), FontLoader.getFont("pandafont.fnt"), vertexBufferManager);
		// Source-alpha blending lets the AlphaModifier fade in FloatingTextManager.show render as
		// a fade.
		tripleKills.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Attached once at creation; FloatingTextManager.recycle only hides the label, so it stays
		// in the parent.
		parentEntity.attachChild(tripleKills);
		return tripleKills;
	}

}
