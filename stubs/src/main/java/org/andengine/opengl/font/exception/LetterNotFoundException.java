/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.font.exception;

public class LetterNotFoundException extends RuntimeException {
	public LetterNotFoundException(String pMessage) {
		super(pMessage);
	}
}
