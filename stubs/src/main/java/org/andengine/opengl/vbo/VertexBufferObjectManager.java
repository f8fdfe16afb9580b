/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.vbo;

/** Nothing is uploaded: the manager only stands where the engine's calls pass it. */
public class VertexBufferObjectManager {
}
