/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Tiles are whole regions of one texture; position and size are those of tile 0. */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getTextureX() {
		// This always answers from tile 0, while AndEngine's tiled region tracks a current tile
		// index and answers from that tile.
		return mTextureRegions[0].getTextureX();
	}

	@Override
	public float getTextureY() {
		return mTextureRegions[0].getTextureY();
	}

	@Override
	public float getWidth() {
		return mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}

	@Override
	public int getTileCount() {
		return mTextureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	@Override
	public TiledTextureRegion deepCopy() {
		ITextureRegion[] copies = new ITextureRegion[mTextureRegions.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = mTextureRegions[i].deepCopy();
		}
		return new TiledTextureRegion(mTexture, copies);
	}
}
