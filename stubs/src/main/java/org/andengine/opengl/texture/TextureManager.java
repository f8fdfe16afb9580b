/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.texture;

/** Nothing is uploaded here: textures only keep their state. */
public class TextureManager {
}
