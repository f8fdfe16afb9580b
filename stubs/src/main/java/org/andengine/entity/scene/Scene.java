/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.scene;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of a tree, with its background, an optional child scene over it, touch areas and a
 * scene touch listener. The engine calls onUpdate each frame and onSceneTouchEvent for each touch
 * (scene coordinates).
 */
public class Scene extends Entity {
	private IBackground mBackground = new Background(0, 0, 0);
	private boolean mBackgroundEnabled = true;

	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	private final CopyOnWriteArrayList<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();

	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	private final HashSet<Integer> mOnSceneTouchListenerBindings = new HashSet<Integer>();

	public Scene() {
	}

	// background

	public void setBackground(final IBackground pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	// child scene

	public Scene getChildScene() {
		return mChildScene;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	/**
	 * The child is updated and touched with this scene. modalUpdate: this scene's own background,
	 * modifiers, handlers and children stand still while the child is up. modalTouch: touches the
	 * child does not take do not reach this scene. modalDraw is only kept (nothing is drawn).
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
			final boolean pModalTouch) {
		// pModalDraw is never stored here, whereas AndEngine keeps it so that it does not draw
		// this scene while the child scene is up.
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	// update

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			if (mBackgroundEnabled && mBackground != null) {
				mBackground.onUpdate(pSecondsElapsed);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// touch

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	/** The last registered area is tried first. */
	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalBackToFront = false;
	}

	/** An area that takes a down gets that pointer's later events, even outside it, until up or cancel. */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled && !mTouchAreaBindingOnActionMoveEnabled) {
			mTouchAreaBindings.clear();
		}
	}

	/** Likewise for an area that takes a move. */
	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
		if (!pEnabled && !mTouchAreaBindingOnActionDownEnabled) {
			mTouchAreaBindings.clear();
		}
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** When the scene touch listener takes a down, it gets that pointer's later events straight away, until up or cancel. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			mOnSceneTouchListenerBindings.clear();
		}
	}

	/**
	 * The child scene first; then an area bound to this pointer; then the scene touch listener if
	 * bound; then the touch areas that contain the point, in traversal order; then the scene touch
	 * listener. Returns true once something took the event.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return false;
			}
		}

		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final Integer pointerID = Integer.valueOf(pSceneTouchEvent.getPointerID());
		final boolean down = pSceneTouchEvent.isActionDown();
		final boolean move = pSceneTouchEvent.isActionMove();
		final boolean ending = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();

		if (down) {
			// a binding whose up never came here (a child scene took it) ends with the next down
			mTouchAreaBindings.remove(pointerID);
			mOnSceneTouchListenerBindings.remove(pointerID);
		}

		final ITouchArea boundArea = ending ? mTouchAreaBindings.remove(pointerID) : mTouchAreaBindings.get(pointerID);
		if (boundArea != null) {
			if (mTouchAreas.contains(boundArea) && touchArea(boundArea, pSceneTouchEvent, x, y)) {
				return true;
			}
		}

		if (ending ? mOnSceneTouchListenerBindings.remove(pointerID) : mOnSceneTouchListenerBindings.contains(pointerID)) {
			if (mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
				return true;
			}
		}

		final Object[] snapshot = mTouchAreas.toArray();
		final int count = snapshot.length;
		for (int i = 0; i < count; i++) {
			final ITouchArea area = (ITouchArea) snapshot[mOnAreaTouchTraversalBackToFront ? i : count - 1 - i];
			if (area.contains(x, y) && touchArea(area, pSceneTouchEvent, x, y)) {
				if ((down && mTouchAreaBindingOnActionDownEnabled) || (move && mTouchAreaBindingOnActionMoveEnabled)) {
					mTouchAreaBindings.put(pointerID, area);
				}
				return true;
			}
		}

		if (mOnSceneTouchListener != null) {
			if (mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
				if (down && mOnSceneTouchListenerBindingOnActionDownEnabled) {
					mOnSceneTouchListenerBindings.add(pointerID);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean touchArea(final ITouchArea pArea, final TouchEvent pSceneTouchEvent, final float pX,
			final float pY) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pX, pY);
		return pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
