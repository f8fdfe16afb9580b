/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.opengl.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/** A plain view (no GL here): it hands its touches to the engine. */
public class RenderSurfaceView extends View {
	private Engine mEngine;
	private IRendererListener mRendererListener;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(Engine pEngine, IRendererListener pRendererListener) {
		mEngine = pEngine;
		mRendererListener = pRendererListener;
	}

	/** Called when the activity resumes: the surface is (re)made after that, on the main looper. */
	public void onResume() {
		if (mRendererListener == null) {
			return;
		}
		// Unlike AndEngine, whose renderer calls this on the GL thread once its surface exists,
		// this stub posts it to the main thread on every resume.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mRendererListener.onSurfaceCreated();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine == null) {
			return super.onTouchEvent(pEvent);
		}
		mEngine.onTouch(this, pEvent);
		// The view keeps the gesture so that its moves and up come here too.
		return true;
	}
}
