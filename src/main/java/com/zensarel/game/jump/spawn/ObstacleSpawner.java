package com.zensarel.game.jump.spawn;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.actor.Bird;
import com.zensarel.game.jump.actor.CyclicSprite4;
import com.zensarel.game.jump.actor.CyclicSprite5;
import com.zensarel.game.jump.actor.Flyer;
import com.zensarel.game.jump.actor.ScoringItem;
import com.zensarel.game.jump.actor.Shooter;
import com.zensarel.game.jump.actor.SimplePad;
import com.zensarel.game.jump.actor.Walker;
import com.zensarel.game.jump.pool.EntityPoolManager;
import com.zensarel.game.jump.pool.ItemPoolManager;
import com.zensarel.game.jump.pool.KnotPoolManager;
import com.zensarel.game.jump.pool.TypedEntityPoolManager;
import com.zensarel.game.jump.state.GameState;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Only mode 3 does anything. baseY and interval are set only in reset, so reset has to run before
 * updates.
 */
public class ObstacleSpawner implements IUpdateHandler {
	private float spawnTimer;

	private float timerA, timerB;
	private float thresholdA, thresholdB;

	private float baseY;

	private float interval;

	private boolean firstSpawn = true;

	private int mode;

	/**
	 * Entries fire in order. Each triggerTime counts seconds since the previous spawn, because
	 * spawnTimer resets after each one.
	 */
	private Array<SpawnEntry> queue;

	private float elapsed;

	public static final int STAGE_START = 0;
	public static final int STAGE_EARLY = 1;
	public static final int STAGE_MID = 2;
	public static final int STAGE_LATE = 3;
	public static final int STAGE_HARD = 4;
	public static final int STAGE_MAX = 5;

	private int stage = STAGE_START;

	public static final int TYPE_GROUND = 0;
	public static final int TYPE_BLOCK = 1;
	public static final int TYPE_PLATFORM = 2;
	public static final int TYPE_COIN = 3;
	public static final int TYPE_TRAP = 4;
	public static final int TYPE_SPIKE = 5;
	public static final int TYPE_ENEMY = 6;
	public static final int TYPE_SPRING = 7;

	// per type
	public static final float[] MIN_GAPS = { 1.f, 0.9f, 1.f, 0.7f, 1.f, 0.7f, 0.9f, 0.7f };
	public static final float[] MAX_GAPS = { 2.f, 1.8f, 2.f, 1.4f, 2.f, 1.4f, 1.8f, 1.4f };

	/**
	 * Cumulative upper bounds for a roll of 0..99. The first index whose bound exceeds the roll is
	 * chosen. While every bound is 100, index 0 is always picked.
	 */
	private float[] thresholds = new float[] { 100, 100, 100, 100, 100, 100, 100, 100 };
	private float[] gaps = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Types of the last three spawns, newest at index 2; -1 means empty.
	 */
	private int[] recentTypes = new int[3];

	public ObstacleSpawner() {
		queue = new Array<>();

		for (int i = 0; i < gaps.length; i++) {
			gaps[i] = MAX_GAPS[i];
		}

		elapsed = 0;
		for (int i = 0; i < recentTypes.length; i++) {
			recentTypes[i] = -1;
		}

		advanceStage();
		queueEntry(pickSpawnIndex());
	}

	public interface SpawnIndexListener {
		public void onSpawnIndex(int index);
	}

	public class SpawnEntry {
		public int type;
		public float triggerTime;
		public int variant;

		public SpawnEntry(int type, float triggerTime) {
			this.type = type;
			this.triggerTime = triggerTime;
			this.variant = -1;
		}

		public SpawnEntry(int type, float triggerTime, int variant) {
			this.triggerTime = triggerTime;
			this.type = type;
			this.variant = variant;
		}
	}

	/**
	 * Each stage cuts every gap by a ninetieth of its range, for example (2 - 1) / 90 ≈ 0.011 s
	 * for ground. Because the check comes before the cut, a gap can end up to one step below its
	 * minimum.
	 */
	private void advanceStage() {
		stage++;

		for (int i = 0; i < gaps.length; i++) {
			if (gaps[i] > MIN_GAPS[i]) {
				float diff = MAX_GAPS[i] - MIN_GAPS[i];
				float delta = diff / 90f;
				gaps[i] -= delta;
			}
		}

		// cumulative spawn chances per type, widened at certain stages
		switch (stage) {
		case 1:
			thresholds[0] = 100;
			break;
		// Stage 2 gives 10% ground and 30% each for block, platform and coin. Later stages open up
		// more types.
		case 2:
			thresholds[0] = 10;
			thresholds[1] = 40;
			thresholds[2] = 70;
			thresholds[3] = 100;
			break;
		case 5:
			thresholds[0] = 5;
			thresholds[1] = 35;
			thresholds[2] = 65;
			thresholds[3] = 95;
			thresholds[4] = 100;
			break;
		case 9:
			thresholds[0] = 5;
			thresholds[1] = 28;
			thresholds[2] = 51;
			thresholds[3] = 73;
			thresholds[4] = 78;
			thresholds[5] = 100;
			break;
		case 14:
			thresholds[0] = 5;
			thresholds[1] = 23;
			thresholds[2] = 41;
			thresholds[3] = 59;
			thresholds[4] = 64;
			thresholds[5] = 82;
			thresholds[6] = 100;
			break;
		case 20:
			thresholds[0] = 5;
			thresholds[1] = 24;
			thresholds[2] = 43;
			thresholds[3] = 59;
			thresholds[4] = 64;
			thresholds[5] = 68;
			thresholds[6] = 86;
			thresholds[7] = 100;
			break;
		default:
			break;
		}
	}

	private SpawnEntry peekEntry() {
		return queue.size > 0 ? queue.get(0) : null;
	}

	private void queueEntry(int type) {
		float variance = gaps[type] * .2f;
		// Gap ±20%; for a 2 s gap that is 1.6 to 2.4 s.
		float triggerTime = MathUtils.random(-variance, variance) + gaps[type];
		queue.add(new SpawnEntry(type, triggerTime));
	}

	/**
	 * The queue is only refilled once it is empty.
	 */
	private void onEntryConsumed() {
		if (queue.isEmpty()) {
			return;
		}

		queue.removeIndex(0);

		if (!queue.isEmpty()) {
			return;
		}

		// Below stage 20, every refill is a single entry, and firstSpawn is cleared. From stage 20
		// on, nothing is queued while firstSpawn is still true.
		if (stage < 20) {
			queueEntry(pickSpawnIndex());
			firstSpawn = false;
		} else if (!firstSpawn) {
			// small, stage-dependent chance to queue a pattern instead of a single entity
			int rand = MathUtils.random(0, 99);
			// The bands are checked in turn. The pattern chance is 3% for stages 20–29, 4% for
			// 30–39, and so on up to 9% from stage 80.
			if (stage < 30 && rand < 3) {
				queuePattern();
			} else if (stage >= 30 && stage < 40 && rand < 4) {
				queuePattern();
			} else if (stage >= 40 && stage < 50 && rand < 5) {
				queuePattern();
			} else if (stage >= 50 && stage < 60 && rand < 6) {
				queuePattern();
			} else if (stage >= 60 && stage < 70 && rand < 7) {
				queuePattern();
			} else if (stage >= 70 && stage < 80 && rand < 8) {
				queuePattern();
			} else if (stage >= 80 && rand < 9) {
				queuePattern();
			} else {
				queueEntry(pickSpawnIndex());
			}
		}
	}

	private void spawnPool4(int side) {
		CyclicSprite4 block = (CyclicSprite4) TypedEntityPoolManager.getInstance().obtain(4);

		// A side of -1 means a random side.
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				block.setSide(0);
			} else {
				block.setSide(1);
			}
		} else {
			block.setSide(side);
		}
		float spx = 0f, spy = this.baseY;
		block.launch(spx, spy);
	}

	private void clearQueue() {
		queue.clear();
	}

	private void spawnPool7(int side) {
		CyclicSprite5 block = (CyclicSprite5) TypedEntityPoolManager.getInstance().obtain(5);

		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				block.setSide(0);
			} else {
				block.setSide(1);
			}
		} else {
			block.setSide(side);
		}
		float spx = 0f, spy = this.baseY;
		block.launch(spx, spy);
	}

	private void spawnGround() {
		SimplePad landingPad = EntityPoolManager.getInstance().obtain();
		landingPad.place();
		float spx2 = 0f, spy2 = this.baseY;
		landingPad.launch(spx2, spy2);
	}

	private void spawnBlock(int side) {
		Flyer block = (Flyer) TypedEntityPoolManager.getInstance().obtain(0);

		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				block.setSide(0);
			} else {
				block.setSide(1);
			}
		} else {
			block.setSide(side);
		}
		block.fallDown();
	}

	// ========================================================
	// PATTERNS
	// ========================================================

	private void queuePattern() {
		// Every pattern queues entries on alternating sides. Each entry's delay is shortened by up
		// to 20–30% of its gap, except the block, whose delay is lengthened.
		int rand = MathUtils.random(0, 99);
		int side = MathUtils.random(0, 1);

		// This is a run of 2 to 5 entries of one type; the maximum length grows with stage.
		if (rand < 20) {
			int type2;
			int size;
			if (stage < 30) {
				type2 = TYPE_SPIKE;
				size = 2;
			} else if (stage < 50) {
				type2 = MathUtils.random(0, 99) < 50 ? TYPE_SPRING : TYPE_SPIKE;
				size = MathUtils.random(2, 3);
			} else if (stage < 60) {
				type2 = TYPE_SPRING;
				size = MathUtils.random(2, 4);
			} else {
				type2 = TYPE_SPRING;
				size = MathUtils.random(2, 5);
			}

			float gap = gaps[type2];
			float variance = gap * MathUtils.random(0.2f, 0.25f);
			for (int i = 0; i < size; i++) {
				queue.add(new SpawnEntry(type2, gap - MathUtils.random(0, variance), side));
				side = (side + 1) % 2;
			}
		} else if (rand < 40) {
			int type2;
			if (stage < 30) {
				int[] arr = { TYPE_SPIKE, TYPE_COIN, TYPE_ENEMY, TYPE_PLATFORM };
				type2 = arr[MathUtils.random(0, arr.length - 1)];
			} else {
				int[] arr = { TYPE_COIN, TYPE_SPRING, TYPE_ENEMY, TYPE_PLATFORM };
				type2 = arr[MathUtils.random(0, arr.length - 1)];
			}

			float gap = gaps[TYPE_COIN];
			float variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(TYPE_COIN, gap - MathUtils.random(0, variance), side));

			gap = gaps[type2];
			variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(type2, gap - MathUtils.random(0, variance), side == 0 ? 1 : 0));
		} else if (rand < 60) {
			int[] arr = { TYPE_COIN, TYPE_ENEMY, TYPE_PLATFORM };
			int type2 = arr[MathUtils.random(0, arr.length - 1)];

			float gap = gaps[TYPE_PLATFORM];
			float variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(TYPE_PLATFORM, gap - MathUtils.random(0, variance), side));

			gap = gaps[type2];
			variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(type2, gap - MathUtils.random(0, variance), side == 0 ? 1 : 0));
		} else if (rand < 80) {
			int type2;

			if (stage < 30) {
				int[] arr = { TYPE_SPIKE, TYPE_COIN, TYPE_PLATFORM };
				type2 = arr[MathUtils.random(0, arr.length - 1)];
			} else {
				int[] arr = { TYPE_COIN, TYPE_SPRING, TYPE_PLATFORM };
				type2 = arr[MathUtils.random(0, arr.length - 1)];
			}

			float gap = gaps[TYPE_ENEMY];
			float variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(TYPE_ENEMY, gap - MathUtils.random(0, variance), side));

			gap = gaps[type2];
			variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(type2, gap - MathUtils.random(0, variance), side == 0 ? 1 : 0));
		} else {
			int type2;

			if (stage < 30) {
				int[] arr = { TYPE_SPIKE, TYPE_COIN, TYPE_ENEMY, TYPE_PLATFORM };
				type2 = arr[MathUtils.random(0, arr.length - 1)];
			} else {
				int[] arr = { TYPE_COIN, TYPE_SPRING, TYPE_ENEMY, TYPE_PLATFORM };
				type2 = arr[MathUtils.random(0, arr.length - 1)];
			}

			float gap = gaps[TYPE_BLOCK];
			float variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(TYPE_BLOCK, gap + MathUtils.random(0, variance), side));

			gap = gaps[type2];
			variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(type2, gap - MathUtils.random(0, variance), side == 0 ? 1 : 0));
		}
	}

	// ========================================================
	// ENTITY SPAWNERS
	// ========================================================

	private void spawnPool1(int side) {

		SimplePad landingPad = EntityPoolManager.getInstance().obtain();
		landingPad.place();
		float spx2 = 0f, spy2 = this.baseY;
		landingPad.launch(spx2, spy2);

		Walker walker = (Walker) TypedEntityPoolManager.getInstance().obtain(1);

		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				walker.setSide(0);
			} else {
				walker.setSide(1);
			}
		} else {
			walker.setSide(side);
		}
		// The walker's Y is set from the pad's Y, offset by 80% of the walker's height.
		walker.setPosition(walker.getX(), landingPad.getY() - walker.getHeight() * 0.8f);

		walker.scroll(this.baseY);
	}

	private void spawnPool2(int side) {
		Shooter shooter = (Shooter) TypedEntityPoolManager.getInstance().obtain(2);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				shooter.setSide(0);
			} else {
				shooter.setSide(1);
			}
		} else {
			shooter.setSide(side);
		}

		// The high-angle chance rises from 8% for stages 31–39 to 20% from stage 60 (stage 30
		// itself gets none).
		if (stage > 30) {
			int rand = MathUtils.random(0, 99);
			if (stage < 40 && rand < 8) {
				shooter.setHighAngle(true);
			} else if (stage >= 40 && stage < 50 && rand < 12) {
				shooter.setHighAngle(true);
			} else if (stage >= 50 && stage < 60 && rand < 16) {
				shooter.setHighAngle(true);
			} else if (stage >= 60 && rand < 20) {
				shooter.setHighAngle(true);
			}
		}
		float spx = 0f, spy = this.baseY;
		shooter.launch(spx, spy);
	}

	private void spawnFromPoolA(int side) {

		ScoringItem item = ItemPoolManager.getInstance().obtain(0);

		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				item.setSide(0);
			} else {
				item.setSide(1);
			}
		} else {
			item.setSide(side);
		}

		item.launch(0, baseY);
	}

	private void spawnPool6(int side) {

		Bird bird = (Bird) TypedEntityPoolManager.getInstance().obtain(3);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				bird.setSide(0);
			} else {
				bird.setSide(1);
			}
		} else {
			bird.setSide(side);
		}

		// Birds launch 25 to 75 units above baseY.
		float spx = 0f, spy = this.baseY + MathUtils.random(25, 75);
		bird.launch(spx, spy);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		switch (this.mode) {
		case 3: {
			elapsed += pSecondsElapsed;
			this.spawnTimer += pSecondsElapsed;
			timerA += pSecondsElapsed;
			timerB += pSecondsElapsed;
			// The two knot streams each fire about once per interval, jittered by a third. For
			// example, an interval of 3 s gives 2 to 4 s.
			if (timerA > thresholdA) {
				KnotPoolManager.getInstance().obtain(true).launch(baseY);
				timerA = 0;

				float interval = this.interval / 3f;
				thresholdA = MathUtils.random(-interval, interval) + this.interval;
			}

			if (timerB > thresholdB) {
				KnotPoolManager.getInstance().obtain(false).launch(baseY);
				timerB = 0;

				float interval = this.interval / 3f;
				thresholdB = MathUtils.random(-interval, interval) + this.interval;
			}

			// The stage advances every 2 s. The return skips spawning for that frame, so stage 20
			// arrives after about 38 s.
			if (elapsed > 2) {
				elapsed = 0;
				advanceStage();
				return;
			}

			SpawnEntry entry = peekEntry();
			// At most one entry fires per frame.
			if (entry != null && spawnTimer >= entry.triggerTime) {
				for (int i = 0; i < (recentTypes.length - 1); i++) {
					recentTypes[i] = recentTypes[i + 1];
				}
				// Index 2 is hard-coded, so the history must stay three long.
				recentTypes[2] = entry.type; // store
				// spawn
				if (entry.type == TYPE_BLOCK) {
					spawnBlock(entry.variant);
				} else if (entry.type == TYPE_PLATFORM) {
					spawnPool1(entry.variant);
				} else if (entry.type == TYPE_COIN) {
					spawnPool2(entry.variant);
				} else if (entry.type == TYPE_ENEMY) {
					spawnPool6(entry.variant);
				} else if (entry.type == TYPE_SPIKE) {
					spawnPool4(entry.variant);
				} else if (entry.type == TYPE_SPRING) {
					spawnPool7(entry.variant);
				} else if (entry.type == TYPE_TRAP) {
					spawnFromPoolA(entry.variant);
				} else if (entry.type == TYPE_GROUND) {
					spawnGround();
				}

				spawnTimer = 0;
				onEntryConsumed();
			}
		}
			break;
		}
	}

	@Override
	public void reset() {
		queue.clear();
		stage = STAGE_START;
		for (int i = 0; i < gaps.length; i++) {
			gaps[i] = MAX_GAPS[i];
		}

		for (int i = 0; i < recentTypes.length; i++) {
			recentTypes[i] = -1;
		}

		advanceStage();
		clearQueue();
		// This queues the first entry after the stage has been set to 1.
		queueEntry(pickSpawnIndex());

		spawnTimer = 0;
		timerA = 0;
		timerB = 0;

		baseY = GameState.getInstance().getScrollSpeed();

		// For example, a screen height of 800 and a speed of 200 give 800 / 300 ≈ 2.67 s.
		interval = JumpActivity.screenHeight / (baseY * 1.5f);
		// A zero threshold makes stream A fire on the first update. Stream B starts with a random
		// offset of up to a third of the interval.
		thresholdA = 0;
		thresholdB = MathUtils.random(0, interval / 3f);
	}

	private int pickSpawnIndex() {
		// When the combo count is exactly 2, there is a 5% chance of returning getLastCombo() in
		// place of a rolled type.
		if (GameState.getInstance().getComboCount() == 2) {
			if (MathUtils.random(0, 99) < 5) { // 5% of chance
				return GameState.getInstance().getLastCombo();
			}
		}

		int rand = MathUtils.random(0, 99);
		for (int i = 0; i < thresholds.length; i++) {
			if (rand < thresholds[i]) {
				// A non-ground pick turns into ground, and the history is wiped, in two cases:
				// when a trap is among the last three spawns, or when all three match the pick.
				// The history holds spawned types, not queued ones.
				if (i != TYPE_GROUND) {
					// check rule
					boolean sameType = false, typeTrap = false;
					int count = 0;
					for (int j = 0; j < recentTypes.length; j++) {
						if (recentTypes[j] == i) {
							count++;
						}
						if (recentTypes[j] == TYPE_TRAP) {
							typeTrap = true;
						}
					}

					sameType = (count == recentTypes.length);

					if (typeTrap) {
						// reset our hist
						for (int j = 0; j < recentTypes.length; j++) {
							recentTypes[j] = -1;
						}
						return TYPE_GROUND;
					}

					if (sameType) {
						// reset our hist
						for (int j = 0; j < recentTypes.length; j++) {
							recentTypes[j] = -1;
						}
						return TYPE_GROUND;
					} else {
						return i;
					}
				} else {
					return i;
				}
			}
		}

		return TYPE_GROUND;
	}
}
