/*
 * Holds ten missions keyed by id and tracks which one is current: missions run one at a time in id
 * order, and progress reported for any other id is dropped. Each progress call stores what the
 * mission returns, its own id once completed or id minus one otherwise, as lastMissionId.
 * saveProgress persists that value, and loadProgress and resetMissions make the id after it
 * current.
 */
package com.zensarel.game.jump.state;

import com.badlogic.gdx.utils.IdentityMap;
import com.zensarel.game.jump.util.ProgressStore;

public class Achievements {

	private static final String KEY_ACHIEVEMENT = "key_achievement";
	/**
	 * IdentityMap compares keys by reference; int lookups work because autoboxing returns cached
	 * Integer instances for small values such as 0 to 9.
	 */
	private IdentityMap<Integer, Mission> missions;
	private int currentMissionId;
	private int lastMissionId;

	public Achievements() {
		missions = new IdentityMap<>();

		Mission mission = new Mission(Mission.ID_0, "Mission 1", "Kill 10 birds",
				10, 0);
		missions.put(mission.getId(), mission);

		mission = new Mission(Mission.ID_1, "Mission 2",
				"Break 15 watermelons", 15, 0);
		missions.put(mission.getId(), mission);

		mission = new Mission(Mission.ID_2, "Mission 3",
				"Be invincible 5 times", 5, 0);
		missions.put(mission.getId(), mission);

		mission = new Mission(Mission.ID_3, "Mission 4", "Gain shield 7 times",
				7, 0);
		missions.put(mission.getId(), mission);

		mission = new Mission(Mission.ID_4, "Mission 5", "Kill 20 foxes", 20, 0);
		missions.put(mission.getId(), mission);

		mission = new Mission(Mission.ID_5, "Mission 6", "Gain 5000 points",
				5000, 0);
		missions.put(mission.getId(), mission);

		mission = new Mission(Mission.ID_6, "Mission 7",
				"No kill until 500 points", 500, 0);
		missions.put(mission.getId(), mission);

		mission = new Mission(Mission.ID_7, "Mission 8",
				"Destroy 20 obstacles", 20, 0);
		missions.put(mission.getId(), mission);

		mission = new Mission(Mission.ID_8, "Mission 9",
				"Double kills 15 times", 15, 0);
		missions.put(mission.getId(), mission);

		mission = new Mission(Mission.ID_9, "Mission 10",
				"Triple kills 5 times", 5, 0);
		missions.put(mission.getId(), mission);

		currentMissionId = 0;
		// -1 means no mission is finished yet, which makes mission 0 current.
		lastMissionId = currentMissionId - 1;
	}

	public IdentityMap<Integer, Mission> getMissions() {
		return missions;
	}

	public void setMissionListener(Mission.MissionListener listener) {
		for (Integer id : missions.keys()) {
			missions.get(id).setListener(listener);
		}
	}

	public Mission getMission(int id) {
		return missions.get(id);
	}

	/**
	 * Advances the current mission when its id matches the given one.
	 */
	public void onProgress(int id, int score) {
		if (id != currentMissionId) {
			return;
		}
		// Each call passes the whole running score, so ID_5 checks it against the target instead
		// of adding it up.
		if (Mission.ID_5 == currentMissionId) {
			lastMissionId = missions.get(currentMissionId)
					.checkProgressSinceBaseline(score);
		} else {
			lastMissionId = missions.get(currentMissionId).addProgress(score);
		}
	}

	public void increment(int id, int value) {
		onProgress(id, value);
	}

	public Mission getCurrentMission() {
		return missions.get(currentMissionId);
	}

	public void onScoreProgress(int score) {
		if (Mission.ID_6 == currentMissionId) {
			lastMissionId = missions.get(currentMissionId)
					.checkProgressSinceBaseline(score);
		}
	}

	public void resetMissions() {
		for (Integer id : missions.keys()) {
			missions.get(id).reset();
		}

		// With lastMissionId 3, the next run starts mission 4.
		this.currentMissionId = lastMissionId + 1;
	}

	public void setCurrentMissionId(int id) {
		this.currentMissionId = id;
	}

	public void saveProgress() {
		ProgressStore.putInt(KEY_ACHIEVEMENT,
				lastMissionId, true);
	}

	/**
	 * Only mission ID_6 takes the score at a hit as its new baseline. checkProgressSinceBaseline
	 * later subtracts it.
	 */
	public void onHit(int score) {
		if (Mission.ID_6 == currentMissionId) {
			missions.get(currentMissionId).setProgress(score);
		}
	}

	/**
	 * The store's default of -1 makes mission 0 current on a first run.
	 */
	public int loadProgress() {
		lastMissionId = ProgressStore
				.getInt(KEY_ACHIEVEMENT, -1);
		currentMissionId = lastMissionId + 1;
		return currentMissionId;
	}
}
