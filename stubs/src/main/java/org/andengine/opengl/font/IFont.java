/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.font;

import org.andengine.opengl.font.exception.LetterNotFoundException;
import org.andengine.opengl.texture.ITexture;

public interface IFont {
	ITexture getTexture();

	float getLineHeight();

	Letter getLetter(char pChar) throws LetterNotFoundException;
}
