/*
 * Checks GameState's scoring and mission rules against GamePrefs storage under Robolectric,
 * without an activity or a scene. Each test builds a model whose score, high-score and mission
 * listeners write into the three fields below. It then drives the model through addDistance,
 * addBonus, reset and finishGame. Finally it checks both the callbacks and what finishGame stored.
 */
package com.zensarel.game.jump.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.util.ProgressStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of score, checkpoint, combos, missions, on a model built without the app. */
@RunWith(RobolectricTestRunner.class)
public class StateRulesTest {
	/**
	 * Last score passed to the score listener; -1 means none has been reported yet.
	 */
	int shown = -1;
	/**
	 * Counts onNewHighScore calls; JUnit makes a fresh instance per test, so each test starts from
	 * 0.
	 */
	int pauses;
	/**
	 * The mission last reported complete, or null if none was.
	 */
	Mission completed;

	@Before
	public void store() {
		// Gives GamePrefs the Robolectric application before each test, ahead of any ProgressStore
		// or GamePrefs call below.
		GamePrefs.create(RuntimeEnvironment.getApplication());
	}

	/** A model at speed 400 whose listeners record what it tells them. */
	GameState model() {
		GameState model = GameState.create(null);
		model.setScoreListener(new GameState.ScoreListener() {
			public void onScoreChanged(int score) {
				shown = score;
			}
		});
		model.setHighScoreListener(new HudView.HighScoreListener() {
			public void onNewHighScore() {
				pauses++;
			}
		});
		model.getAchievements().setMissionListener(new Mission.MissionListener() {
			public void onMissionCompleted(Mission mission) {
				completed = mission;
			}
		});
		return model;
	}

	@Test
	public void scoreFollowsDistanceAndBonusAndPassingTheBestFiresOnce() {
		ProgressStore.putInt(GamePrefs.KEY_HIGHSCORE, 150, true);
		GameState model = model();
		// 10 units of distance give 100 points, 10 per unit; false because 100 does not pass the
		// stored 150.
		assertFalse(model.addDistance(10));
		assertEquals(100, shown);
		// The best score shows while it is still ahead.
		assertEquals(150, model.getDisplayScore());
		// A bonus moves the distance along, so the next distance keeps it.
		assertFalse(model.addBonus(30));
		assertEquals(130, shown);
		// 130 + 2 × 10 = 150 equals the best without passing it, so nothing fires.
		assertFalse(model.addDistance(2));
		assertEquals(150, model.getScore());
		assertEquals(0, pauses);
		// 155 passes 150, so addDistance returns true and the listener fires.
		assertTrue(model.addDistance(0.5f));
		assertEquals(1, pauses);
		// Further gains to 165 and then 265 return false and fire nothing: passing the best is
		// reported once per run.
		assertFalse(model.addDistance(1));
		assertFalse(model.addBonus(100));
		assertEquals(1, pauses);
		assertEquals(265, model.getDisplayScore());
		model.finishGame();
		assertEquals(265, GamePrefs.getHighscore());

		// A run below the best stores nothing; with no best stored, any run is stored and nothing fires.
		model.reset();
		// 200 is below the stored 265, so finishGame keeps 265.
		model.addDistance(20);
		model.finishGame();
		assertEquals(265, GamePrefs.getHighscore());
		// With -1 stored, this run's 50 neither returns true nor fires, yet finishGame stores it.
		ProgressStore.putInt(GamePrefs.KEY_HIGHSCORE, -1, true);
		model.reset();
		assertFalse(model.addDistance(5));
		model.finishGame();
		assertEquals(50, GamePrefs.getHighscore());
		assertEquals(1, pauses);
	}

	@Test
	public void reversedSpeedFreezesTheScoreUntilTurnedBack() {
		GameState model = model();
		model.addDistance(30);
		// While reversed, neither distance nor score grows: 50 more units leave 30 units and 300
		// points.
		model.reverseScrollSpeed();
		assertFalse(model.addDistance(50));
		assertEquals(300, model.getScore());
		assertEquals(30, model.getDistance(), 0);
		model.reverseScrollSpeed();
		// Turned back, 10 more units add 100: 40 units, 400 points.
		model.addDistance(10);
		assertEquals(400, model.getScore());
		// Reversed again before reset; afterwards 10 units score 100, so reset restores forward
		// scoring.
		model.reverseScrollSpeed();
		model.reset();
		model.addDistance(10);
		assertEquals(100, model.getScore());
	}

	@Test
	public void combosCountARunOfOneTypeUntilReset() {
		GameState model = model();
		// The first kill of a type counts 1, and each repeat adds one.
		assertEquals(1, model.countConsecutive(0));
		assertEquals(2, model.countConsecutive(0));
		// A different type restarts the count at 1.
		assertEquals(1, model.countConsecutive(6));
		assertEquals(2, model.countConsecutive(6));
		assertEquals(3, model.countConsecutive(6));
		model.resetCombo();
		assertEquals(1, model.countConsecutive(6));
		// After resetCombo, type 6 and then type 1 each start at 1.
		assertEquals(1, model.countConsecutive(1));
	}

	@Test
	public void missionsCountOnlyWhileCurrentAndAdvanceOnTheNextRun() {
		GameState model = model();
		Achievements achievements = model.getAchievements();
		assertEquals(0, model.getLevel());
		// Mission 1: kill 10 birds. Kills of other kinds do not count.
		achievements.increment(Mission.ID_1, 20);
		for (int i = 0; i < 9; i++) {
			achievements.increment(Mission.ID_0, 1);
		}
		assertNull(completed);
		// The tenth completes ID_0, and the listener receives that same object.
		achievements.increment(Mission.ID_0, 1);
		assertSame(achievements.getMission(Mission.ID_0), completed);
		assertEquals(0, achievements.getMission(Mission.ID_1).getProgress());
		// A completed mission stays current until the run ends.
		assertSame(achievements.getMission(Mission.ID_0), achievements.getCurrentMission());

		// Saved when the run ends, the next mission is current on the next run and on a new start.
		model.finishGame();
		assertEquals(1, model.getLevel());
		model.reset();
		assertSame(achievements.getMission(Mission.ID_1), achievements.getCurrentMission());
		achievements.increment(Mission.ID_1, 4);
		// Reset drops the 4 of unfinished ID_1 but keeps the 10 of completed ID_0.
		model.reset();
		assertEquals(0, achievements.getMission(Mission.ID_1).getProgress());
		assertEquals(10, achievements.getMission(Mission.ID_0).getProgress());
		// A new Achievements reads the saved level back as 1.
		assertEquals(1, new Achievements().loadProgress());
	}

	@Test
	public void scoreMissionsCountFromTheirBaseline() {
		// Mission 6, gain 5000 points: a kill takes no baseline there.
		ProgressStore.putInt("key_achievement", Mission.ID_4, true);
		GameState model = model();
		model.addDistance(499);
		// A kill at 499 × 10 = 4990 points.
		model.getAchievements().onHit(model.getScore());
		assertNull(completed);
		// 4990 + 10 = 5000 completes ID_5 despite the earlier kill.
		model.addBonus(10);
		assertEquals(Mission.ID_5, completed.getId());
		model.finishGame();

		// Mission 7, no kill until 500 points: a kill at 200 puts the goal at 700.
		completed = null;
		model.reset();
		model.addDistance(20);
		model.getAchievements().onHit(model.getScore());
		// 200 + 49 × 10 = 690, still short of the 700 goal.
		model.addDistance(49);
		assertNull(completed);
		// 700 reaches the goal and completes ID_6.
		model.addDistance(1);
		assertEquals(Mission.ID_6, completed.getId());
		model.finishGame();
		// After ID_6 completes, the saved level equals ID_7.
		assertEquals(Mission.ID_7, model.getLevel());
	}
}
