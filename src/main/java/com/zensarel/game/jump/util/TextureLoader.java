/*
 * Static registry of texture regions: single textures in one map and texture-packer packs in
 * another. Every lookup by name ends in found, which throws IllegalArgumentException naming the
 * missing region instead of returning null. Loaders call init, build textures with loadTexture or
 * packs with loadPack, and register them with putTexture or putPack. Tiled regions are assembled
 * from numbered frames of one pack. The several one-name get and load methods all end in
 * getRegion.
 */
package com.zensarel.game.jump.util;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Texture packs and single textures, kept by name. A region is looked up by its file name among
 * the single textures first, then in every pack in the order they were put.
 */
public class TextureLoader {

	/**
	 * A LinkedHashMap once init has run; it keeps the order in which packs are put, and that order
	 * sets the lookup order.
	 */
	private static HashMap<String, TexturePackTextureRegionLibrary> packs;
	private static HashMap<String, ITextureRegion> textures;

	/** Called before every load, so it keeps whatever is already loaded. */
	public static void init() {
		// Both maps are created together, and only on the first call, so later calls keep what is
		// already registered.
		if (packs == null) {
			packs = new LinkedHashMap<String, TexturePackTextureRegionLibrary>();
			textures = new HashMap<String, ITextureRegion>();
		}
	}

	public static TexturePackTextureRegionLibrary loadPack(BaseGameActivity activity, String basePath,
			String xml) {
		// A new loader is built for each pack. The library it returns is not found by name until
		// putPack registers it.
		return new TexturePackLoader(activity.getAssets(), activity.getTextureManager())
				.loadFromAsset(xml, basePath);
	}

	public static void putPack(String name, TexturePackTextureRegionLibrary pack) {
		packs.put(name, pack);
	}

	/** The file is named relative to the atlas factory's base path, gfx/; w and h size its atlas. */
	public static ITextureRegion loadTexture(BaseGameActivity activity, String file, int w, int h) {
		// The atlas is w by h and holds only this image at 0,0, so it must be at least as large as
		// the image.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(activity.getTextureManager(), w, h,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,
				activity, file, 0, 0);
		// load hands the atlas to the texture manager, which puts it on the GPU; the region draws
		// from it only after that.
		atlas.load();
		return region;
	}

	public static ITextureRegion loadRegion(BaseGameActivity activity, String path, int w, int h) {
		return loadTexture(activity, path, w, h);
	}

	public static void putTexture(String name, ITextureRegion region) {
		textures.put(name, region);
	}

	public static ITextureRegion getRegion(String name) {
		ITextureRegion region = textures.get(name);
		// A name in the single textures wins. Otherwise the first pack that has it wins: once
		// region is set, the null check skips the later packs even though the loop goes on. A name
		// in two packs resolves to the one put first.
		for (TexturePackTextureRegionLibrary pack : packs.values()) {
			if (region == null) {
				region = pack.get(name);
			}
		}
		return found(region, name);
	}

	/**
	 * getTextureRegion, getTexture and the one-argument loadTexture are other names for getRegion.
	 */
	public static ITextureRegion getTextureRegion(String name) {
		return getRegion(name);
	}

	public static ITextureRegion getTexture(String name) {
		return getRegion(name);
	}

	public static ITextureRegion loadTexture(String name) {
		return getRegion(name);
	}

	/** Frames prefix1.png .. prefixN.png of the named pack. */
	public static TiledTextureRegion getTiledRegion(String pack, String prefix, int frames) {
		ITextureRegion[] regions = new ITextureRegion[frames];
		for (int i = 0; i < frames; i++) {
			// For prefix "a_" and 10 frames, the names are a_1.png to a_10.png, so array index 0
			// holds frame 1. A missing frame throws through found.
			regions[i] = found(packs.get(pack).get(prefix + (i + 1) + ".png"), prefix + (i + 1) + ".png");
		}
		return getTiledRegion(pack, regions);
	}

	public static TiledTextureRegion loadTiled(String pack, String prefix, int frames) {
		return getTiledRegion(pack, prefix, frames);
	}

	/** The name only labels the regions; they share the first one's texture. */
	public static TiledTextureRegion getTiledRegion(String name, ITextureRegion[] regions) {
		// The tiled region is built on the texture of regions[0], so all the regions must lie on
		// that one texture. An empty array throws.
		return new TiledTextureRegion(regions[0].getTexture(), regions);
	}

	private static ITextureRegion found(ITextureRegion region, String name) {
		if (region == null) {
			// A missing name fails here, at lookup, with the name in the message.
			throw new IllegalArgumentException("No texture region " + name);
		}
		return region;
	}
}
