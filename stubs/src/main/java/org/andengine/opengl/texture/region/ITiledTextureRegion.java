/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.texture.region;

/** Its width and height are those of the first tile. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);

	@Override
	ITiledTextureRegion deepCopy();
}
