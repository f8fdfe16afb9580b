/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * onCreate makes the engine and the content view. Once the render view has its renderer and the
 * activity runs, the game is built: resources, scene (handed to the engine), populate, and then
 * the engine updates, while the activity is resumed.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private boolean mGamePopulated;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mRenderSurfaceView.onResume();
		if (mGamePopulated) {
			mEngine.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// AndEngine also pauses the render view here; this stub only stops the engine.
		mEngine.stop();
	}

	@Override
	public void onSurfaceCreated() {
		if (!mGameCreated) {
			mGameCreated = true;
			onCreateGame();
		}
	}

	private void onCreateGame() {
		try {
			onCreateResources(new OnCreateResourcesCallback() {
				@Override
				public void onCreateResourcesFinished() {
					onResourcesCreated();
				}
			});
		} catch (Exception e) {
			// AndEngine logs a failed build step and carries on; this stub rethrows it unchecked,
			// here and in the two steps below.
			throw new RuntimeException(e);
		}
	}

	private void onResourcesCreated() {
		try {
			onCreateScene(new OnCreateSceneCallback() {
				@Override
				public void onCreateSceneFinished(Scene pScene) {
					mEngine.setScene(pScene);
					onSceneCreated(pScene);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void onSceneCreated(Scene pScene) {
		try {
			onPopulateScene(pScene, new OnPopulateSceneCallback() {
				@Override
				public void onPopulateSceneFinished() {
					mGamePopulated = true;
					if (isResumed()) {
						mEngine.start();
					}
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}
}
