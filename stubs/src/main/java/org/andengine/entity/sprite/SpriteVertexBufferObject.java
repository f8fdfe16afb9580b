/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.sprite;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** The buffer a sprite makes for itself when given only the manager; nothing is uploaded. */
class SpriteVertexBufferObject implements ITiledSpriteVertexBufferObject {
	private final VertexBufferObjectManager mVertexBufferObjectManager;

	SpriteVertexBufferObject(final VertexBufferObjectManager pVertexBufferObjectManager) {
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
