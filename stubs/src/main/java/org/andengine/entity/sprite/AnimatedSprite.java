/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Steps through tiles as it is updated. Frames are positions in the frame array (or tiles
 * 0..n-1 without one), each shown for its duration in ms. A loop count of -1 runs forever, 0 plays
 * once, n plays n more times; when the loops run out it stays on the last frame.
 */
public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUSLY = -1;

	private boolean mAnimationRunning;
	private boolean mAnimationStarted;
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationDuration;
	private int mInitialLoopCount;
	private int mRemainingLoopCount;
	private float mAnimationProgress; // ms into the current pass
	private int mCurrentFrame;
	private IAnimationListener mAnimationListener;
	private int mAnimationGeneration; // counts animate and stop calls, so an update sees when a listener made one

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}

	/** Every tile for the same time, forever. */
	public void animate(final long pFrameDurationEach) {
		animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, null, pLoop ? LOOP_CONTINUOUSLY : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUSLY : 0, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		animate(pFrameDurations, pFrames, pLoopCount, null);
	}

	/** Starts on the next update, which shows the first frame and tells the listener. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		// Nothing checks here that the durations and frames have the same length, while
		// AndEngine's animate throws IllegalArgumentException when they differ.
		long duration = 0;
		for (long frameDuration : pFrameDurations) {
			duration += frameDuration;
		}
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mAnimationDuration = duration;
		mInitialLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mAnimationListener = pAnimationListener;
		mAnimationProgress = 0;
		mAnimationStarted = false;
		mAnimationRunning = true;
		mAnimationGeneration++;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
		mAnimationGeneration++;
	}

	public void stopAnimation(final int pTileIndex) {
		stopAnimation();
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			updateAnimation(pSecondsElapsed);
		}
	}

	private void updateAnimation(final float pSecondsElapsed) {
		// A listener may call animate or stopAnimation; then this update leaves the sprite alone.
		final int generation = mAnimationGeneration;
		final IAnimationListener listener = mAnimationListener;
		if (!mAnimationStarted) {
			mAnimationStarted = true;
			mCurrentFrame = 0;
			showFrame(0);
			if (listener != null) {
				listener.onAnimationStarted(this, mInitialLoopCount);
				if (generation != mAnimationGeneration) {
					return;
				}
				listener.onAnimationFrameChanged(this, -1, 0);
				if (generation != mAnimationGeneration) {
					return;
				}
			}
		}

		mAnimationProgress += pSecondsElapsed * 1000;
		boolean finished = false;
		while (mAnimationProgress >= mAnimationDuration && mAnimationDuration > 0) {
			if (mInitialLoopCount != LOOP_CONTINUOUSLY && mRemainingLoopCount == 0) {
				finished = true;
				break;
			}
			mAnimationProgress -= mAnimationDuration;
			if (mInitialLoopCount != LOOP_CONTINUOUSLY) {
				mRemainingLoopCount--;
			}
			if (listener != null) {
				listener.onAnimationLoopFinished(this, mRemainingLoopCount, mInitialLoopCount);
				if (generation != mAnimationGeneration) {
					return;
				}
			}
		}

		final int frame = finished ? mFrameDurations.length - 1 : frameAt(mAnimationProgress);
		if (frame != mCurrentFrame) {
			final int oldFrame = mCurrentFrame;
			mCurrentFrame = frame;
			showFrame(frame);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrame, frame);
				if (generation != mAnimationGeneration) {
					return;
				}
			}
		}

		if (finished || mAnimationDuration <= 0) {
			mAnimationRunning = false;
			if (listener != null) {
				listener.onAnimationFinished(this);
			}
		}
	}

	private int frameAt(final float pProgress) {
		float end = 0;
		for (int i = 0; i < mFrameDurations.length; i++) {
			end += mFrameDurations[i];
			if (pProgress < end) {
				return i;
			}
		}
		return mFrameDurations.length - 1;
	}

	private void showFrame(final int pFrame) {
		setCurrentTileIndex(mFrames == null ? pFrame : mFrames[pFrame]);
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
