/*
 * Pool of FallingItem knots tagged KnotPoolManager.TYPE_0. Each new knot gets its own copy of the
 * texture region and is attached to the parent entity when created. The first knot this pool
 * creates while the manager's buffer field is still null records its vertex buffer there.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.FallingItem;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class KnotPool0 extends Pool<FallingItem> {
	private final ITextureRegion region;
	private final VertexBufferObjectManager vertexBufferObjectManager;
	private final IEntity parent;

	final KnotPoolManager owner;

	KnotPool0(KnotPoolManager owner, ITextureRegion region,
			VertexBufferObjectManager vbo, IEntity parent) {
		super();

		this.owner = owner;
		this.region = region;
		this.vertexBufferObjectManager = vbo;
		this.parent = parent;
	}

	protected FallingItem createKnot() {
		FallingItem item;
		// Checks the field on the owning manager, which the manager's other pools also read and
		// write, not state held in this pool.
		if (owner.sharedVertexBufferObject == null) {
			item = new FallingItem(KnotPoolManager.TYPE_0, region.deepCopy(),
					vertexBufferObjectManager);
			owner.sharedVertexBufferObject = item.getVertexBufferObject();
		} else {
			item = new FallingItem(KnotPoolManager.TYPE_0, region.deepCopy(),
					vertexBufferObjectManager);
		}

		// Attaching at creation means free knots stay in the scene; recycling only hides them.
		parent.attachChild(item);

		return item;
	}

	@Override
	protected FallingItem newObject() {
		return createKnot();
	}

}
