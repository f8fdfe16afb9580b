/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Updates the scene on the main looper, one fixed step of 1/fps seconds per tick, so the looper's
 * clock drives the game. Touches on the render view reach the scene in camera coordinates.
 */
public class Engine {
	private static final int DEFAULT_FPS = 60;

	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final long mTickMillis;
	private final float mTickSeconds;
	private Scene mScene;
	private boolean mRunning;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			// Posted first, so a stop() during the update takes this tick's successor away too.
			mHandler.postDelayed(this, mTickMillis);
			onUpdate(mTickSeconds);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		this(pEngineOptions, DEFAULT_FPS);
	}

	protected Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		mCamera = pEngineOptions.getCamera();
		// At 60 fps, integer division posts a tick every 16 ms, yet each tick reports 1/60 s. Game
		// time therefore runs slightly ahead of the looper clock, whereas AndEngine passes the
		// measured elapsed time.
		mTickMillis = 1000 / pFramesPerSecond;
		mTickSeconds = 1f / pFramesPerSecond;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mTick, mTickMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	protected void onUpdate(float pSecondsElapsed) {
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** From the render view: view pixels become camera pixels (one to one while the view has no size). */
	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (mScene == null) {
			return false;
		}
		int index = pEvent.getActionIndex();
		float x = pEvent.getX(index);
		float y = pEvent.getY(index);
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = x * mCamera.getWidth() / pView.getWidth();
			y = y * mCamera.getHeight() / pView.getHeight();
		}
		return mScene.onSceneTouchEvent(TouchEvent.obtain(x, y, pEvent.getActionMasked(),
				pEvent.getPointerId(index), pEvent));
	}
}
