/*
 * Builds and starts JumpActivity, then loops in tenths of a second. Each tenth it fires any taps
 * that are due, prints the current slot if it differs from the last one printed, sleeps 100 ms of
 * real time and idles the paused main looper by 100 ms so that posted engine work runs. The slot
 * starts at -1, so the first reading is always printed.
 */
package com.zensarel.game.jump;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs JumpActivity under Robolectric for -Dseconds=N of engine
 * time, in step with real time, and prints the slot that shows whenever it changes.
 * -Dtaps="t:x:y,..." taps the render view at x,y (view pixels) once t seconds have passed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void run() throws InterruptedException {
		JumpActivity activity = Robolectric.buildActivity(JumpActivity.class).setup().get();
		int seconds = Integer.getInteger("seconds", 10);
		String[] taps = System.getProperty("taps", "").split(",");
		int slot = -1;
		// Runs seconds*10+1 times, so the default of 10 samples tenths 0 to 100 and ends at 10.0
		// s.
		for (int tenth = 0; tenth <= seconds * 10; tenth++) {
			for (String tap : taps) {
				String[] t = tap.split(":");
				// A tap is due when its time, rounded to tenths, matches the current tenth.
				// Entries without exactly three fields are skipped, such as the empty one an unset
				// taps property leaves. Example: "1.26:100:200" rounds 12.6 to 13 and fires at
				// tenth 13.
				if (t.length == 3 && Math.round(Float.parseFloat(t[0]) * 10) == tenth) {
					tap(activity, Float.parseFloat(t[1]), Float.parseFloat(t[2]));
				}
			}
			int now = activity.gameScene.getCurrentScene();
			if (now != slot) {
				System.out.printf("%5.1f s: slot %d%n", tenth / 10f, now);
				slot = now;
			}
			// Real time passes too, so the load task's thread keeps pace with the engine clock.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Sends a down and then an up at one point and one timestamp to the render view. Each event is
	 * recycled after dispatch, since obtain hands out pooled instances.
	 */
	static void tap(JumpActivity activity, float x, float y) {
		long time = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
			activity.findViewById(R.id.RenderSurfaceView_Main).dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
