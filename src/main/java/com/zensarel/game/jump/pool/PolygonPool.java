/*
 * Creates Flyer obstacles for the flyer pool of TypedEntityPoolManager. Each new Flyer gets a deep
 * copy of the tiled texture region, a fixed eight-value vertex array and z-index 10, and is
 * attached to the parent entity.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.actor.Flyer;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PolygonPool extends Pool<Flyer> {

	final TypedEntityPoolManager owner;

	private final ITiledTextureRegion tiledRegion;
	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parentEntity;

	PolygonPool(final TypedEntityPoolManager pOwner, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferManager, final IEntity pParentEntity) {
		owner = pOwner;
		tiledRegion = pTiledTextureRegion;
		vertexBufferManager = pVertexBufferManager;
		parentEntity = pParentEntity;
	}

	@Override
	protected Flyer newObject() {
		return createPolygon();
	}

	protected Flyer createPolygon() {
		Flyer p = new Flyer(tiledRegion.deepCopy(), vertexBufferManager);
		if (JumpActivity.enabled) {
			p.setVertices(new float[] { 10.0f, 35.0f, 70.0f, 35.0f, 70.0f, 60.0f, 10.0f, 60.0f });
		} else {
			p.setVertices(new float[] { 10.0f, 35.0f, 70.0f, 35.0f, 70.0f, 60.0f, 10.0f, 60.0f });
		}
		p.setZIndex(10);
		parentEntity.attachChild(p);
		// Re-sorting after the attach is what puts the new Flyer at its z-index 10 position among
		// the parent's children.
		parentEntity.sortChildren();
		return p;
	}
}
