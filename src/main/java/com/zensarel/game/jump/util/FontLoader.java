/*
 * Holds one bitmap font in a static field. load must run before getFont, which returns null until
 * then.
 */
package com.zensarel.game.jump.util;

import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.ui.activity.BaseGameActivity;

/** The one bitmap font, fonts/pandafont.fnt, kept under its file name. */
public class FontLoader {

	private static IFont font;

	public static void load(BaseGameActivity activity) {
		// The font file is named relative to FontFactory's asset base path.
		font = FontFactory.createFromAsset(activity.getTextureManager(), activity.getAssets(),
				"pandafont.fnt");
	}

	/** Only "pandafont.fnt" is ever asked for. */
	public static IFont getFont(String name) {
		return font;
	}
}
