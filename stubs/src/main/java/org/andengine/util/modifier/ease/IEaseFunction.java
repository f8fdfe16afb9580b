/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.util.modifier.ease;

/** Maps elapsed time of a duration to the share of the change done: 0 at the start, 1 at the end. */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
