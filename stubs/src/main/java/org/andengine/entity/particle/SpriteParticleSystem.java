/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.particle;

/** Only named as a field type by the game; never built. */
public class SpriteParticleSystem {
}
