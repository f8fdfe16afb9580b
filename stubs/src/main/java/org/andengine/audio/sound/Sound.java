/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.audio.sound;

/** No audio device here: a sound only counts how often it was played. */
public class Sound {
	private int mPlayCount;

	public void play() {
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}
}
