/* Stand-in for the AndEngine GLES2 TexturePacker extension, not served by any registry here: only the members this game calls. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import android.content.res.AssetManager;

/** Reads a pack page: <texture file= width= height=> with <textureregion src= x= y= width= height=/> children. */
public class TexturePackLoader {
	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;

	public TexturePackLoader(AssetManager pAssetManager, TextureManager pTextureManager) {
		mAssetManager = pAssetManager;
		mTextureManager = pTextureManager;
	}

	/** The page image named by the XML is looked for in the same base path. */
	public TexturePackTextureRegionLibrary loadFromAsset(String pAssetPath, String pAssetBasePath) {
		// This returns the region library directly, where AndEngine returns a TexturePack that
		// holds it, and any failure comes out as IllegalArgumentException instead of AndEngine's
		// TexturePackParseException.
		TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		try {
			InputStream in = mAssetManager.open(pAssetBasePath + pAssetPath);
			Element page;
			try {
				page = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
			// The page image must be there, as it would be uploaded on a device.
			mAssetManager.open(pAssetBasePath + page.getAttribute("file")).close();
			BitmapTextureAtlas texture = new BitmapTextureAtlas(mTextureManager, Integer.parseInt(page.getAttribute("width")),
					Integer.parseInt(page.getAttribute("height")), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			NodeList regions = page.getElementsByTagName("textureregion");
			for (int i = 0; i < regions.getLength(); i++) {
				Element region = (Element) regions.item(i);
				library.put(region.getAttribute("src"), new TextureRegion(texture, Integer.parseInt(region.getAttribute("x")),
						Integer.parseInt(region.getAttribute("y")), Integer.parseInt(region.getAttribute("width")),
						Integer.parseInt(region.getAttribute("height"))));
			}
			texture.load();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read texture pack " + pAssetBasePath + pAssetPath + " or its page image", e);
		}
		return library;
	}
}
