/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A filled rectangle in the entity's colour (nothing is drawn here). */
public class Rectangle extends RectangularShape {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The buffer manager is ignored, whereas AndEngine builds the vertex buffer with it.
		super(pX, pY, pWidth, pHeight);
	}
}
