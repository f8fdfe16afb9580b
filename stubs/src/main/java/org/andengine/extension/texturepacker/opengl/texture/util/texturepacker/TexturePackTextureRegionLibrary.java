/* Stand-in for the AndEngine GLES2 TexturePacker extension, not served by any registry here: only the members this game calls. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

import org.andengine.opengl.texture.region.TextureRegion;

/** The regions of one texture-pack page, by their src name. */
public class TexturePackTextureRegionLibrary {
	private final HashMap<String, TextureRegion> mRegions = new HashMap<String, TextureRegion>();

	public void put(String pSource, TextureRegion pTextureRegion) {
		// Regions are keyed only by src here, while AndEngine's library also keys them by id.
		mRegions.put(pSource, pTextureRegion);
	}

	/** Null when the page has no region of that name. */
	public TextureRegion get(String pSource) {
		return mRegions.get(pSource);
	}
}
