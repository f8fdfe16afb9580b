/*
 * Robolectric tests that drive the launched game through a GameDriver. They read private scene and
 * manager fields by reflection and tap the shapes found there, to check what the load put in
 * place, slot changes, sounds and the rules of play. Engine time moves only through d.run, so
 * every assertion after a tap or run reflects only the frames stepped so far. menu() brings a
 * fresh driver to slot 2 through the start overlay. Most play tests then clear the first-time flag
 * so that play starts a run rather than help.
 */
package com.zensarel.game.jump;

import static com.zensarel.game.jump.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.zensarel.game.jump.actor.Obstacle;
import com.zensarel.game.jump.actor.PandaSprite;
import com.zensarel.game.jump.actor.Projectile;
import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GamePrefs;
import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.state.Mission;
import com.zensarel.game.jump.pool.SpritePoolManager;
import com.zensarel.game.jump.pool.TypedEntityPoolManager;
import com.zensarel.game.jump.spawn.ObstacleSpawner;
import com.zensarel.game.jump.util.FontLoader;
import com.zensarel.game.jump.util.ProgressStore;
import com.zensarel.game.jump.util.SoundManager;
import com.zensarel.game.jump.util.TextureLoader;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-6 of the guide: launch, start overlay, main menu, help, credits and scores, play. */
@RunWith(RobolectricTestRunner.class)
public class JobsPlayTest {

	@Test
	public void launchLoadsEverythingThenSplashThenStartOverlay() throws Exception {
		GameDriver d = new GameDriver();
		Camera camera = d.activity.getEngine().getCamera();
		assertEquals(480, camera.getWidth(), 0);
		// the 320x470 display gives 705, raised to 720
		assertEquals(720, camera.getHeight(), 0);
		// Slot 4 shows from launch and lasts until some time between 2.9 and 3.1 s of engine time,
		// when slot 5 takes over, as checked below.
		assertEquals(4, d.slot());

		// what the load task put in place
		assertEquals(set("chars", "ui", "ui2"), ((Map<?, ?>) staticField(TextureLoader.class, "packs")).keySet());
		assertEquals(set("bg_menu.png", "background.png", "foreground.png", "d_credit.png", "d_help.png"),
				((Map<?, ?>) staticField(TextureLoader.class, "textures")).keySet());
		// A positive advance for '7' shows the bitmap font's glyph data was read in, not just its
		// name registered.
		assertTrue(FontLoader.getFont("pandafont.fnt").getLetter('7').mAdvance > 0);
		Map<Integer, Sound> sounds = field(SoundManager.getInstance(), "sounds");
		Map<Integer, Music> musics = field(SoundManager.getInstance(), "musics");
		// Sound ids 0 to 18 and a single music id 0 are expected; the other tests use sound 0 as
		// the click and music 0 as the track.
		assertEquals(set(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18), sounds.keySet());
		assertEquals(set(0), musics.keySet());

		// 50 updates of 1/50 s each second, here of the splash
		final float[] updates = new float[2];
		// The handler counts calls and sums elapsed time on the child scene, so one second of
		// running must show exactly 50 steps summing to 1 within 0.001.
		d.game.getChildScene().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				updates[0]++;
				updates[1] += pSecondsElapsed;
			}

			@Override
			public void reset() {
			}
		});
		d.run(1);
		assertEquals(50, updates[0], 0);
		assertEquals(1, updates[1], 0.001f);

		// 1 + 1.9 = 2.9 s still shows slot 4, and 0.2 s more (3.1 s) shows slot 5, so the switch
		// lies in that window.
		d.run(1.9f);
		assertEquals(4, d.slot());
		d.run(0.2f);
		assertEquals(5, d.slot());

		// finishLoading's 4 s intro runs while the overlay shows, then reveals it
		d.run(3.8f);
		// At 3.1 + 3.8 = 6.9 s the overlay is not yet revealed, and at 7.1 s it is, which brackets
		// the 4 s intro begun near the switch to slot 5.
		assertFalse((Boolean) field(d.game.getStartMenu(), "revealed"));
		d.run(0.2f);
		assertTrue((Boolean) field(d.game.getStartMenu(), "revealed"));
	}

	@Test
	public void startOverlayPlaysOnlyOnceRevealed() {
		GameDriver d = new GameDriver();
		d.run(3.5f);
		IAreaShape play = field(d.game.getStartMenu(), "playSprite");
		// At 3.5 s the overlay shows but is not revealed, so a tap on play is ignored and slot 5
		// stays.
		d.tap(play);
		assertEquals(5, d.slot());

		// 3.6 s more brings the total to 7.1 s, past the reveal. The next tap must then move to
		// slot 2, play the click once and start the music.
		d.run(3.6f);
		Sound click = GameDriver.<Map<Integer, Sound>>field(SoundManager.getInstance(), "sounds").get(0);
		int clicks = click.getPlayCount();
		assertFalse(music().isPlaying());
		d.tap(play);
		assertEquals(2, d.slot());
		assertEquals(clicks + 1, click.getPlayCount());
		assertTrue(music().isPlaying());
	}

	@Test
	public void menuOpensCreditsAndScoresAndTogglesSound() {
		GameDriver d = menu();
		// The main menu scene is kept so its buttons can be tapped again after each close returns
		// to slot 2.
		Scene menu = d.field("mainMenuScene");

		d.tap((IAreaShape) field(menu, "creditButton"));
		assertEquals(6, d.slot());
		d.tap((IAreaShape) field(d.field("creditScene"), "closeButton"));
		assertEquals(2, d.slot());

		// A stored highscore of 1234 must appear in slot 9 with medal tile 0.
		GamePrefs.saveHighscore(1234);
		d.tap((IAreaShape) field(menu, "scoreButton"));
		assertEquals(9, d.slot());
		assertEquals("1234", ((Text) field(d.field("scoreScene"), "scoreText")).getText().toString());
		assertEquals(0, ((TiledSprite) field(d.field("scoreScene"), "medalSprite")).getCurrentTileIndex());
		d.tap((IAreaShape) field(d.field("scoreScene"), "closeButton"));
		assertEquals(2, d.slot());

		// The toggle clears the sound flag and leaves music 0 paused rather than stopped, so the
		// second tap finds it playing again.
		IAreaShape toggle = field(menu, "soundToggle");
		d.tap(toggle);
		assertFalse(SoundManager.getInstance().isSoundOn());
		assertTrue(music().isPaused());
		d.tap(toggle);
		assertTrue(SoundManager.getInstance().isSoundOn());
		assertTrue(music().isPlaying());

		// all ten missions done: level 10, and the medal stays on the last of the ten tiles
		ProgressStore.putInt("key_achievement", Mission.ID_9, true);
		// The first activity is taken down and a new one launched, so the stored achievement value
		// is read back by the next load.
		d.controller.pause().stop().destroy();
		d = menu();
		d.tap((IAreaShape) field(d.field("mainMenuScene"), "scoreButton"));
		assertEquals(9, d.slot());
		Scene scores = d.field("scoreScene");
		assertEquals("1234", ((Text) field(scores, "scoreText")).getText().toString());
		assertEquals(9, ((TiledSprite) field(scores, "medalSprite")).getCurrentTileIndex());
		assertEquals("10", ((Text) field(scores, "bonusText")).getText().toString());
	}

	@Test
	public void firstPlayShowsHelpWhoseCardStartsTheGame() {
		GameDriver d = menu();
		// each launch makes a new GamePrefs, so this is its first play; a score is left over
		GameState.getInstance().addBonus(50);
		// On a first play, play opens help in slot 7 and drops the leftover bonus, so the score
		// reads 0.
		d.tap((IAreaShape) field(d.field("mainMenuScene"), "playButton"));
		assertEquals(7, d.slot());
		assertEquals(0, GameState.getInstance().getScore());

		Scene help = d.field("helpScene");
		// The first child of the help scene is the card, and tapping it starts the run in slot 0.
		d.tap((IAreaShape) help.getChildByIndex(0));
		assertEquals(0, d.slot());
	}

	@Test
	public void playJumpsScoresAndEndsWhenHit() {
		GameDriver d = menu();
		// With the first-time flag cleared, play goes straight to slot 0 without help.
		GamePrefs.getInstance().clearFirstTime();
		d.tap((IAreaShape) field(d.field("mainMenuScene"), "playButton"));
		assertEquals(0, d.slot());

		// the music is lowered during play
		assertEquals(0.25f, music().getVolume(), 0);
		PandaSprite panda = d.field("player");
		// A tap at 240,300 starts a jump to the right. After 0.6 s the panda is climbing again at
		// FAR_X, still facing right, and the jump has scored.
		d.tapAt(240, 300);
		assertEquals(PandaSprite.STATE_JUMP_RIGHT, panda.getState());
		d.run(0.6f);
		assertEquals(PandaSprite.STATE_CLIMB, panda.getState());
		assertFalse((Boolean) field(panda, "facingLeft"));
		assertEquals(PandaSprite.FAR_X, panda.getX(), 0.5f);

		int score = GameState.getInstance().getScore();
		assertTrue(score > 0);
		assertEquals(String.valueOf(score), ((Text) field(HudView.getInstance(), "scoreText")).getText().toString());

		// The seed keeps game over from drawing the rate prompt or a promo.
		MathUtils.random.setSeed(0);
		// A KIND_2 obstacle placed on the panda's spot hits it, and within 3 s the game reaches
		// slot 3.
		Obstacle obstacle = TypedEntityPoolManager.getInstance().obtain(Obstacle.KIND_2);
		obstacle.setPosition(panda.getX(), panda.getY());
		d.run(3);
		assertEquals(3, d.slot());
	}

	@Test
	public void threeKillsOfAKindGiveAPowerStateThatEnds() {
		GameDriver d = menu();
		GamePrefs.getInstance().clearFirstTime();
		d.tap((IAreaShape) field(d.field("mainMenuScene"), "playButton"));
		PandaSprite panda = d.field("player");
		// nothing else comes down meanwhile
		((ObstacleSpawner) d.field("spawner")).setMode(0);
		d.tapAt(240, 300);
		d.run(0.1f);
		int score = GameState.getInstance().getScore();
		// three birds in the jump's way
		for (int i = 0; i < 3; i++) {
			TypedEntityPoolManager.getInstance().obtain(Obstacle.KIND_0).setPosition(panda.getX(), panda.getY());
		}
		d.run(0.04f);
		// Within 0.04 s all three must be gone from the active list. The score must rise by more
		// than 3, mission 0 must count 3, and the panda must be in ghost state with speedingUp
		// set.
		assertEquals(0, TypedEntityPoolManager.getInstance().getActiveEntities().size);
		assertTrue(GameState.getInstance().getScore() > score + 3);
		assertEquals(3, GameState.getInstance().getAchievements().getMission(0).getProgress());
		assertEquals(PandaSprite.STATE_GHOST, panda.getState());
		assertTrue((Boolean) field(d.game, "speedingUp"));

		// Eight seconds later the power state has ended: the panda is climbing and speedingUp is
		// cleared.
		d.run(8);
		assertEquals(PandaSprite.STATE_CLIMB, panda.getState());
		assertFalse((Boolean) field(d.game, "speedingUp"));
	}

	@Test
	public void shootersOnEitherSideFireMirroredShots() {
		GameDriver d = menu();
		GamePrefs.getInstance().clearFirstTime();
		d.tap((IAreaShape) field(d.field("mainMenuScene"), "playButton"));
		((ObstacleSpawner) d.field("spawner")).setMode(0);
		// One KIND_2 shooter goes in each lane from LANE_LEFT to LANE_RIGHT at height 300. With
		// spawning off, the only active sprites after 0.3 s are their two shots.
		for (int side = Obstacle.LANE_LEFT; side <= Obstacle.LANE_RIGHT; side++) {
			Obstacle shooter = TypedEntityPoolManager.getInstance().obtain(Obstacle.KIND_2);
			shooter.setSide(side);
			shooter.setY(300);
		}
		d.run(0.3f);
		Array<Projectile> shots = SpritePoolManager.getInstance().getActiveSprites();
		assertEquals(2, shots.size);
		// The two shots are told apart by x rather than by pool order. Mirrored means opposite x
		// velocity and equal y velocity, both within 0.5.
		Projectile left = shots.get(0).getX() < shots.get(1).getX() ? shots.get(0) : shots.get(1);
		Projectile right = shots.get(0) == left ? shots.get(1) : shots.get(0);
		assertEquals(-(Float) field(left, "velocityX"), (Float) field(right, "velocityX"), 0.5f);
		assertEquals((Float) field(left, "velocityY"), (Float) field(right, "velocityY"), 0.5f);
	}

	/** Launched and through the start overlay's play to the main menu (slot 2). */
	private static GameDriver menu() {
		GameDriver d = GameDriver.started();
		d.tap((IAreaShape) field(d.game.getStartMenu(), "playSprite"));
		assertEquals(2, d.slot());
		return d;
	}

	/**
	 * Music 0 is the only track the load put in place, as the launch test checks.
	 */
	private static Music music() {
		return GameDriver.<Map<Integer, Music>>field(SoundManager.getInstance(), "musics").get(0);
	}

	@SafeVarargs
	private static <T> HashSet<T> set(T... items) {
		return new HashSet<T>(Arrays.asList(items));
	}

	/**
	 * f.get(null) works here only because the named field is static.
	 */
	private static Object staticField(Class<?> owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}
}
