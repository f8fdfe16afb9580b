/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A layer whose sprite children, all cut from one texture, are drawn in one batch (nothing is drawn here). */
public class SpriteGroup extends Entity {
	/**
	 * All three arguments are ignored here, while AndEngine's SpriteGroup uses them to build the
	 * batch it draws its children with.
	 */
	public SpriteGroup(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super();
	}
}
