/*
 * One mission with a target and a progress counter. Once completed it stays completed, and reset
 * leaves its progress alone. The listener is called once, on the call that completes the mission,
 * and must be set before then.
 */
package com.zensarel.game.jump.state;

public class Mission {

	public static final int ID_0 = 0;
	public static final int ID_1 = 1;
	public static final int ID_2 = 2;
	public static final int ID_3 = 3;
	public static final int ID_4 = 4;
	public static final int ID_5 = 5;
	public static final int ID_6 = 6;
	public static final int ID_7 = 7;
	public static final int ID_8 = 8;
	public static final int ID_9 = 9;

	private MissionListener listener = null;
	private int missionId;
	private String title;
	private String description;
	private int target;
	private int progress;
	private boolean completed;

	public Mission(int id, String title, String description, int target,
			int progress) {
		this.missionId = id;
		this.title = title;
		this.description = description;
		this.target = target;
		this.progress = progress;

		// A stored progress at or above target counts as done.
		if (this.progress >= this.target) {
			this.completed = true;
		}
	}

	public int getId() {
		return missionId;
	}

	/**
	 * Unlike setProgressIfActive, this writes even after completion.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setListener(MissionListener listener) {
		this.listener = listener;
	}

	public int getTarget() {
		return target;
	}

	/**
	 * Returns missionId when completed and missionId - 1 otherwise; Achievements stores this as
	 * the last finished mission.
	 */
	public int addProgress(int val) {
		if (completed) {
			return missionId;
		}

		progress += val;
		if (progress >= target) {
			completed = true;
		}

		if (completed) {
			listener.onMissionCompleted(this);
			return missionId;
		} else {
			return missionId - 1;
		}
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Treats progress as a baseline: with progress 200 and target 500, score 700 completes the
	 * mission.
	 */
	public int checkProgressSinceBaseline(int score) {
		if (completed) {
			return missionId;
		}

		// With progress 200 and target 500, a score of 650 gives 450, which is still short.
		if (score - progress >= target) {
			completed = true;
		}

		if (completed) {
			listener.onMissionCompleted(this);
			return missionId;
		} else {
			return missionId - 1;
		}
	}

	public void setProgressIfActive(int progress) {
		if (!completed) {
			this.progress = progress;
		}
	}

	public boolean isCompleted() {
		return completed;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Completed missions keep their progress.
	 */
	public void reset() {
		if (!completed) {
			progress = 0;
		}
	}

	public interface MissionListener {
		void onMissionCompleted(Mission mission);
	}
}
