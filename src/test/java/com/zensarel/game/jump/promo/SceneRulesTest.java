/*
 * Robolectric tests of scene rules on a launched game, with MathUtils.random swapped for a Random
 * whose nextInt returns values the test sets, so each pick is chosen by the test. fixRolls
 * installs that generator, and restore puts the saved one back after every test, since
 * MathUtils.random is shared static state. Helpers build and start fresh promo scenes, install
 * packages into the shadow package manager, gather picks as a space-joined string and read the HUD
 * rows as strings of visibility bits.
 */
package com.zensarel.game.jump.promo;

import static com.zensarel.game.jump.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump.GameDriver;
import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GamePrefs;
import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.util.ProgressStore;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the launched game's scenes: the promo list and pick, the HUD rows, time scaling and
 * the game-over branch. Rolls of 0 to 10 (the review's) give review, all other int rolls roll.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest {
	/**
	 * Captured when the test instance is built, before any test swaps the generator, so restore
	 * can put it back.
	 */
	final Random saved = MathUtils.random;
	int review;
	int roll;

	void fixRolls() {
		MathUtils.random = new Random(1) {
			public int nextInt(int n) {
				// A bound of 11 returns review, and any other bound returns roll. Both are capped
				// at n - 1 to stay within nextInt's range; for example, a roll of 150 with n = 100
				// gives 99.
				return Math.min(n == 11 ? review : roll, n - 1);
			}
		};
	}

	@After
	public void restore() {
		MathUtils.random = saved;
	}

	PromoScene promo(GameDriver driver) {
		PromoScene promo = new PromoScene(driver.activity);
		// A new scene is built and started after each stored click or install, so its item list
		// reflects them.
		promo.start(driver.activity);
		return promo;
	}

	void install(GameDriver driver, String name) {
		// Registers a package under name in the shadow package manager, so it counts as installed.
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		shadowOf(driver.activity.getPackageManager()).installPackage(info);
	}

	String picks(PromoScene promo, int... rolls) {
		String picks = "";
		for (int r : rolls) {
			roll = r;
			// The roll is set before each pickRandomIndex call, so it is the value that pick
			// reads.
			picks += promo.pickRandomIndex() + " ";
		}
		return picks.trim();
	}

	@Test
	public void promoPicksByWeightAmongItemsNotClickedThriceNorInstalled() {
		GameDriver driver = new GameDriver();
		fixRolls();
		// Weights 50, 30, 20 give thresholds 50, 80, 100; the close button is no item.
		PromoScene promo = promo(driver);
		assertEquals(3, promo.items.size());
		assertEquals("promo_c", promo.items.get(2).id);
		// Rolls 0 and 50 land on item 0, 51 and 80 on item 1, and 81 and 99 on item 2, so each
		// threshold is inclusive.
		assertEquals("0 0 1 1 2 2", picks(promo, 0, 50, 51, 80, 81, 99));

		// Two clicks keep an item; 50 and 30 of 80 floor to thresholds 62 and 99.
		ProgressStore.putInt("promo_a", 2, true);
		install(driver, "com.example.gamma");
		promo = promo(driver);
		// After the install one item drops out, and promo_a's two clicks become the level of item
		// 0.
		assertEquals(2, promo.items.size());
		assertEquals(2, promo.items.get(0).level);
		// Roll 62 still picks item 0 and roll 63 picks item 1, which matches the thresholds of 62
		// and 99.
		assertEquals("0 1 1", picks(promo, 62, 63, 99));

		ProgressStore.putInt("promo_b", 3, true);
		install(driver, "com.example.alpha");
		promo = promo(driver);
		// With the rest clicked three times or installed, no items remain and the pick returns -1.
		assertEquals(0, promo.items.size());
		assertEquals("-1", picks(promo, 0));
	}

	String rows(HudView hud) {
		String rows = "";
		// Each row reads as one bit per sprite, 1 when visible, with rows joined by spaces.
		for (String row : new String[] {"birds", "squirrels", "watermelons"}) {
			for (Sprite sprite : (Sprite[]) field(hud, row)) {
				rows += sprite.isVisible() ? "1" : "0";
			}
			rows += " ";
		}
		return rows.trim();
	}

	@Test
	public void hudShowsTheFirstOfOneRowAndTheScore() {
		GameDriver driver = new GameDriver();
		HudView hud = driver.field("hud");
		Text score = field(hud, "scoreText");
		hud.showEntities(0, 2);
		// As traced here, showEntities(0, 2) lights the first two birds, (6, 3) the three
		// watermelons, (1, 1) the first squirrel, and (5, 2) nothing.
		assertEquals("110 000 000", rows(hud));
		hud.showEntities(6, 3);
		assertEquals("000 000 111", rows(hud));
		hud.showEntities(1, 1);
		assertEquals("000 100 000", rows(hud));
		hud.showEntities(5, 2);
		assertEquals("000 000 000", rows(hud));

		hud.onScoreChanged(123);
		hud.onScoreChanged(-1);
		// The negative score was ignored, so the text keeps 123.
		assertEquals("123", score.getText().toString());
		hud.showEntities(1, 2);
		hud.setPauseEnabled(false);
		// resetHud must clear every row, set the score text to 0 and enable the pause button
		// disabled just before.
		hud.resetHud();
		assertEquals("000 000 000", rows(hud));
		assertEquals("0", score.getText().toString());
		assertTrue((Boolean) field(field(hud, "pauseButton"), "enabled"));
	}

	/** Distance the model gains in the next real second, once the given fade has settled. */
	float perSecond(GameDriver driver, boolean in, boolean out) {
		// Sets both flags, waits 0.6 s for the fade to settle, then measures the distance gained
		// over one more second.
		driver.game.setSlowingDown(in);
		driver.game.setSpeedingUp(out);
		driver.run(0.6f);
		float distance = GameState.getInstance().getDistance();
		driver.run(1);
		return GameState.getInstance().getDistance() - distance;
	}

	@Test
	public void timeRunsHalfSlowingDownAndTwiceSpeedingUp() {
		GameDriver driver = GameDriver.started();
		driver.game.resetGame();
		driver.game.showScene(GameScene.SLOT_0);
		driver.game.spawner.setMode(0);
		// Normal time gains 1, slowing down 0.5 and speeding up 2; the last has the wider
		// tolerance of 0.05.
		assertEquals(1f, perSecond(driver, false, false), 0.02f);
		assertEquals(0.5f, perSecond(driver, true, false), 0.02f);
		assertEquals(2f, perSecond(driver, false, true), 0.05f);
		// Setting it again keeps the speed it has reached.
		float distance = GameState.getInstance().getDistance();
		driver.game.setSpeedingUp(true);
		driver.run(0.1f);
		// 0.1 s at the doubled rate adds 0.2.
		assertEquals(0.2f, GameState.getInstance().getDistance() - distance, 0.01f);
		// With both flags set, the rate measured is the slowed one, 0.5.
		assertEquals(0.5f, perSecond(driver, true, true), 0.02f);
	}

	@Test
	public void gameOverClosesAChildElseMayAskForAReview() {
		GameDriver driver = GameDriver.started();
		GameScene game = driver.game;
		GameOverScene over = driver.field("gameOverScene");
		fixRolls();
		// Rolls of 99 start no promo; a review roll below 5 asks, from the fifth play on.
		roll = 99;
		// Three increments leave too few plays, so even the default review roll of 0 asks nothing
		// and slot 3 stays.
		for (int i = 0; i < 3; i++) {
			GamePrefs.incrementPlayedTimes();
		}
		game.showScene(GameScene.SLOT_3);
		assertEquals(3, driver.slot());
		// This fourth increment reaches the play from which asking starts. Review 5 is not below
		// 5, so nothing opens; review 4 opens the rate dialog as the child in slot 8.
		GamePrefs.incrementPlayedTimes();
		review = 5;
		game.showScene(GameScene.SLOT_3);
		assertFalse(over.hasChildScene());
		review = 4;
		game.showScene(GameScene.SLOT_3);
		assertEquals(8, driver.slot());
		assertSame(driver.field("rateDialog"), over.getChildScene());

		// Closing that child asks nothing, nor does a marked review.
		review = 0;
		// Showing slot 3 while the dialog is its child only closes the child, even with review 0.
		game.showScene(GameScene.SLOT_3);
		assertEquals(3, driver.slot());
		assertFalse(over.hasChildScene());
		GamePrefs.markReviewed();
		// Once the review is marked, showing slot 3 asks nothing whatever the roll.
		game.showScene(GameScene.SLOT_3);
		assertEquals(3, driver.slot());
		assertFalse(over.hasChildScene());
	}
}
