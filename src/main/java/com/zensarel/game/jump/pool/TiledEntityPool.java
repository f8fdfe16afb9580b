/*
 * Creates SpriteItem tiles for the pool of TiledEntityPoolManager. Pool.obtain falls back to
 * newObject only when no freed item waits; each new item shares one tiled texture region and
 * vertex buffer manager, uses source-alpha blending, and is attached to the parent once.
 */
package com.zensarel.game.jump.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.ui.SpriteItem;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TiledEntityPool extends Pool<SpriteItem> {

	final TiledEntityPoolManager owner;

	private final ITiledTextureRegion tiledRegion;
	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parentEntity;

	TiledEntityPool(final TiledEntityPoolManager pOwner, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferManager, final IEntity pParentEntity) {
		owner = pOwner;
		tiledRegion = pTiledTextureRegion;
		vertexBufferManager = pVertexBufferManager;
		parentEntity = pParentEntity;
	}

	@Override
	protected SpriteItem newObject() {
		return createTiledEntity();
	}

	protected SpriteItem createTiledEntity() {
		SpriteItem item = new SpriteItem(tiledRegion, vertexBufferManager);
		// Blending is needed for the 0.8 alpha that TiledEntityPoolManager.obtain sets to show as
		// translucent.
		item.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		parentEntity.attachChild(item);
		return item;
	}
}
