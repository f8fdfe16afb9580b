/*
 * Builds SimplePad instances on demand for EntityPoolManager. The libGDX Pool calls newObject only
 * when its free list is empty, and createObject makes a pad from the shared texture region and
 * attaches it to the parent entity.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.actor.SimplePad;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class EntityPoolFactory extends Pool<SimplePad> 
{
	final EntityPoolManager owner;
	
	private final ITextureRegion textureRegion;
	private final VertexBufferObjectManager vertexBufferManager;
	private final IEntity parentEntity;

	EntityPoolFactory(
			final EntityPoolManager pOwner, 
			final ITextureRegion pTextureRegion, 
			final VertexBufferObjectManager pVertexBufferManager,
			final IEntity pParentEntity) 
	{
		owner = pOwner;
		textureRegion = pTextureRegion;
		vertexBufferManager = pVertexBufferManager;
		parentEntity = pParentEntity;
	}

	@Override
	protected SimplePad newObject() 
	{
		return createObject();
	}

	protected SimplePad createObject() 
	{
		SimplePad simplePad = new SimplePad(textureRegion, vertexBufferManager);
		// Attached once per new pad; EntityPoolManager.recycle hides and parks pads rather than
		// detaching them.
		parentEntity.attachChild(simplePad);
		return simplePad;
	}
}
