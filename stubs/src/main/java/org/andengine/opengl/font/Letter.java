/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.font;

/** One glyph of a bitmap font: where it sits on the page and how far the pen moves after it. */
public class Letter {
	/**
	 * Unlike AndEngine's Letter, there are no UV coordinates and no kerning table here.
	 */
	public final char mCharacter;
	public final int mTextureX;
	public final int mTextureY;
	public final int mWidth;
	public final int mHeight;
	public final int mOffsetX;
	public final int mOffsetY;
	public final int mAdvance;

	public Letter(char pCharacter, int pTextureX, int pTextureY, int pWidth, int pHeight,
			int pOffsetX, int pOffsetY, int pAdvance) {
		mCharacter = pCharacter;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
		mOffsetX = pOffsetX;
		mOffsetY = pOffsetY;
		mAdvance = pAdvance;
	}
}
