/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.sprite.vbo;

import org.andengine.opengl.vbo.IVertexBufferObject;

/**
 * Declares none of the update methods that AndEngine's sprite buffer interface has.
 */
public interface ISpriteVertexBufferObject extends IVertexBufferObject {
}
