/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.audio.music;

/** No audio device here: music only keeps its state. */
public class Music {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1.0f;

	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			mPlaying = true;
			mPaused = false;
		}
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public float getVolume() {
		return mVolume;
	}
}
