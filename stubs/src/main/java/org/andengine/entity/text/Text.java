/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A string in a font, holding at most its capacity of characters. Its width is the widest line's
 * sum of glyph advances, its height the font's line height per line.
 */
public class Text extends RectangularShape {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private final TextOptions mTextOptions;
	private CharSequence mText;

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
			final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText,
			final int pCharactersMaximum, final TextOptions pTextOptions,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		mTextOptions = pTextOptions;
		setText(pText);
		setScaleCenter(mWidth * 0.5f, mHeight * 0.5f);
		setRotationCenter(mWidth * 0.5f, mHeight * 0.5f);
	}

	public CharSequence getText() {
		return mText;
	}

	/** The size follows the new text; the scale and rotation centres do not. */
	public void setText(final CharSequence pText) {
		// Text longer than the capacity throws IllegalArgumentException here, while AndEngine
		// throws its OutOfCharactersException.
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' is longer than the capacity " + mCharactersMaximum);
		}
		mText = pText;

		float width = 0;
		float lineWidth = 0;
		int lines = 1;
		for (int i = 0; i < pText.length(); i++) {
			final char c = pText.charAt(i);
			if (c == '\n') {
				lines++;
				lineWidth = 0;
			} else {
				lineWidth += mFont.getLetter(c).mAdvance;
				width = Math.max(width, lineWidth);
			}
		}
		setSize(width, lines * mFont.getLineHeight());
	}
}
