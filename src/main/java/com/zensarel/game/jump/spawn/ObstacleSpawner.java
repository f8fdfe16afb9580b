/*
 * Schedules and launches the scrolling pads, obstacles, shield items and side knots of a run,
 * driven once per frame by the engine through onUpdate. A FIFO queue of SpawnEntry objects holds
 * pending spawns, and each entry's delay is counted from the previous spawn. When spawnTimer
 * reaches the head entry's delay, the matching spawn method takes an entity from a pool and
 * launches it. onEntryConsumed then refills the queue once it is empty. A stage counter, bumped
 * every two seconds, shrinks the per-type gaps and, at fixed stages, widens the thresholds table
 * that pickSpawnType samples. Two separate timers launch left and right knots at a jittered
 * interval derived from screen height and scroll speed.
 */
package com.zensarel.game.jump.spawn;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.actor.Bird;
import com.zensarel.game.jump.actor.CyclicSprite4;
import com.zensarel.game.jump.actor.CyclicSprite5;
import com.zensarel.game.jump.actor.Flyer;
import com.zensarel.game.jump.actor.Obstacle;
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
 * Only mode 3 does anything. scrollSpeed and interval are set only in reset, so reset has to run
 * before updates.
 */
public class ObstacleSpawner implements IUpdateHandler {
	/**
	 * Seconds since the last spawn or reset; compared with the head entry's triggerTime and zeroed
	 * after each spawn.
	 */
	private float spawnTimer;

	/**
	 * Seconds since each side last launched a knot; each side fires when its timer exceeds its own
	 * threshold.
	 */
	private float leftKnotTimer, rightKnotTimer;
	private float leftKnotThreshold, rightKnotThreshold;

	private float scrollSpeed;

	private float interval;

	/**
	 * Cleared only by the below-stage-20 refill branch; from stage 20 on, onEntryConsumed queues
	 * something only when this is false.
	 */
	private boolean firstSpawn = true;

	private int mode;

	private Array<SpawnEntry> queue;

	/**
	 * Seconds into the current stage; going past 2 advances the stage.
	 */
	private float stageTimer;

	/**
	 * The constructor and reset both call advanceStage at once, so play starts at stage 1. stage
	 * keeps rising past STAGE_MAX, and later logic compares it with values up to 80.
	 */
	public static final int STAGE_START = 0;
	public static final int STAGE_EARLY = 1;
	public static final int STAGE_MID = 2;
	public static final int STAGE_LATE = 3;
	public static final int STAGE_HARD = 4;
	public static final int STAGE_MAX = 5;

	private int stage = STAGE_START;

	/**
	 * Type codes index MIN_GAPS, MAX_GAPS, thresholds and gaps, and are what SpawnEntry.type and
	 * recentTypes hold.
	 */
	public static final int TYPE_PAD = 0;
	public static final int TYPE_FLYER = 1;
	public static final int TYPE_WALKER = 2;
	public static final int TYPE_SHOOTER = 3;
	public static final int TYPE_SHIELD = 4;
	public static final int TYPE_CYCLIC_SPRITE4 = 5;
	public static final int TYPE_BIRD = 6;
	public static final int TYPE_CYCLIC_SPRITE5 = 7;

	// per type
	public static final float[] MIN_GAPS = { 1.f, 0.9f, 1.f, 0.7f, 1.f, 0.7f, 0.9f, 0.7f };
	public static final float[] MAX_GAPS = { 2.f, 1.8f, 2.f, 1.4f, 2.f, 1.4f, 1.8f, 1.4f };

	/**
	 * Cumulative upper bounds on a 0–99 roll; pickSpawnType takes the first type whose bound
	 * exceeds the roll. All start at 100, so slots after the last one a stage sets are never
	 * reached.
	 */
	private float[] thresholds = new float[] { 100, 100, 100, 100, 100, 100, 100, 100 };
	/**
	 * Current base delay per type in seconds; starts at MAX_GAPS and shrinks each stage.
	 */
	private float[] gaps = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Last three spawned types, oldest first, where -1 marks an empty slot and index 2 is the
	 * newest.
	 */
	private int[] recentTypes = new int[3];

	public ObstacleSpawner() {
		queue = new Array<>();

		for (int i = 0; i < gaps.length; i++) {
			gaps[i] = MAX_GAPS[i];
		}

		stageTimer = 0;
		for (int i = 0; i < recentTypes.length; i++) {
			recentTypes[i] = -1;
		}

		advanceStage();
		queueEntry(pickSpawnType());
	}

	public interface SpeedChangeListener {
		public void onSpeedChange(int speed);
	}

	/**
	 * triggerTime is a delay in seconds after the previous spawn, not an absolute time; side -1
	 * lets the spawn method pick a lane at random.
	 */
	public class SpawnEntry {
		public int type;
		public float triggerTime;
		public int side;

		public SpawnEntry(int type, float triggerTime) {
			this.type = type;
			this.triggerTime = triggerTime;
			this.side = -1;
		}

		public SpawnEntry(int type, float triggerTime, int side) {
			this.triggerTime = triggerTime;
			this.type = type;
			this.side = side;
		}
	}

	/**
	 * Each stage cuts every gap by a ninetieth of its range, for example (2 - 1) / 90 ≈ 0.011 s
	 * for pads. Because the check comes before the cut, a gap can end up to one step below its
	 * minimum.
	 */
	private void advanceStage() {
		stage++;

		for (int i = 0; i < gaps.length; i++) {
			if (gaps[i] > MIN_GAPS[i]) {
				gaps[i] -= (MAX_GAPS[i] - MIN_GAPS[i]) / 90f;
			}
		}

		// cumulative spawn chances per type, widened at certain stages
		switch (stage) {
		// Every roll is below 100, so stage 1 spawns only pads.
		case 1:
			thresholds[0] = 100;
			break;
		// Stage 2 gives 10% pads and 30% each for flyers, walkers and shooters. Later stages open up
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
		// From here all eight types can appear; for example a roll of 66 falls in 64..67 and gives
		// TYPE_CYCLIC_SPRITE4.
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

	/**
	 * Returns null on an empty queue, which onUpdate treats as nothing due.
	 */
	private SpawnEntry peekEntry() {
		return queue.size > 0 ? queue.get(0) : null;
	}

	/**
	 * Delay is the type's gap plus up to ±20% of it, so a pad at a 2 s gap fires 1.6 to 2.4 s
	 * after the previous spawn.
	 */
	private void queueEntry(int type) {
		float variance = gaps[type] * .2f;
		float triggerTime = MathUtils.random(-variance, variance) + gaps[type];
		queue.add(new SpawnEntry(type, triggerTime));
	}

	/**
	 * Refills only once the queue is empty, so pattern entries drain one by one before anything
	 * new is picked.
	 */
	private void onEntryConsumed() {
		if (queue.isEmpty()) {
			return;
		}

		queue.removeIndex(0);

		if (!queue.isEmpty()) {
			return;
		}

		// Below stage 20 a single picked entry is always queued.
		if (stage < 20) {
			queueEntry(pickSpawnType());
			firstSpawn = false;
		} else if (!firstSpawn) {
			// small, stage-dependent chance to queue a pattern instead of a single entity
			int rand = MathUtils.random(0, 99);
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
				queueEntry(pickSpawnType());
			}
		}
	}

	private void spawnCyclicSprite4(int side) {
		// The pool index given to obtain is separate from the TYPE_ codes: 4 here, while this
		// sprite's type code is 5.
		CyclicSprite4 obstacle = (CyclicSprite4) TypedEntityPoolManager.getInstance().obtain(4);

		// Side -1 picks either lane with equal chance; any other value goes to setSide as it is.
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				obstacle.setSide(Obstacle.LANE_LEFT);
			} else {
				obstacle.setSide(Obstacle.LANE_RIGHT);
			}
		} else {
			obstacle.setSide(side);
		}
		obstacle.launch(0f, this.scrollSpeed);
	}

	private void clearQueue() {
		queue.clear();
	}

	private void spawnCyclicSprite5(int side) {
		CyclicSprite5 obstacle = (CyclicSprite5) TypedEntityPoolManager.getInstance().obtain(5);

		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				obstacle.setSide(Obstacle.LANE_LEFT);
			} else {
				obstacle.setSide(Obstacle.LANE_RIGHT);
			}
		} else {
			obstacle.setSide(side);
		}
		obstacle.launch(0f, this.scrollSpeed);
	}

	/**
	 * The pad places itself and takes no lane.
	 */
	private void spawnPad() {
		SimplePad landingPad = EntityPoolManager.getInstance().obtain();
		landingPad.place();
		landingPad.launch(0f, this.scrollSpeed);
	}

	private void spawnFlyer(int side) {
		Flyer flyer = (Flyer) TypedEntityPoolManager.getInstance().obtain(0);

		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				flyer.setSide(Obstacle.LANE_LEFT);
			} else {
				flyer.setSide(Obstacle.LANE_RIGHT);
			}
		} else {
			flyer.setSide(side);
		}
		// Flyers start with fallDown instead of launch, so they get no scrollSpeed from here.
		flyer.fallDown();
	}

	// ========================================================
	// PATTERNS
	// ========================================================

	private void queuePattern() {
		// Every pattern queues entries on alternating sides. Each entry's delay is shortened by up
		// to 20–30% of its gap, except the flyer, whose delay is lengthened.
		int rand = MathUtils.random(0, 99);
		int side = MathUtils.random(0, 1);

		// A roll below 20 queues a run of one cyclic type, with the run length and the
		// CyclicSprite5 share growing with stage; for example, stage 55 gives 2 to 4 CyclicSprite5
		// entries.
		if (rand < 20) {
			int type;
			int size;
			if (stage < 30) {
				type = TYPE_CYCLIC_SPRITE4;
				size = 2;
			} else if (stage < 50) {
				type = MathUtils.random(0, 99) < 50 ? TYPE_CYCLIC_SPRITE5 : TYPE_CYCLIC_SPRITE4;
				size = MathUtils.random(2, 3);
			} else if (stage < 60) {
				type = TYPE_CYCLIC_SPRITE5;
				size = MathUtils.random(2, 4);
			} else {
				type = TYPE_CYCLIC_SPRITE5;
				size = MathUtils.random(2, 5);
			}

			float gap = gaps[type];
			// Variance is drawn once per run and each entry subtracts a fresh 0..variance, so at a
			// 1.4 s gap every delay lands between about 1.05 and 1.4 s.
			float variance = gap * MathUtils.random(0.2f, 0.25f);
			for (int i = 0; i < size; i++) {
				queue.add(new SpawnEntry(type, gap - MathUtils.random(0, variance), side));
				side = (side + 1) % 2;
			}
		} else if (rand < 40) {
			int type;
			if (stage < 30) {
				int[] arr = { TYPE_CYCLIC_SPRITE4, TYPE_SHOOTER, TYPE_BIRD, TYPE_WALKER };
				type = arr[MathUtils.random(0, arr.length - 1)];
			} else {
				int[] arr = { TYPE_SHOOTER, TYPE_CYCLIC_SPRITE5, TYPE_BIRD, TYPE_WALKER };
				type = arr[MathUtils.random(0, arr.length - 1)];
			}

			float gap = gaps[TYPE_SHOOTER];
			float variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(TYPE_SHOOTER, gap - MathUtils.random(0, variance), side));

			gap = gaps[type];
			variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(type, gap - MathUtils.random(0, variance), side == 0 ? 1 : 0));
		} else if (rand < 60) {
			int[] arr = { TYPE_SHOOTER, TYPE_BIRD, TYPE_WALKER };
			int type = arr[MathUtils.random(0, arr.length - 1)];

			float gap = gaps[TYPE_WALKER];
			float variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(TYPE_WALKER, gap - MathUtils.random(0, variance), side));

			gap = gaps[type];
			variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(type, gap - MathUtils.random(0, variance), side == 0 ? 1 : 0));
		} else if (rand < 80) {
			int type;

			if (stage < 30) {
				int[] arr = { TYPE_CYCLIC_SPRITE4, TYPE_SHOOTER, TYPE_WALKER };
				type = arr[MathUtils.random(0, arr.length - 1)];
			} else {
				int[] arr = { TYPE_SHOOTER, TYPE_CYCLIC_SPRITE5, TYPE_WALKER };
				type = arr[MathUtils.random(0, arr.length - 1)];
			}

			float gap = gaps[TYPE_BIRD];
			float variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(TYPE_BIRD, gap - MathUtils.random(0, variance), side));

			gap = gaps[type];
			variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(type, gap - MathUtils.random(0, variance), side == 0 ? 1 : 0));
		} else {
			int type;

			if (stage < 30) {
				int[] arr = { TYPE_CYCLIC_SPRITE4, TYPE_SHOOTER, TYPE_BIRD, TYPE_WALKER };
				type = arr[MathUtils.random(0, arr.length - 1)];
			} else {
				int[] arr = { TYPE_SHOOTER, TYPE_CYCLIC_SPRITE5, TYPE_BIRD, TYPE_WALKER };
				type = arr[MathUtils.random(0, arr.length - 1)];
			}

			float gap = gaps[TYPE_FLYER];
			float variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(TYPE_FLYER, gap + MathUtils.random(0, variance), side));

			gap = gaps[type];
			variance = gap * MathUtils.random(0.2f, 0.3f);
			queue.add(new SpawnEntry(type, gap - MathUtils.random(0, variance), side == 0 ? 1 : 0));
		}
	}

	// ========================================================
	// ENTITY SPAWNERS
	// ========================================================

	private void spawnWalker(int side) {

		// A walker always comes with a new pad launched at the same speed. Its Y is the pad's Y
		// minus 80% of the walker's height, its X is kept, and scroll moves it with the pad.
		SimplePad landingPad = EntityPoolManager.getInstance().obtain();
		landingPad.place();
		landingPad.launch(0f, this.scrollSpeed);

		Walker walker = (Walker) TypedEntityPoolManager.getInstance().obtain(1);

		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				walker.setSide(Obstacle.LANE_LEFT);
			} else {
				walker.setSide(Obstacle.LANE_RIGHT);
			}
		} else {
			walker.setSide(side);
		}
		walker.setPosition(walker.getX(), landingPad.getY() - walker.getHeight() * 0.8f);

		walker.scroll(this.scrollSpeed);
	}

	private void spawnShooter(int side) {
		Shooter shooter = (Shooter) TypedEntityPoolManager.getInstance().obtain(2);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				shooter.setSide(Obstacle.LANE_LEFT);
			} else {
				shooter.setSide(Obstacle.LANE_RIGHT);
			}
		} else {
			shooter.setSide(side);
		}

		// The burst chance rises from 8% for stages 31–39 to 20% from stage 60 (stage 30
		// itself gets none).
		if (stage > 30) {
			int rand = MathUtils.random(0, 99);
			if (stage < 40 && rand < 8) {
				shooter.setBurst(true);
			} else if (stage >= 40 && stage < 50 && rand < 12) {
				shooter.setBurst(true);
			} else if (stage >= 50 && stage < 60 && rand < 16) {
				shooter.setBurst(true);
			} else if (stage >= 60 && rand < 20) {
				shooter.setBurst(true);
			}
		}
		shooter.launch(0f, this.scrollSpeed);
	}

	private void spawnShield(int side) {

		// Shields come from the item pool with index 0, not from the obstacle pools.
		ScoringItem item = ItemPoolManager.getInstance().obtain(0);

		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				item.setSide(Obstacle.LANE_LEFT);
			} else {
				item.setSide(Obstacle.LANE_RIGHT);
			}
		} else {
			item.setSide(side);
		}

		item.launch(0, scrollSpeed);
	}

	private void spawnBird(int side) {

		Bird bird = (Bird) TypedEntityPoolManager.getInstance().obtain(3);
		if (side == -1) {
			if (MathUtils.randomBoolean()) {
				bird.setSide(Obstacle.LANE_LEFT);
			} else {
				bird.setSide(Obstacle.LANE_RIGHT);
			}
		} else {
			bird.setSide(side);
		}

		// Birds launch 25 to 75 px/s faster than the scroll speed.
		bird.launch(0f, this.scrollSpeed + MathUtils.random(25, 75));
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		switch (this.mode) {
		case 3: {
			// All four timers advance on every mode-3 frame, including frames that end early.
			stageTimer += pSecondsElapsed;
			this.spawnTimer += pSecondsElapsed;
			leftKnotTimer += pSecondsElapsed;
			rightKnotTimer += pSecondsElapsed;
			if (leftKnotTimer > leftKnotThreshold) {
				KnotPoolManager.getInstance().obtain(true).launch(scrollSpeed);
				leftKnotTimer = 0;

				float jitter = this.interval / 3f;
				leftKnotThreshold = MathUtils.random(-jitter, jitter) + this.interval;
			}

			if (rightKnotTimer > rightKnotThreshold) {
				KnotPoolManager.getInstance().obtain(false).launch(scrollSpeed);
				rightKnotTimer = 0;

				float jitter = this.interval / 3f;
				rightKnotThreshold = MathUtils.random(-jitter, jitter) + this.interval;
			}

			// A stage change ends the frame before the spawn check, so a due entry waits one more
			// frame.
			if (stageTimer > 2) {
				stageTimer = 0;
				advanceStage();
				return;
			}

			SpawnEntry entry = peekEntry();
			// At most one entry spawns per frame, and because spawnTimer restarts at zero a
			// backlog is not caught up in a single update.
			if (entry != null && spawnTimer >= entry.triggerTime) {
				// Shift the history left, dropping the oldest; for example, [-1, 1, 2] becomes [1,
				// 2, 3] after a shooter.
				for (int i = 0; i < (recentTypes.length - 1); i++) {
					recentTypes[i] = recentTypes[i + 1];
				}
				recentTypes[2] = entry.type; // store
				// spawn
				if (entry.type == TYPE_FLYER) {
					spawnFlyer(entry.side);
				} else if (entry.type == TYPE_WALKER) {
					spawnWalker(entry.side);
				} else if (entry.type == TYPE_SHOOTER) {
					spawnShooter(entry.side);
				} else if (entry.type == TYPE_BIRD) {
					spawnBird(entry.side);
				} else if (entry.type == TYPE_CYCLIC_SPRITE4) {
					spawnCyclicSprite4(entry.side);
				} else if (entry.type == TYPE_CYCLIC_SPRITE5) {
					spawnCyclicSprite5(entry.side);
				} else if (entry.type == TYPE_SHIELD) {
					spawnShield(entry.side);
				} else if (entry.type == TYPE_PAD) {
					spawnPad();
				}

				// Zeroing before onEntryConsumed makes the next entry's delay count from this
				// spawn.
				spawnTimer = 0;
				onEntryConsumed();
			}
		}
			break;
		}
	}

	@Override
	public void reset() {
		// Rebuilds the constructor's start state and then reads the scroll speed from GameState.
		// thresholds is not cleared, but stage 1 sets slot 0 to 100, so every roll again gives a
		// pad.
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
		queueEntry(pickSpawnType());

		spawnTimer = 0;
		leftKnotTimer = 0;
		rightKnotTimer = 0;

		scrollSpeed = GameState.getInstance().getScrollSpeed();

		// For example, a screen height of 800 and a scroll speed of 200 give 800 / 300 ≈ 2.67 s
		// between knots on each side, jittered by ±0.89 s.
		interval = JumpActivity.screenHeight / (scrollSpeed * 1.5f);
		// A zero threshold makes the left stream fire on the first update. The right one starts with
		// a random offset of up to a third of the interval.
		leftKnotThreshold = 0;
		rightKnotThreshold = MathUtils.random(0, interval / 3f);
	}

	private int pickSpawnType() {
		// When GameState reports a combo count of exactly 2, a 5% roll returns getLastCombo() as
		// the type, skipping the thresholds and history checks.
		if (GameState.getInstance().getComboCount() == 2) {
			if (MathUtils.random(0, 99) < 5) { // 5% of chance
				return GameState.getInstance().getLastCombo();
			}
		}

		int rand = MathUtils.random(0, 99);
		// For example, at stage 2 a roll of 45 is not below 10 or 40 but is below 70, so type 2, a
		// walker, is picked.
		for (int i = 0; i < thresholds.length; i++) {
			if (rand < thresholds[i]) {
				// A non-pad pick turns into a pad, and the history is wiped, in two cases:
				// when a shield is among the last three spawns, or when all three match the pick.
				// The history holds spawned types, not queued ones.
				if (i != TYPE_PAD) {
					// check rule
					boolean sameType = false, typeShield = false;
					int count = 0;
					for (int j = 0; j < recentTypes.length; j++) {
						if (recentTypes[j] == i) {
							count++;
						}
						if (recentTypes[j] == TYPE_SHIELD) {
							typeShield = true;
						}
					}

					// The three entries can only all match once the history is full, since -1
					// never equals a type index.
					sameType = (count == recentTypes.length);

					// The shield check comes before the repeat check, and both wipe the history so
					// later picks start fresh.
					if (typeShield) {
						// reset our hist
						for (int j = 0; j < recentTypes.length; j++) {
							recentTypes[j] = -1;
						}
						return TYPE_PAD;
					}

					if (sameType) {
						// reset our hist
						for (int j = 0; j < recentTypes.length; j++) {
							recentTypes[j] = -1;
						}
						return TYPE_PAD;
					} else {
						return i;
					}
				} else {
					return i;
				}
			}
		}

		// Fallback when no threshold exceeds the roll; thresholds[7] stays at 100 and rolls are at
		// most 99, so the loop always returns first.
		return TYPE_PAD;
	}
}
