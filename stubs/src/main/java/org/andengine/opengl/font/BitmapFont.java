/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.font;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.opengl.font.exception.LetterNotFoundException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

import android.content.res.AssetManager;

/** A font read from a BMFont text descriptor (common, page and char lines); its page image sits beside it. */
public class BitmapFont implements IFont {
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");

	private final HashMap<Character, Letter> mLetters = new HashMap<Character, Letter>();
	private ITexture mTexture;
	private float mLineHeight;

	public BitmapFont(TextureManager pTextureManager, AssetManager pAssetManager, String pAssetPath) {
		String folder = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
		int width = 0;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(pAssetManager.open(pAssetPath), "UTF-8"));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					String tag = line.trim().split("\\s+")[0];
					Map<String, String> values = new HashMap<String, String>();
					Matcher matcher = ATTRIBUTE.matcher(line);
					while (matcher.find()) {
						values.put(matcher.group(1), matcher.group(2).replace("\"", ""));
					}
					// Info and kerning lines are skipped, and all pages share the one texture made
					// from the common line, while AndEngine also reads kernings and keeps a
					// texture per page.
					if (tag.equals("common")) {
						mLineHeight = Integer.parseInt(values.get("lineHeight"));
						width = Integer.parseInt(values.get("scaleW"));
						mTexture = new BitmapTextureAtlas(pTextureManager, width, Integer.parseInt(values.get("scaleH")), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
					} else if (tag.equals("page")) {
						// The page image must be there, as it would be uploaded on a device.
						pAssetManager.open(folder + values.get("file")).close();
					} else if (tag.equals("char")) {
						char character = (char) Integer.parseInt(values.get("id"));
						mLetters.put(character, new Letter(character, Integer.parseInt(values.get("x")), Integer.parseInt(values.get("y")),
								Integer.parseInt(values.get("width")), Integer.parseInt(values.get("height")),
								Integer.parseInt(values.get("xoffset")), Integer.parseInt(values.get("yoffset")),
								Integer.parseInt(values.get("xadvance"))));
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// Read failures come out as IllegalArgumentException here, while AndEngine's
			// BitmapFont throws its FontException.
			throw new IllegalArgumentException("Cannot read font " + pAssetPath + " or its page image", e);
		}
		mTexture.load();
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getLineHeight() {
		return mLineHeight;
	}

	@Override
	public Letter getLetter(char pChar) throws LetterNotFoundException {
		Letter letter = mLetters.get(pChar);
		if (letter == null) {
			throw new LetterNotFoundException("Letter '" + pChar + "' not found");
		}
		return letter;
	}
}
