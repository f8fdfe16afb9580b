/*
 * Robolectric tests that build a separate ObstacleSpawner once a GameDriver launch has set up the
 * pools, pin every MathUtils int roll to the roll field, and step the spawner by hand. The queue
 * and recentTypes fields are read by reflection, so a test can rewrite the next entry and the last
 * spawn types before a pick. pick sets the roll, makes the front entry due, runs one tiny update
 * so it spawns, and reads the type the spawner queued next. toStage feeds 2.01 s updates until the
 * stage field reaches a target.
 */
package com.zensarel.game.jump.spawn;

import static com.zensarel.game.jump.GameDriver.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.zensarel.game.jump.GameDriver;
import com.zensarel.game.jump.pool.TypedEntityPoolManager;
import com.zensarel.game.jump.state.GameState;

import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stages and pick rules of a spawner of its own, over the pools the launched game built. Every
 * int roll of MathUtils gives the value set in roll.
 */
@RunWith(RobolectricTestRunner.class)
public class SpawnerRulesTest {
	/**
	 * Kept so restore can put the shared generator back after each test.
	 */
	final Random saved = MathUtils.random;
	int roll;
	ObstacleSpawner spawner;
	Array<ObstacleSpawner.SpawnEntry> queue;
	int[] recent;

	@Before
	public void launch() {
		new GameDriver();
		// The combo that the pick rules read starts from none in each test.
		GameState.getInstance().resetCombo();
		MathUtils.random = new Random(1) {
			public int nextInt(int n) {
				// Capped at n - 1, so a roll of 99 with a smaller bound still lands in range.
				return Math.min(roll, n - 1);
			}
		};
		spawner = new ObstacleSpawner();
		spawner.reset();
		spawner.setMode(3);
		queue = field(spawner, "queue");
		recent = field(spawner, "recentTypes");
	}

	@After
	public void restore() {
		MathUtils.random = saved;
	}

	void toStage(int stage) {
		while ((Integer) field(spawner, "stage") < stage) {
			// Reads the private stage after each 2.01 s update and stops at or past the target.
			spawner.onUpdate(2.01f);
		}
	}

	/** Spawns the queued entry at once as the last of the three types of history; returns the type queued next. */
	int pick(int pRoll, int... history) {
		roll = pRoll;
		recent[1] = history[0];
		recent[2] = history[1];
		queue.first().type = history[2];
		// A trigger time of 0 makes the entry due, so the 0.001 s update spawns it and queues the
		// next one.
		queue.first().triggerTime = 0;
		spawner.onUpdate(0.001f);
		return queue.first().type;
	}

	int pick(int pRoll) {
		// No history and a TYPE_PAD entry, so only the stage's chances decide the pick.
		return pick(pRoll, -1, -1, ObstacleSpawner.TYPE_PAD);
	}

	@Test
	public void eachStageOpensItsTypesByCumulativeChance() {
		assertEquals(0, pick(99));
		toStage(2);
		// At stage 2, rolls 0-9 give type 0, 10-39 type 1, 40-69 type 2 and 70-99 type 3; each
		// pair of rolls checks both sides of one boundary.
		int[] rolls = {9, 10, 39, 40, 69, 70, 99};
		int[] types = {0, 1, 1, 2, 2, 3, 3};
		for (int i = 0; i < rolls.length; i++) {
			assertEquals("roll " + rolls[i], types[i], pick(rolls[i]));
		}
		toStage(4);
		assertEquals(3, pick(99));
		toStage(5);
		// Later stages open one more type each: roll 95 and up gives 4 at stage 5, 78 gives 5 at
		// stage 9, 82 gives 6 at stage 14, and 86 gives 7 at stage 20.
		assertEquals(3, pick(94));
		assertEquals(4, pick(95));
		toStage(9);
		assertEquals(4, pick(77));
		assertEquals(5, pick(78));
		toStage(14);
		assertEquals(5, pick(81));
		assertEquals(6, pick(82));
		toStage(20);
		assertEquals(6, pick(85));
		assertEquals(7, pick(86));
	}

	@Test
	public void groundBreaksATrapOrThreeOfAKindAndACombo() {
		toStage(2);
		// Roll 10 picks a block (1) unless the last three spawns hold a trap (4) or three blocks.
		assertEquals(1, pick(10, 1, 1, 0));
		assertEquals(0, pick(10, 4, 2, 0));
		// A trap or three of a kind also resets the whole history to -1.
		assertArrayEquals(new int[] {-1, -1, -1}, recent);
		assertEquals(0, pick(10, 1, 1, 1));
		assertArrayEquals(new int[] {-1, -1, -1}, recent);

		// With exactly two of a kind in the combo, 5 of 100 rolls bring that kind back.
		GameState model = GameState.getInstance();
		model.countConsecutive(6);
		model.countConsecutive(6);
		// With two 6s in the combo, roll 4 (below 5) brings 6 back and roll 10 does not. A third
		// 6, or a reset, ends this, and roll 4 falls to type 0.
		assertEquals(6, pick(4));
		assertEquals(1, pick(10));
		model.countConsecutive(6);
		assertEquals(0, pick(4));
		model.countConsecutive(1);
		model.countConsecutive(1);
		model.resetCombo();
		assertEquals(0, pick(4));
	}

	@Test
	public void stagesComeEveryTwoSecondsAndEntriesFireAfterTheirGap() {
		float since = 0;
		int frame = 0;
		int spawns = 0;
		while ((Integer) field(spawner, "stage") < 20) {
			ObstacleSpawner.SpawnEntry next = queue.first();
			// Each 0.02 s update is one frame at 50 per second, and a new front entry means the
			// previous one has spawned.
			spawner.onUpdate(0.02f);
			frame++;
			since += 0.02f;
			// Rolls of 0 pick ground alone: 2 s cut by a ninetieth of 1 s a stage, then ±20 %.
			if (queue.first() != next) {
				assertTrue("spawn after " + since, since > 1.4f && since < 2.45f);
				since = 0;
				spawns++;
			}
		}
		// At least 16 spawns come before stage 20, which is reached between 37.5 and 39 s of
		// engine time.
		assertTrue(spawns >= 16);
		assertTrue("stage 20 at " + frame / 50f, frame >= 37.5f * 50 && frame <= 39 * 50);
	}

	@Test
	public void patternAndBurstChancesGrowWithTheStage() {
		// Stages 20 to 29: 3 in 100 rolls queue a pattern, here two spikes on alternate sides.
		// The first refill comes before stage 20, or nothing is queued from then on.
		pick(50);
		toStage(20);
		pick(3);
		// Roll 3 queues one entry and roll 2 adds a second: two TYPE_CYCLIC_SPRITE4 whose sides
		// sum to 1, one on each side.
		assertEquals(1, queue.size);
		pick(2);
		assertEquals(2, queue.size);
		assertEquals(ObstacleSpawner.TYPE_CYCLIC_SPRITE4, queue.get(0).type);
		assertEquals(ObstacleSpawner.TYPE_CYCLIC_SPRITE4, queue.get(1).type);
		assertEquals(1, queue.get(0).side + queue.get(1).side);

		// Stages 31 to 39: 8 in 100 rolls make a shooter fire a burst.
		toStage(31);
		// Roll 7, below 8, makes the shooter fire a burst, and roll 8 does not.
		assertTrue(firesBurst(7));
		assertFalse(firesBurst(8));
	}

	boolean firesBurst(int pRoll) {
		pick(pRoll, -1, -1, ObstacleSpawner.TYPE_SHOOTER);
		// The shooter just spawned is the last active entity, so peek reads it.
		return field(TypedEntityPoolManager.getInstance().getActiveEntities().peek(), "burst");
	}
}
