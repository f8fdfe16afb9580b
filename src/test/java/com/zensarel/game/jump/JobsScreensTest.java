/*
 * Robolectric tests for the screens around a run: pause, game over with its count-up and saving,
 * the rate prompt, the promo, back-key and focus handling, the ad banner, and progress stored
 * across two activities. play brings a fresh GameDriver into a run, gameOver ends one through
 * onAction(1), and assertOpened checks the view intent the activity started. Seeding
 * MathUtils.random right before a step sets the draws that step makes. That is how these tests
 * choose whether game over brings the rate prompt, a promo or neither.
 */
package com.zensarel.game.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.zensarel.game.jump.pool.FloatingTextManager;
import com.zensarel.game.jump.promo.PromoScene;
import com.zensarel.game.jump.state.GamePrefs;
import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.util.AdManager;
import com.zensarel.game.jump.util.ProgressStore;
import com.zensarel.game.jump.util.SoundManager;

import java.util.HashMap;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7-13 of the guide: pause, game over, rate prompt, promo, back key and focus, ads, stored progress. */
@RunWith(RobolectricTestRunner.class)
public class JobsScreensTest {

	/** Launches, opens the menu from the start overlay and starts a run; seed 0 fixes the run's draws. */
	private static GameDriver play() {
		GameDriver d = GameDriver.started();
		tap(d, d.game.getStartMenu(), "playSprite");
		// The flag is cleared before play is tapped, so help does not show. The seed is set just
		// before the run starts, so its draws repeat on every launch.
		GamePrefs.getInstance().clearFirstTime();
		MathUtils.random.setSeed(0);
		tap(d, d.field("mainMenuScene"), "playButton");
		assertEquals(0, d.slot());
		return d;
	}

	private static void tap(GameDriver d, Object owner, String button) {
		d.tap(GameDriver.<IAreaShape>field(owner, button));
	}

	private static int score() {
		return GameState.getInstance().getScore();
	}

	/** Ends the run as the player's fall does; seed 0 makes game over draw neither prompt nor promo. */
	private static void gameOver(GameDriver d) {
		MathUtils.random.setSeed(0);
		d.game.onAction(1);
		// After 0.5 s of engine time the game-over slot 3 must show.
		d.run(0.5f);
		assertEquals(3, d.slot());
	}

	private static void assertOpened(GameDriver d, String uri) {
		// getNextStartedActivity takes the next recorded intent off Robolectric's list, so each
		// call checks a different start.
		Intent intent = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void pauseOpensFromButtonBackAndFocusThenResumesRetriesOrGoesHome() {
		GameDriver d = play();
		// The pause scene is fetched once and reused, so every tap below checks the same buttons
		// across pauses.
		Object pause = d.field("pauseScene");
		d.run(1);
		tap(d, d.field("hud"), "pauseButton");
		assertEquals(1, d.slot());
		tap(d, pause, "resumeButton");
		assertEquals(0, d.slot());
		// The back key during play opens pause (slot 1), as the pause button does.
		d.back();
		assertEquals(1, d.slot());
		tap(d, pause, "resumeButton");
		// Losing focus while playing pauses again into slot 1.
		d.activity.onWindowFocusChanged(false);
		assertEquals(1, d.slot());
		int first = score();
		// Retry starts over at score 0, and the first run's score must by then be stored as the
		// highscore.
		tap(d, pause, "retryButton");
		assertEquals(0, d.slot());
		assertEquals(0, score());
		assertEquals(first, GamePrefs.getHighscore());
		// the second run passes the stored best, so home stores the new one
		d.run(2);
		tap(d, d.field("hud"), "pauseButton");
		int second = score();
		assertTrue(second > first);
		// Home leaves for the menu (slot 2) and must store the second, higher score.
		tap(d, pause, "homeButton");
		assertEquals(2, d.slot());
		assertEquals(second, GamePrefs.getHighscore());
	}

	@Test
	public void gameOverCountsUpAndSavesThenGoesHomeOrRetries() {
		GameDriver d = play();
		// unheld, the player is soon hit and falls
		for (int tenth = 0; tenth < 150 && d.slot() != 3; tenth++) {
			d.run(0.1f);
		}
		assertEquals(3, d.slot());
		Object over = d.field("gameOverScene");
		Text scoreText = GameDriver.field(over, "scoreText");
		int score = score();
		// Half a second in, the shown score is still counting: above 0 and below the final score.
		// By 1.5 s it shows the full score, and the best text matches it.
		d.run(0.5f);
		int counted = Integer.parseInt(scoreText.getText().toString());
		assertTrue(counted > 0 && counted < score);
		d.run(1);
		assertEquals(String.valueOf(score), scoreText.getText().toString());
		assertEquals(String.valueOf(score), GameDriver.<Text>field(over, "bestText").getText().toString());
		tap(d, over, "homeButton");
		assertEquals(2, d.slot());
		assertEquals(score, GamePrefs.getHighscore());
		// Going home also writes the achievement key into the "progress" shared preferences.
		assertTrue(d.activity.getSharedPreferences("progress", 0).contains("key_achievement"));
		// a stored best of 0 is still beaten
		ProgressStore.putInt(GamePrefs.KEY_HIGHSCORE, 0, true);
		tap(d, d.field("mainMenuScene"), "playButton");
		d.run(1);
		gameOver(d);
		int second = score();
		// a label still rising when the run restarts is freed once, and handed out once
		FloatingTextManager.getInstance().show(5, 100, 100, FloatingTextManager.TYPE_SCORE);
		tap(d, over, "retryButton");
		assertEquals(0, d.slot());
		assertEquals(0, score());
		assertTrue(second > 0);
		assertEquals(second, GamePrefs.getHighscore());
		d.run(1);
		Pool<Text> labels = GameDriver.field(FloatingTextManager.getInstance(), "textPool");
		// A label freed twice could sit in the pool twice, and then two obtains would return the
		// same object.
		assertNotSame(labels.obtain(), labels.obtain());
	}

	@Test
	public void ratePromptLaterOnlyClosesNoMarksYesOpensTheStore() {
		GameDriver d = play();
		gameOver(d);
		Object rate = d.field("rateDialog");
		// showScene(8) opens the rate prompt over game over, and each of its answers must return
		// to slot 3.
		d.game.showScene(8);
		// Later only closes the prompt and leaves the review flag unset.
		tap(d, rate, "lateButton");
		assertEquals(3, d.slot());
		assertFalse(ProgressStore.getBoolean(GamePrefs.KEY_REVIEW, false));
		d.game.showScene(8);
		tap(d, rate, "noButton");
		assertEquals(3, d.slot());
		assertTrue(ProgressStore.getBoolean(GamePrefs.KEY_REVIEW, false));
		// The flag is cleared so that Yes is checked from an unmarked state; it must mark the flag
		// and open the store page.
		ProgressStore.putBoolean(GamePrefs.KEY_REVIEW, false, true);
		d.game.showScene(8);
		tap(d, rate, "yesButton");
		assertEquals(3, d.slot());
		assertTrue(ProgressStore.getBoolean(GamePrefs.KEY_REVIEW, false));
		assertOpened(d, "market://details?id=YOUR_APP_ID");
	}

	@Test
	public void promoFromGameOverOpensItsLinkAndCountsTheClickAndCloses() {
		GameDriver d = play();
		d.run(1);
		// seed 2: game over draws 9 (a promo) and then 45, the first item's share
		MathUtils.random.setSeed(2);
		d.game.onAction(1);
		d.run(1);
		// The seeded draw leads to slot 10, the promo over game over.
		assertEquals(10, d.slot());
		// the game-over dialog under the promo shows this run's score
		assertEquals(String.valueOf(score()), GameDriver.<Text>field(d.field("gameOverScene"), "scoreText").getText().toString());
		PromoScene promo = d.field("promoScene");
		// The current item sprite is kept so that, once showItem(1) replaces it, a tap on it can
		// be shown to do nothing.
		IAreaShape first = GameDriver.field(promo, "itemSprite");
		tap(d, promo, "itemSprite");
		assertEquals(3, d.slot());
		assertOpened(d, "market://details?id=com.example.alpha");
		// Tapping the item returns to slot 3, opens the item's link and adds one to promo_a's
		// stored click count.
		assertEquals(1, ProgressStore.getInt("promo_a", 0));
		promo.showItem(1, d.game);
		d.game.showScene(10);
		// the replaced item takes no more touches
		d.tap(first);
		assertEquals(10, d.slot());
		d.run(1);
		// Closing the promo while it shows item 1 returns to slot 3 and counts no click for
		// promo_b.
		tap(d, promo, "closeSprite");
		assertEquals(3, d.slot());
		assertEquals(0, ProgressStore.getInt("promo_b", 0));
	}

	@Test
	public void backKeyMovesBetweenSlotsAndFocusPausesRunAndMusic() {
		GameDriver d = play();
		HashMap<Integer, Music> musics = GameDriver.field(SoundManager.getInstance(), "musics");
		Music music = musics.get(0);
		// Losing focus in play pauses into slot 1 and pauses the music, and regaining focus
		// resumes the music.
		d.activity.onWindowFocusChanged(false);
		assertEquals(1, d.slot());
		assertTrue(music.isPaused());
		d.activity.onWindowFocusChanged(true);
		assertTrue(music.isPlaying());
		// From slot 5, losing and regaining focus must leave the music paused rather than resume
		// it.
		d.game.showScene(5);
		d.activity.onWindowFocusChanged(false);
		d.activity.onWindowFocusChanged(true);
		assertTrue(music.isPaused());

		// The seed keeps the visit to slot 3 from drawing a prompt or a promo.
		MathUtils.random.setSeed(0);
		// Each pair is a slot to show and the slot the back key must lead to; for example, back
		// from the rate prompt in slot 8 returns to game over in slot 3.
		int[][] moves = {{0, 1}, {1, 0}, {3, 2}, {6, 2}, {7, 0}, {8, 3}, {9, 2}, {10, 3}};
		for (int[] move : moves) {
			d.game.showScene(move[0]);
			d.back();
			assertEquals("back from " + move[0], move[1], d.slot());
		}
		// Back from the main menu finishes the activity.
		d.game.showScene(2);
		assertFalse(d.activity.isFinishing());
		d.back();
		assertTrue(d.activity.isFinishing());
	}

	@Test
	public void bannerJoinsTheLayoutHidesOnSplashAndOverlayShowsOnMenu() {
		// No overlay play happens before the banner checks, so the banner is checked from the
		// splash on.
		GameDriver d = new GameDriver();
		ViewGroup root = d.activity.findViewById(R.id.rootlayout);
		AdView banner = null;
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChildAt(i) instanceof AdView) {
				banner = (AdView) root.getChildAt(i);
			}
		}
		d.run(0.1f);
		assertEquals(View.GONE, banner.getVisibility());
		// the stand-in answers every request with no fill, through the activity
		AdManager.setAdReceived(true);
		banner.loadAd(new AdRequest());
		d.run(0.1f);
		// A request alone leaves the ad not ready. Only onReceiveAd makes it ready, and
		// onDismissScreen clears it again.
		assertFalse(AdManager.isAdReady());
		d.activity.onReceiveAd(banner);
		assertTrue(AdManager.isAdReady());
		d.activity.onDismissScreen(banner);
		assertFalse(AdManager.isAdReady());

		// After 8 s the overlay is revealed, so play reaches the menu, where the banner shows;
		// slot 5 hides it again.
		d.run(8);
		tap(d, d.game.getStartMenu(), "playSprite");
		assertEquals(2, d.slot());
		assertEquals(View.VISIBLE, banner.getVisibility());
		d.game.showScene(5);
		d.run(0.1f);
		assertEquals(View.GONE, banner.getVisibility());
		// Six more menu visits keep the banner visible. Over these seven menu visits, adCount must
		// end between 2 and 4.
		for (int visit = 0; visit < 6; visit++) {
			d.game.showScene(2);
			d.run(0.1f);
		}
		assertEquals(View.VISIBLE, banner.getVisibility());
		int counted = GameDriver.field(d.game, "adCount");
		assertTrue("counted visits " + counted, counted >= 2 && counted <= 4);
	}

	@Test
	public void progressStoredInOneActivityIsReadBackByTheNext() {
		GameDriver first = new GameDriver();
		first.run(0.5f);
		// Each value is written through GamePrefs or ProgressStore and must outlast the first
		// activity.
		GamePrefs.saveHighscore(250);
		GamePrefs.incrementPlayedTimes();
		GamePrefs.markReviewed();
		ProgressStore.putInt("key_achievement", 1, true);
		ProgressStore.putInt("promo_a", 2, true);
		// Pausing, stopping and destroying take the first activity down fully before the second
		// one launches.
		first.controller.pause().stop().destroy();

		GameDriver next = new GameDriver();
		next.run(0.5f);
		assertEquals(250, GamePrefs.getHighscore());
		assertEquals(2, GamePrefs.getPlayedTimes());
		assertTrue(ProgressStore.getBoolean(GamePrefs.KEY_REVIEW, false));
		// An achievement value of 1 reads back as level 2, and the display score starts at the
		// stored best of 250.
		assertEquals(2, GameState.getInstance().getLevel());
		assertEquals(250, GameState.getInstance().getDisplayScore());
		List<?> items = GameDriver.field(next.field("promoScene"), "items");
		// promo_a's stored count of 2 becomes the first item's level.
		assertEquals(2, GameDriver.<Integer>field(items.get(0), "level").intValue());
	}
}
