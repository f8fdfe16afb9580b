/*
 * Holds one run's state: distance, the score derived from it, combo streaks, scroll speed and the
 * speeds of spawned objects. addDistance and addBonus both update the score, notify the score
 * listener, feed the achievements and fire the high-score listener once the score passes the
 * stored high score. Both listeners must be set before either method runs. reset starts a run and
 * finishGame ends it.
 */
package com.zensarel.game.jump.state;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.util.ProgressStore;

public class GameState {

	public static final int SCROLL_SPEED_NORMAL = 400;
	public static final int SCROLL_SPEED_FAST = 800;
	private static GameState instance;

	/**
	 * Static, and overwritten by each constructor: 2 when enabled, 1.5 otherwise.
	 */
	public static float speedMultiplier = 1.5f;

	private int score;
	private float distance;
	private float nextCheckpoint;
	private int level;
	private ScoreListener scoreListener = null;
	private HudView.HighScoreListener highScoreListener = null;
	private int scrollSpeed;
	private int comboCount;
	private int lastCombo;
	private Achievements achievements;

	public GameState(JumpActivity activity) {
		if (JumpActivity.enabled) {
			scrollSpeed = SCROLL_SPEED_NORMAL;
			speedMultiplier = 2f;
		} else {
			// 400 * 2 / 3f is 266.67, which rounds to 267.
			scrollSpeed = Math.round(SCROLL_SPEED_NORMAL * 2
					/ 3f);
			speedMultiplier = 1.5f;
		}
		comboCount = 0;
		lastCombo = -1;
		achievements = new Achievements();
		reset();
	}

	public static GameState getInstance() {
		return instance;
	}

	public static GameState create(JumpActivity activity) {
		instance = new GameState(activity);
		return instance;
	}

	public void setHighScoreListener(HudView.HighScoreListener listener) {
		this.highScoreListener = listener;
	}

	public void setScoreListener(ScoreListener listener) {
		this.scoreListener = listener;
	}

	public boolean addDistance(float distanceTraveled) {
		boolean reached = false;
		// Once reverseScrollSpeed makes the speed negative, distance stops growing.
		if (scrollSpeed < 0) {
			return reached;
		}

		distance += distanceTraveled;
		// Distance 10 at speed 400 gives score 100.
		score = (int) (distance * scrollSpeed / 40);
		scoreListener.onScoreChanged(score);

		GameState.getInstance().getAchievements()
				.onProgress(Mission.ID_5, score);
		GameState.getInstance().getAchievements()
				.onScoreProgress(score);

		// nextCheckpoint becomes -1 once this fires, so the event happens once per run; a stored
		// -1, meaning no high score, never fires it.
		if (nextCheckpoint < score && nextCheckpoint >= 0) {
			nextCheckpoint = -1;
			highScoreListener.onNewHighScore();
			reached = true;
		}

		return reached;
	}

	/**
	 * Types 2, 2, 2 return 1, 2, 3; a different type starts again at 1.
	 */
	public int countConsecutive(int type) {
		int count = 1;
		if (type == lastCombo) {
			count = ++comboCount;
		} else {
			lastCombo = type;
			comboCount = 1;
		}

		return count;
	}

	public int getScrollSpeed() {
		return scrollSpeed;
	}

	public boolean addBonus(float bonus) {
		score += bonus;
		// Keeps distance in step with the score formula: a bonus of 100 at speed 400 adds 10
		// distance.
		distance += bonus * 40 / scrollSpeed;
		scoreListener.onScoreChanged(score);

		GameState.getInstance().getAchievements()
				.onProgress(Mission.ID_5, score);
		GameState.getInstance().getAchievements()
				.onScoreProgress(score);

		boolean reached = false;
		if (nextCheckpoint < score && nextCheckpoint >= 0) {
			nextCheckpoint = -1;
			highScoreListener.onNewHighScore();
			reached = true;
		}

		return reached;
	}

	public int getScrollSpeedFor(int input) {
		return scrollSpeed;
	}

	public int getLastCombo() {
		return lastCombo;
	}

	public float reverseScrollSpeed() {
		scrollSpeed = -scrollSpeed;
		return scrollSpeed;
	}

	public Achievements getAchievements() {
		return achievements;
	}

	public int getDisplayScore() {
		// Shows the stored high score until the run passes it; then nextCheckpoint is -1 and the
		// live score shows.
		return (int) (nextCheckpoint > 0 ? nextCheckpoint : score);
	}

	public int getComboCount() {
		return comboCount;
	}

	public void resetCombo() {
		lastCombo = -1;
		comboCount = 0;
	}

	public float getDistance() {
		return distance;
	}

	public int getDoubleKillBonus() {
		// Integer math: level 3 gives 52 here and 78 in getTripleKillBonus.
		return (level * 40 / 10) + 40;
	}

	public int getTripleKillBonus() {
		return (level * 60 / 10) + 60;
	}

	public float getBackgroundOffset() {
		return distance * speedMultiplier % 30 / 30;
	}

	public int getScore() {
		return score;
	}

	public int getLevel() {
		return level;
	}

	public void finishGame() {
		achievements.saveProgress();
		// The score is written as the high score only when this run passed the old one.
		if (nextCheckpoint < 0) {
			ProgressStore.putInt(GamePrefs.KEY_HIGHSCORE,
					score, true);
		}
		level = achievements.loadProgress();
	}

	public void reset() {
		level = achievements.loadProgress();
		nextCheckpoint = GamePrefs.getHighscore();
		lastCombo = -1;
		comboCount = 0;
		score = 0;
		distance = 0;

		if (JumpActivity.enabled) {
			scrollSpeed = SCROLL_SPEED_NORMAL;
		} else {
			scrollSpeed = Math.round(SCROLL_SPEED_NORMAL * 2
					/ 3f);
		}

		achievements.resetMissions();
	}

	public float getSpawnSpeed() {
		// Integer division: 400 * 2 / 3 is 266, then multiplier times distance is added, with a
		// cap of 450.
		float result = scrollSpeed * 2 / 3 + speedMultiplier
				* distance;
		if (result > 450) {
			result = 450;
		}
		return result;
	}

	public float getHalfSpeed() {
		return scrollSpeed / 2;
	}

	public float getFlyerSpeed() {
		// Rises linearly from 550 to 700 over the first 120 distance; at 60 it is 625. The shot
		// speed goes from 475 to 550 the same way.
		return distance < 120 ? 550 + 150 * distance / 120 : 700;
	}

	public float getShotSpeed() {
		return distance < 120 ? 475 + 75 * distance / 120 : 550;
	}

	public interface ScoreListener {
		void onScoreChanged(int score);
	}
}
