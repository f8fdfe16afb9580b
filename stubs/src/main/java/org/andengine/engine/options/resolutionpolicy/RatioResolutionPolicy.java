/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.engine.options.resolutionpolicy;

/** Would keep the camera's ratio on a GL surface; there is none here to lay out. */
public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float pCameraWidth, float pCameraHeight) {
	}
}
