/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A texture region as big as the region; sprites may share one vertex buffer. */
public class Sprite extends RectangularShape {
	protected final ITextureRegion mTextureRegion;
	protected final ISpriteVertexBufferObject mSpriteVertexBufferObject;
	protected boolean mFlippedHorizontal;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion, new SpriteVertexBufferObject(pVertexBufferObjectManager));
	}

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
			final ISpriteVertexBufferObject pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		mTextureRegion = pTextureRegion;
		mSpriteVertexBufferObject = pSpriteVertexBufferObject;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public ISpriteVertexBufferObject getVertexBufferObject() {
		return mSpriteVertexBufferObject;
	}

	public boolean isFlippedHorizontal() {
		return mFlippedHorizontal;
	}

	/** Mirrors the image only; position and outline stay. */
	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
		// Only the flag is stored in this stub, while AndEngine's Sprite also updates its texture
		// coordinates so the mirrored image is drawn.
		mFlippedHorizontal = pFlippedHorizontal;
	}
}
