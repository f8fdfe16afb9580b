/*
 * Holds the one SoundManager made by init, with sounds and looping music kept in maps by int id. A
 * soundOn flag is checked by every play and by resume. Callers add their assets once and then play
 * them by id. enable and disable flip the flag and resume or pause all music.
 */
package com.zensarel.game.jump.util;

import java.util.HashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

import android.content.Context;

/**
 * Sounds and music by id. An int id plays a sound; a boxed Integer id is also a music channel
 * (only 0, background.ogg). Sound off silences both: sounds do not play and the music pauses until sound
 * comes back on.
 */
public class SoundManager {

	private static SoundManager instance;

	private final Context context;
	private final HashMap<Integer, Sound> sounds = new HashMap<Integer, Sound>();
	private final HashMap<Integer, Music> musics = new HashMap<Integer, Music>();
	private boolean soundOn = true;

	private SoundManager(Context context) {
		this.context = context;
	}

	public static SoundManager init(Context context) {
		// Each call replaces the instance, so earlier sounds and music are no longer reachable
		// through getInstance.
		instance = new SoundManager(context);
		return instance;
	}

	/** Null until init. */
	public static SoundManager getInstance() {
		return instance;
	}

	/** Files are named relative to the factories' base path, mfx/. */
	public void addSound(int id, String file) {
		sounds.put(id, SoundFactory.createSoundFromAsset(context, file));
	}

	public void addMusic(int id, String file) {
		Music music = MusicFactory.createMusicFromAsset(context, file);
		// Looping makes the music repeat until it is paused.
		music.setLooping(true);
		musics.put(id, music);
	}

	public void play(int id) {
		if (soundOn) {
			// The id must have been added with addSound, because the map returns null for an
			// unknown id.
			sounds.get(id).play();
		}
	}

	public void playSound(int id) {
		play(id);
	}

	/** The start overlay's press: the click of that id, then the music of that channel. */
	public void play(Integer musicId) {
		// Java picks this overload for a boxed Integer argument and play(int) for a primitive one.
		// The sound with the same id plays first, then the music, and both are skipped while sound
		// is off.
		play(musicId.intValue());
		if (soundOn) {
			musics.get(musicId).play();
		}
	}

	public void setVolume(int musicId, float volume) {
		musics.get(musicId).setVolume(volume);
	}

	/** Back to full volume. */
	public void setVolume(int musicId) {
		setVolume(musicId, 1.0f);
	}

	/** The only target the game names is "all": sounds and music. */
	public void enable(String target) {
		// The flag is set before resume because resume does nothing while soundOn is false.
		soundOn = true;
		resume();
	}

	public void disable(String target) {
		pause();
		soundOn = false;
	}

	public boolean isSoundOn() {
		return soundOn;
	}

	public void pause() {
		// Every music is paused whatever the flag says, so pause also works while sound is on.
		for (Music music : musics.values()) {
			music.pause();
		}
	}

	/** Only music that was playing before the pause goes on, and only while sound is on. */
	public void resume() {
		if (soundOn) {
			for (Music music : musics.values()) {
				music.resume();
			}
		}
	}
}
