/*
 * Test harness around Robolectric. The constructor makes AsyncTasks run their work on the calling
 * thread, builds JumpActivity through setup and keeps its gameScene. Tests then advance the main
 * looper with run, press on-screen points with tapAt or tap, send back with back, and read private
 * fields by reflection with field. started runs eight seconds of simulated time after launch.
 */
package com.zensarel.game.jump;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zensarel.game.jump.promo.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.shape.IAreaShape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: launches JumpActivity with the load task run in place, drives the engine clock and
 * taps the render view at camera coordinates.
 */
public class GameDriver {
	public final ActivityController<JumpActivity> controller;
	public final JumpActivity activity;
	public final GameScene game;

	public GameDriver() {
		// Set before buildActivity, so an AsyncTask the activity starts while it is set up already
		// runs this way.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(JumpActivity.class).setup();
		activity = controller.get();
		game = activity.gameScene;
	}

	/** Launches and runs through the splash and the start overlay's intro to the revealed play. */
	public static GameDriver started() {
		GameDriver driver = new GameDriver();
		driver.run(8);
		return driver;
	}

	public void run(float seconds) {
		// idleFor advances the paused main looper's clock and runs the tasks that fall due. The
		// seconds are truncated to whole milliseconds, so 0.1 gives 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public int slot() {
		return game.getCurrentScene();
	}

	public void tapAt(float x, float y) {
		View view = activity.findViewById(R.id.RenderSurfaceView_Main);
		// Camera coordinates are scaled to view pixels. For a screenWidth of 480 and a view 960
		// wide, x = 100 becomes 200.
		float vx = x * view.getWidth() / JumpActivity.screenWidth;
		float vy = y * view.getHeight() / JumpActivity.screenHeight;
		long time = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Down and up share one timestamp and use meta state 0. Each event is recycled once it
			// has been dispatched.
			MotionEvent event = MotionEvent.obtain(time, time, action, vx, vy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// The touch the engine has queued is handled while this short stretch of time runs.
		run(0.1f);
	}

	/** Taps the middle of a shape, wherever its parents put it. */
	public void tap(IAreaShape shape) {
		// The shape's local centre is converted to scene coordinates, so the parents' offsets are
		// included.
		float[] centre = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tapAt(centre[0], centre[1]);
	}

	public void back() {
		// Only a key-down event is sent to onKeyDown.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.1f);
	}

	/** Reads a field the game keeps private, e.g. a scene's button. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// The search walks from the runtime class up through its superclasses. The first class
		// that declares the name wins, so a subclass field hides a superclass field of the same
		// name.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				// After setAccessible this is not expected, so it fails the test.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	public <T> T field(String name) {
		return field(game, name);
	}

}
