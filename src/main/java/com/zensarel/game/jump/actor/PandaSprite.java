/*
 * Runs the player character: six state sprites and a shield sit on this entity, and a hat and a
 * trail layer sit on the parent. setState shows one sprite at a time and restyles the shield.
 * jump, launchToState and enterPowerState change the state and move the player along quadratic
 * curves. Each frame, onManagedUpdate spawns trails, handles pickups and resolves obstacle and
 * projectile hits for the current state. Results go out through the HitResolver and ActionListener
 * callbacks and the shared GameState, EffectManager and FloatingTextManager singletons. The
 * constructor must run after JumpActivity knows the screen size, and the two callbacks must be set
 * before the first collision.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.pool.EffectManager;
import com.zensarel.game.jump.pool.FloatingTextManager;
import com.zensarel.game.jump.pool.ItemPoolManager;
import com.zensarel.game.jump.pool.SpritePoolManager;
import com.zensarel.game.jump.pool.TiledEntityPoolManager;
import com.zensarel.game.jump.pool.TypedEntityPoolManager;
import com.zensarel.game.jump.spawn.ObstacleSpawner.SpeedChangeListener;
import com.zensarel.game.jump.entity.BaseEntity;
import com.zensarel.game.jump.entity.BaseSprite;
import com.zensarel.game.jump.ui.SpriteItem;
import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.util.LayoutUtil;
import com.zensarel.game.jump.util.SoundManager;
import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Player entity with one child sprite per state. setState keeps exactly one state sprite visible
 * and updating.
 */
public class PandaSprite extends Entity {

	// === States ===

	public static final int STATE_GHOST = 0;
	/**
	 * Each jump pair and each fall pair differs only in direction, and setState and the collision
	 * switches give the two members the same or mirrored handling. The int field state starts at
	 * 0, which equals STATE_GHOST.
	 */
	public static final int STATE_SAVAGE = 1;
	public static final int STATE_FALL_LEFT = 2;
	public static final int STATE_CLIMB = 3; // normal state
	public static final int STATE_JUMP_LEFT = 4;
	public static final int STATE_JUMP_RIGHT = 5;
	public static final int STATE_STORM = 6;
	public static final int STATE_FALL_RIGHT = 7;

	public static final int FACING_LEFT = 0;
	public static final int FACING_RIGHT = 1;

	/**
	 * These are set once in the static block from JumpActivity's screen size, so that size must be
	 * known before this class first loads. Example: with enabled set and a 480 px wide screen,
	 * FAR_X = 480 - 64 = 416.
	 */
	public static float HOME_X;
	/**
	 * HOME_Y and FAR_Y use the same offset from the bottom edge in both branches, so a jump starts
	 * and ends at one height.
	 */
	public static float HOME_Y;
	public static float FAR_X;
	public static float FAR_Y;

	/**
	 * 8 frames x 80 ms make a 640 ms climb loop. Each durations array must be as long as its
	 * indices array.
	 */
	private static final long[] CLIMB_FRAME_DURATIONS = { 80, 80, 80, 80, 80, 80, 80, 80 };
	private static final int[] CLIMB_FRAME_INDICES = { 0, 1, 2, 3, 4, 5, 6, 7 };

	/**
	 * 8 x 50 ms = 400 ms per jump pass.
	 */
	private static final long[] JUMP_FRAME_DURATIONS = { 50, 50, 50, 50, 50, 50, 50, 50 };
	private static final int[] JUMP_FRAME_INDICES = { 0, 1, 2, 3, 4, 5, 6, 7 };

	/**
	 * Index 1 appears twice, so the four entries play a there-and-back sway using only the three
	 * tiles loaded for the fall sprite.
	 */
	private static final long[] FALL_FRAME_DURATIONS = { 120, 120, 120, 120 };
	private static final int[] FALL_FRAME_INDICES = { 0, 1, 2, 1 }; // pattern: 0 - 1 - 2 - 1
	static final long[] GHOST_FRAME_DURATIONS = { 150, 150 };
	static final int[] GHOST_FRAME_INDICES = { 0, 1 };

	/**
	 * 6 x 80 ms = 480 ms per storm loop.
	 */
	private static final long[] STORM_FRAME_DURATIONS = { 80, 80, 80, 80, 80, 80 };
	private static final int[] STORM_FRAME_INDICES = { 0, 1, 2, 3, 4, 5 };

	/**
	 * Frame times are uneven, and one savage pass totals 860 ms over the 9 tiles loaded for it.
	 */
	private static final long[] SAVAGE_FRAME_DURATIONS = { 100, 120, 100, 80, 60, 100, 120, 100, 80 };
	private static final int[] SAVAGE_FRAME_INDICES = { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

	static {
		// Runs once, when the class loads. Later changes to enabled or to the screen size do not
		// move these rest points.
		if (JumpActivity.enabled) {
			HOME_X = 64;
			HOME_Y = JumpActivity.screenHeight - 150;
			// FAR_X mirrors HOME_X from the right edge, so the two rest points sit symmetrically
			// about the screen centre.
			FAR_X = JumpActivity.screenWidth - HOME_X;
			FAR_Y = JumpActivity.screenHeight - 150;
		} else {
			HOME_X = 43;
			HOME_Y = JumpActivity.screenHeight - 100;
			FAR_X = JumpActivity.screenWidth - HOME_X;
			FAR_Y = JumpActivity.screenHeight - 100;
		}
	}

	/**
	 * The hat and the trail layer both hang on this entity, so they keep their own positions while
	 * the player moves.
	 */
	private IEntity parentEntity;
	private VertexBufferObjectManager vertexBufferObjectManager;

	/**
	 * Besides drawing the climb state, it supplies the player's size to getSpriteWidth and
	 * getSpriteHeight, and the hat curves and the fall arc read that size in every state.
	 */
	BaseSprite climbSprite;
	private BaseSprite fallSprite;
	private BaseSprite jumpSprite;
	BaseSprite ghostSprite;
	private BaseSprite stormSprite;
	private BaseSprite savageSprite;

	/**
	 * The shield is a child of this entity and follows the player. After any call to setState or
	 * setShieldActive, its visibility and update flag match shieldActive.
	 */
	BaseEntity shieldSprite;

	BaseEntity hatSprite;

	/**
	 * Written only on the last line of setState, so inside setState it still holds the previous
	 * state.
	 */
	int state;
	/**
	 * The constructor and resetPlayer set this to true, and no method here sets it to false. jump
	 * reads it to pick a direction, and the ghost, savage and climb shield flips follow it.
	 */
	boolean facingLeft;

	private int hitCount;
	private boolean shieldActive;
	boolean cooldownActive; // skips collisions until the cooldown timer passes 0.5s
	/**
	 * Seconds since the last trail copy. It grows only while trailEnabled is true, and
	 * setTrailEnabled sets it back to 0.
	 */
	private float trailTimer;
	private boolean trailEnabled = false;
	/**
	 * Grows only while cooldownActive is true and returns to 0 once it passes 0.5 s, so each
	 * cooldown lasts just over half a second of frames in which the player is not falling.
	 */
	private float cooldownTimer;

	/**
	 * Called without a null check on each shielded or jump collision with an obstacle or
	 * projectile, so it must be set before such a hit.
	 */
	private HitResolver hitResolver;
	SpeedChangeListener owner;

	/**
	 * Called without a null check whenever a collision knocks the player off.
	 */
	ActionListener actionListener;

	/**
	 * While effectEnabled is true, onManagedUpdate passes effectType and effectParam to
	 * EffectManager.spawnTrail on every frame. launchToState, enterPowerState and resetPlayer all
	 * turn it off.
	 */
	private boolean effectEnabled;
	private int effectType;
	private int effectParam;

	/**
	 * A pool of ghost-frame copies attached to the parent's layer, so each copy stays where it was
	 * spawned and fades there while the player moves on.
	 */
	TiledEntityPoolManager trailEffect;

	public PandaSprite(JumpActivity activity, IEntity parentEntity) {
		this.parentEntity = parentEntity;
		// This empty entity must be the parent's first child. The constructor later fetches it
		// with getChildByIndex(0) as the layer for ghost trail copies, so attaching anything to
		// the parent earlier would put the trails on a different entity.
		this.parentEntity.attachChild(new Entity());

		vertexBufferObjectManager = activity.getVertexBufferObjectManager();

		if (JumpActivity.enabled) {
			TextureLoader.init();
			// Each tile count must cover the largest index in the matching frame array. Climb
			// loads 8 tiles for CLIMB_FRAME_INDICES 0 to 7.
			TiledTextureRegion climb = TextureLoader.loadTiled("chars", "panclimb_", 8);
			climbSprite = new BaseSprite(climb, vertexBufferObjectManager);
			// Hit shape values are x,y corner pairs in the sprite's local pixels. This one is the
			// box from (10,20) to (60,55), which is 50 x 35.
			climbSprite.setHitShape(new float[] { 10, 20, 60, 20, 60, 55, 10, 55 });

			TextureLoader.init();
			// Three tiles cover FALL_FRAME_INDICES, whose largest index is 2.
			TiledTextureRegion fall = TextureLoader.loadTiled("chars", "panfall_", 3);
			fallSprite = new BaseSprite(fall, vertexBufferObjectManager);

			TextureLoader.init();
			TiledTextureRegion jump = TextureLoader.loadTiled("chars", "panjump_", 8);
			jumpSprite = new BaseSprite(jump, vertexBufferObjectManager);
			// The box runs from (15,15) to (78,78), which is 63 x 63, larger than the climb box
			// because the jump frames are bigger.
			jumpSprite.setHitShape(new float[] { 15, 15, 78, 15, 78, 78, 15, 78 });

			TextureLoader.init();
			TiledTextureRegion ghost = TextureLoader.loadTiled("chars", "panghost_", 3);
			ghostSprite = new BaseSprite(ghost, vertexBufferObjectManager);
			// The box runs from (15,10) to (55,80), which is 40 x 70.
			ghostSprite.setHitShape(new float[] { 15, 10, 55, 10, 55, 80, 15, 80 });

			TextureLoader.init();
			// Six tiles match the six STORM_FRAME_INDICES.
			TiledTextureRegion storm = TextureLoader.loadTiled("chars", "panstorm_", 6);
			stormSprite = new BaseSprite(storm, vertexBufferObjectManager);
			// The box runs from (4,5) to (80,95), which is 76 x 90, the widest of the boxes.
			stormSprite.setHitShape(new float[] { 4, 5, 80, 5, 80, 95, 4, 95 });

			TextureLoader.init();
			TiledTextureRegion savage = TextureLoader.loadTiled("chars", "pansavage_", 9);
			savageSprite = new BaseSprite(savage, vertexBufferObjectManager);
			// The box runs from (10,10) to (70,110), which is 60 x 100, the tallest of the boxes.
			savageSprite.setHitShape(new float[] { 10, 10, 70, 10, 70, 110, 10, 110 });

			shieldSprite = new BaseEntity(TextureLoader.loadTexture("shield.png"), vertexBufferObjectManager);

			hatSprite = new BaseEntity(TextureLoader.loadTexture("hat.png"), vertexBufferObjectManager);
		}

		// attach

		LayoutUtil.place(climbSprite, 0, 0);
		// Children draw in attach order, so the shield, attached last, draws over every state
		// sprite.
		attachChild(climbSprite);

		LayoutUtil.place(stormSprite, 0, 0);
		attachChild(stormSprite);

		LayoutUtil.place(jumpSprite, 0, 0);
		attachChild(jumpSprite);

		LayoutUtil.place(fallSprite, 0, 0);
		attachChild(fallSprite);

		// Ghost is the only state sprite placed with a non-zero offset, 5 px in y. Collision boxes
		// follow the sprite, so the ghost box shifts with it.
		LayoutUtil.place(ghostSprite, 0, 5);
		attachChild(ghostSprite);

		LayoutUtil.place(savageSprite, 0, 0);
		attachChild(savageSprite);

		LayoutUtil.place(shieldSprite, 0, 0);
		attachChild(shieldSprite);

		// the hat lives on the parent entity
		this.parentEntity.attachChild(hatSprite);

		// The hat is a child of the parent, not of this entity, so it does not follow the player.
		// The fall cases feed its curves the player's mX and mY as parent coordinates. A y scale
		// of -1 draws it upside down.
		hatSprite.setScaleY(-1);
		// Only a starting spot. setState(STATE_CLIMB) below hides the hat, and each fall case
		// places it again before showing it.
		hatSprite.setPosition(100, 100);

		// setState below reads shieldActive and the previous state. state is still 0 (STATE_GHOST)
		// here, but the shield is off, so the climb case skips the shield restyle.
		facingLeft = true;
		effectEnabled = false;
		// reset the player now
		setState(STATE_CLIMB);
		// Runs after setState, so the player starts at the left rest point, which is where jump
		// begins when facingLeft is true.
		setPosition(HOME_X, HOME_Y);

		// effect for ghost
		TextureLoader.init();
		// A second load of the ghost tiles feeds the trail pool. onManagedUpdate picks each copy's
		// tile by the ghost sprite's current tile index, so the two must have the same layout.
		TiledTextureRegion ghostEffect = TextureLoader.loadTiled("chars", "panghost_", 3);
		trailEffect = TiledEntityPoolManager.init(this.parentEntity.getChildByIndex(0), ghostEffect, vertexBufferObjectManager);
	}

	public int getState() {
		return state;
	}

	/**
	 * Shows and updates only the sprite for the new state and hides and freezes the others. Shield
	 * visibility always follows shieldActive, and the hat stays hidden unless a fall case shows it
	 * again.
	 */
	@SuppressWarnings("incomplete-switch")
	public void setState(int state) {
		// Every call places the shield back at (0, 0), which undoes savage's raised offset. The
		// savage case then applies the offset again.
		if (shieldActive) {
			LayoutUtil.place(shieldSprite, 0, 0);
			shieldSprite.setVisible(true);
			shieldSprite.setIgnoreUpdate(false);
		} else {
			shieldSprite.setVisible(false);
			shieldSprite.setIgnoreUpdate(true);
		}
		// Every call hides the hat and clears its modifiers, so leaving a fall state before the
		// hat's 1 s curve ends cuts its flight short.
		hatSprite.setVisible(false);
		hatSprite.clearEntityModifiers();

		switch (state) {
		case STATE_CLIMB:

			// The powered states give the shield a larger pulse, so returning to climb restores
			// the small 0.75 to 0.5 pulse (1 s per cycle). It spins counter-clockwise when facing
			// left and clockwise when facing right. From any other previous state the shield keeps
			// whatever modifiers it already had.
			if (shieldActive && (this.state == STATE_GHOST || this.state == STATE_STORM || this.state == STATE_SAVAGE)) {

				// The rotation starts from the shield's current angle, so changing style does not
				// make the shield jump. Facing decides the direction of the spin.
				if (facingLeft) {
					shieldSprite.clearEntityModifiers();

					shieldSprite.registerEntityModifier(
							new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1),
									new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 0.5f), new ScaleModifier(0.5f, 0.5f, 0.75f)), -1)));

					shieldSprite.setFlippedHorizontal(true);
				} else {
					shieldSprite.setFlippedHorizontal(false);

					shieldSprite.clearEntityModifiers();
					shieldSprite
							.registerEntityModifier(
									new ParallelEntityModifier(
											new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() + 360), -1),
											new LoopEntityModifier(
													new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 0.5f), new ScaleModifier(0.5f, 0.5f, 0.75f)), -1)));
				}
			}

			climbSprite.setVisible(true);
			climbSprite.setIgnoreUpdate(false);

			// Restarts the climb animation from its first frame on every entry. true makes it loop
			// until another animate call replaces it.
			climbSprite.animate(CLIMB_FRAME_DURATIONS, CLIMB_FRAME_INDICES, true);

			// Scale goes back to 1 here and nowhere else in this class, and getSpriteWidth and
			// getSpriteHeight read climbSprite's scaled size.
			climbSprite.setScale(1);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			break;

		case STATE_FALL_LEFT:

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(true);
			fallSprite.setIgnoreUpdate(false);
			// The fall art is flipped for the left fall and left unflipped for the right fall, the
			// same convention the jump sprite uses.
			fallSprite.setFlippedHorizontal(true);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			// the hat flies off along a curve
			hatSprite.setPosition(1, mX - getSpriteWidth() * 0.8f);
			hatSprite.setVisible(true);
			hatSprite.clearEntityModifiers();
			// The hat starts tilted 35 degrees, and the right fall mirrors this with -35.
			hatSprite.setRotation(35f);
			// A 1 s quadratic curve starts beside the player, bends through half the screen width
			// at the same height, and ends 180 px left of the screen centre. Example: on a 480 px
			// screen it ends at x 60. The listener passed last is notified when the curve
			// finishes.
			hatSprite.registerEntityModifier(new QuadraticBezierCurveMoveModifier(1, mX - getSpriteWidth() * 0.8f, mY + getSpriteHeight() * 0.3f, JumpActivity.screenWidth * 0.5f,
					mY + getSpriteHeight() * 0.3f, JumpActivity.screenWidth * 0.5f - 180, mY + getSpriteHeight() * 0.5f - 200, new OscillateListener(this)));

			break;

		case STATE_FALL_RIGHT:

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(true);
			fallSprite.setIgnoreUpdate(false);
			fallSprite.setFlippedHorizontal(false);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			// the hat flies off along a curve
			hatSprite.setPosition(1, mX + getSpriteWidth() * 0.5f);
			hatSprite.setVisible(true);
			hatSprite.clearEntityModifiers();
			hatSprite.setRotation(-35f);
			// Mirror of the left fall, ending 180 px right of the screen centre, with the mirrored
			// sway.
			hatSprite.registerEntityModifier(new QuadraticBezierCurveMoveModifier(1, mX + getSpriteWidth() * 0.5f, mY + getSpriteHeight() * 0.3f, JumpActivity.screenWidth * 0.5f,
					mY + getSpriteHeight() * 0.3f, JumpActivity.screenWidth * 0.5f + 180, mY + getSpriteHeight() * 0.5f - 200, new WobbleListener(this)));

			break;

		case STATE_JUMP_LEFT:
			// Every jump entry plays this sound, and a knock-off plays a different one in
			// launchToState after setState returns.
			SoundManager.getInstance().play(1);

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			jumpSprite.setVisible(true);
			jumpSprite.setIgnoreUpdate(false);
			// Uses a loop count of 1, unlike the climb animation, which loops.
			jumpSprite.animate(JUMP_FRAME_DURATIONS, JUMP_FRAME_INDICES, 1);
			// Flipped for the left jump and unflipped for the right jump.
			jumpSprite.setFlippedHorizontal(true);

			break;

		case STATE_JUMP_RIGHT:
			SoundManager.getInstance().play(1);

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			jumpSprite.setVisible(true);
			jumpSprite.setIgnoreUpdate(false);
			// Calling animate again on each jump restarts the 400 ms pass from frame 0, even if
			// the last pass had not finished.
			jumpSprite.animate(JUMP_FRAME_DURATIONS, JUMP_FRAME_INDICES, 1);
			jumpSprite.setFlippedHorizontal(false);

			break;

		case STATE_GHOST:
			SoundManager.getInstance().play(5);

			// Ghost, savage and storm share one shield style: a single swell from 0.75 to 1.25 and
			// back, then an endless pulse between 0.75 and 1. It always spins counter-clockwise
			// and its flip is left unchanged.
			if (shieldActive) {
				shieldSprite.clearEntityModifiers();
				shieldSprite.registerEntityModifier(
						new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1),
								new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f),
										new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
			}

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(true);
			ghostSprite.setIgnoreUpdate(false);
			// The flip comes straight from facingLeft, as in savage. This case makes no animate
			// call.
			ghostSprite.setFlippedHorizontal(facingLeft);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			break;

		case STATE_SAVAGE:
			SoundManager.getInstance().play(6);

			if (shieldActive) {
				// Savage raises the shield 30 px; setShieldActive uses the same offset for this
				// state.
				LayoutUtil.place(shieldSprite, 0, -30);

				shieldSprite.clearEntityModifiers();
				shieldSprite.registerEntityModifier(
						new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1),
								new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f),
										new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
			}

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(false);
			stormSprite.setIgnoreUpdate(true);

			savageSprite.setVisible(true);
			savageSprite.setIgnoreUpdate(false);
			// Same effect as setFlippedHorizontal(facingLeft).
			if (facingLeft) {
				savageSprite.setFlippedHorizontal(true);
			} else {
				savageSprite.setFlippedHorizontal(false);
			}
			// Loops endlessly through the uneven 860 ms sequence.
			savageSprite.animate(SAVAGE_FRAME_DURATIONS, SAVAGE_FRAME_INDICES, true);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			break;

		case STATE_STORM:
			SoundManager.getInstance().play(7);

			// Storm uses the ghost shield style at (0, 0), and this case never sets the storm
			// sprite's flip.
			if (shieldActive) {

				shieldSprite.clearEntityModifiers();
				shieldSprite.registerEntityModifier(
						new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1),
								new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f),
										new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
			}

			climbSprite.setVisible(false);
			climbSprite.setIgnoreUpdate(true);

			fallSprite.setVisible(false);
			fallSprite.setIgnoreUpdate(true);

			ghostSprite.setVisible(false);
			ghostSprite.setIgnoreUpdate(true);

			stormSprite.setVisible(true);
			stormSprite.setIgnoreUpdate(false);
			stormSprite.animate(STORM_FRAME_DURATIONS, STORM_FRAME_INDICES, true);

			savageSprite.setVisible(false);
			savageSprite.setIgnoreUpdate(true);

			jumpSprite.setVisible(false);
			jumpSprite.setIgnoreUpdate(true);

			break;

		}

		// this.state is assigned last so the cases above can still read the previous state, as the
		// shield restyle on entering climb does. A value outside the eight constants matches no
		// case, leaves every sprite as it was, and is still stored.
		this.state = state;
	}

	/**
	 * The resolver decides the effect variant for beaten obstacles and projectiles. Its return
	 * value is read only on jump hits.
	 */
	public void setHitResolver(HitResolver hitResolver) {
		this.hitResolver = hitResolver;
	}

	/**
	 * Receives onAction(0) right after launchToState starts a knock-off.
	 */
	public void setActionListener(ActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setOwner(SpeedChangeListener owner) {
		this.owner = owner;
	}

	/**
	 * Activating an already active shield only replays the sound and leaves the running animation
	 * alone. Deactivating an inactive shield does nothing. The style picked per state here must
	 * stay in step with the one setState applies.
	 */
	public void setShieldActive(boolean shieldActive) {
		if (this.shieldActive == shieldActive) {
			if (shieldActive) {
				SoundManager.getInstance().play(3);
			}
		} else {
			this.shieldActive = shieldActive;
			if (shieldActive) {
				// activate
				SoundManager.getInstance().play(3);

				shieldSprite.clearEntityModifiers();

				// Ghost and storm keep the shield centred with the powered swell-then-pulse style.
				// The states not named here, climb, jump and fall, get the small climb pulse.
				if (state == STATE_STORM || state == STATE_GHOST) {
					LayoutUtil.place(shieldSprite, 0, 0);
					shieldSprite.registerEntityModifier(
							new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1),
									new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f),
											new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
				} else if (state == STATE_SAVAGE) {
					// Same 30 px upward offset as the savage case in setState.
					LayoutUtil.place(shieldSprite, 0, -30);
					shieldSprite.registerEntityModifier(
							new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() - 360), -1),
									new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1.25f), new ScaleModifier(0.5f, 1.25f, 0.75f),
											new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 1f), new ScaleModifier(0.5f, 1f, 0.75f)), -1))));
				} else {
					// As in setState's climb: counter-clockwise and flipped when facing left,
					// clockwise when facing right.
					LayoutUtil.place(shieldSprite, 0, 0);
					// facingLeft picks -360 or +360, so this one expression covers both spin
					// directions from setState's climb case.
					shieldSprite.registerEntityModifier(
							new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1f, shieldSprite.getRotation(), shieldSprite.getRotation() + (facingLeft ? -360 : 360)), -1),
									new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 0.75f, 0.5f), new ScaleModifier(0.5f, 0.5f, 0.75f)), -1)));
					shieldSprite.setFlippedHorizontal(facingLeft);
				}

				shieldSprite.setVisible(true);
				shieldSprite.setIgnoreUpdate(false);
			} else {
				// Turning the shield off plays a different sound and only hides it. Its modifiers
				// stay registered, but AndEngine stops advancing them while updates are ignored.
				SoundManager.getInstance().play(4);

				shieldSprite.setVisible(false);
				shieldSprite.setIgnoreUpdate(true);
			}
		}
	}

	/**
	 * Only stores the values. onManagedUpdate reads them on the next frame and every frame after.
	 */
	public void setEffect(boolean enabled, int effectType, int effectParam) {
		this.effectEnabled = enabled;
		this.effectType = effectType;
		this.effectParam = effectParam;
	}

	/**
	 * Knocks the player off: it stops effects and curves, switches to the given state, starts the
	 * fall animation and an arc of 1.35 s toward the screen centre. Every caller here passes one
	 * of the two fall states.
	 */
	public void launchToState(int state) {
		// The type passed is -1 here and 0 in resetPlayer, and with enabled set to false neither
		// value is read.
		setEffect(false, -1, 0);

		// Removes any jump curve still running so it does not compete with the fall curve
		// registered below.
		clearEntityModifiers();

		setState(state);

		SoundManager.getInstance().play(2);

		// The fall cases of setState make fallSprite visible but never animate it, so this call is
		// what runs the 0-1-2-1 pattern. Each pass takes 4 x 120 = 480 ms.
		fallSprite.animate(FALL_FRAME_DURATIONS, FALL_FRAME_INDICES, 5, new AnimationEndListener(this));

		// parabola
		float centerX = JumpActivity.screenWidth * 0.5f;
		// The control point and the end share x at half the screen width. The end y is 100 less
		// than the start, and this curve has no listener.
		this.registerEntityModifier(new QuadraticBezierCurveMoveModifier(1.35f, mX, mY, centerX, mY, centerX, mY - 100));
	}

	/**
	 * Restarting the timer means the first copy appears just after 75 ms.
	 */
	public void setTrailEnabled(boolean enabled) {
		this.trailEnabled = enabled;
		this.trailTimer = 0;
	}

	public boolean isClimbing() {
		return state == PandaSprite.STATE_CLIMB;
	}

	/**
	 * Size always comes from the climb sprite, whatever state is showing.
	 */
	public float getSpriteHeight() {
		return climbSprite.getHeightScaled();
	}

	/**
	 * Enters ghost, savage or storm, as the callers choose. The effect trail is turned off first
	 * so it does not carry into the new state.
	 */
	public void enterPowerState(int state) {
		setEffect(false, -1, 0);

		// Every power state counts toward achievement 2, before the state changes.
		GameState.getInstance().getAchievements().increment(2, 1);

		setState(state);

		// Only ghost turns the trail on; entering another state leaves the trail setting as
		// it was.
		if (state == STATE_GHOST) setTrailEnabled(true);
	}

	public float getSpriteWidth() {
		return climbSprite.getWidthScaled();
	}

	/**
	 * hitCount restarts at 0 on each jump, which restarts the combo count.
	 */
	public void jump() {
		hitCount = 0;

		// Clears any earlier jump or fall curve first, so only the new 0.6 s curve moves the
		// player.
		clearEntityModifiers();

		float controlX = 0;
		float controlY = 0;
		if (JumpActivity.enabled) {
			controlX = 240;
			// With enabled and an 800 px high screen, the control point is (240, 550) and both
			// ends sit at y 650.
			controlY = JumpActivity.screenHeight - 250;
		} else {
			// Without enabled, the control point is fixed at (160, 333) whatever the screen size.
			controlX = 160;
			controlY = 333;
		}

		// Facing left means the player jumps right, from HOME_X to (FAR_X, FAR_Y); otherwise it
		// returns from FAR_X to (HOME_X, HOME_Y). Both start at the current y and take 0.6 s, and
		// facingLeft is not changed here.
		if (facingLeft) {
			setState(PandaSprite.STATE_JUMP_RIGHT);

			// The last argument is the listener that the modifier notifies when the curve ends.
			this.registerEntityModifier(new QuadraticBezierCurveMoveModifier(0.6f, HOME_X, getY(), controlX, controlY, FAR_X, FAR_Y, new StateChangeListener(this)));
		} else {
			setState(PandaSprite.STATE_JUMP_LEFT);

			// The return curve always starts at x FAR_X, even if the player is elsewhere. Example:
			// with enabled on a 480 x 800 screen it runs from (416, y) through (240, 550) to (64,
			// 650).
			this.registerEntityModifier(new QuadraticBezierCurveMoveModifier(0.6f, FAR_X, getY(), controlX, controlY, HOME_X, HOME_Y, new MoveStateListener(this)));

		}

	}

	/**
	 * Clears shieldActive directly instead of through setShieldActive, so no shield-off sound
	 * plays, and hides the sprite by hand for the same reason. hitCount is not reset here, only in
	 * jump.
	 */
	public void resetPlayer() {
		// All three reset calls come before the state and position are set below, so setState and
		// setPosition decide the final look and place.
		clearEntityModifiers();
		clearUpdateHandlers();
		reset();

		// Trail copies hang on the parent's layer, so clearing this entity's modifiers and
		// handlers does not reach them. Recycling them here removes those still fading.
		trailEffect.recycleAll();
		shieldActive = false;
		shieldSprite.setVisible(false);
		shieldSprite.setIgnoreUpdate(true);

		setEffect(false, 0, 0);
		setTrailEnabled(false);

		facingLeft = true;
		// Only the climb flip is cleared here. Every other sprite gets its flip when its state is
		// entered.
		climbSprite.setFlippedHorizontal(false);

		setState(PandaSprite.STATE_CLIMB);
		setPosition(HOME_X, HOME_Y);
	}

	/**
	 * Order within a frame: effect trail, ghost trail, the fall check, pickups, and then either
	 * the cooldown timer or the obstacle and projectile checks.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Children and modifiers update first, so the collision checks below use this frame's
		// positions.
		super.onManagedUpdate(pSecondsElapsed);

		if (effectEnabled) {

			// Spawns one effect trail every frame with no timer, 30 px left of the player when
			// facing left and 10 px right otherwise.
			if (facingLeft) {
				EffectManager.getInstance().spawnTrail(effectType, effectParam, this.mX - 30, this.mY);
			} else {
				EffectManager.getInstance().spawnTrail(effectType, effectParam, this.mX + 10, this.mY);
			}
		}

		if (trailEnabled) {

			trailTimer += pSecondsElapsed;
			// The strict comparison and the reset to 0 drop any overshoot. At 60 fps (about 16.7
			// ms per frame), four frames add up to 66.8 ms and five to 83.3 ms, so a copy appears
			// every fifth frame. Each copy fades over 0.8 s, so about ten are alive at once.
			if (trailTimer > 0.075f) {
				// Each copy matches the ghost sprite's current tile and flip and sits 10 px below
				// the player's origin.
				SpriteItem trailSprite = trailEffect.obtain(ghostSprite.getCurrentTileIndex());
				trailSprite.setFlippedHorizontal(ghostSprite.isFlippedHorizontal());
				LayoutUtil.place(trailSprite, this.mX, this.mY + 10);
				// The fade's end listener is handed both this player and the copy, so it can
				// return the copy to the pool.
				trailSprite.registerEntityModifier(new AlphaModifier(0.8f, 0.8f, 0f, new MoveEndListener(this, trailSprite)));

				trailTimer = 0;
			}
		}

		// Falling skips every check below, including the cooldown timer, so a running cooldown
		// only resumes counting once the player is out of the fall states.
		if (state == STATE_FALL_LEFT || state == STATE_FALL_RIGHT) return;

		// collision handling

		// shield pickups, checked against the sprite of the current state
		for (ScoringItem item : ItemPoolManager.getInstance().getActiveItems()) {

			// Every non-fall state handles a pickup the same way, and only the sprite tested
			// differs. A pickup always calls setShieldActive(true), which only replays the sound
			// when the shield is already on. The fall cases cannot be reached here because falling
			// returns earlier.
			switch (state) {
			case STATE_CLIMB: {
				if (item.collidesWith(climbSprite)) {
					int score = item.getScore();

					setShieldActive(true);
					item.recycle();

					// achievements
					GameState.getInstance().getAchievements().increment(3, 1);

					EffectManager.getInstance().playPickup(item.getItemX(), item.getItemY());

					// The pickup score is added as a bonus and shown with text style 0. Combo hits
					// use styles 1 and 2.
					GameState.getInstance().addBonus(score);

					FloatingTextManager.getInstance().show(score, item.getItemX(), item.getItemY(), 0);
				}
			}
				break;
			case STATE_FALL_LEFT:
				break;
			case STATE_FALL_RIGHT:
				break;
			case STATE_JUMP_LEFT:
			case STATE_JUMP_RIGHT: {
				if (item.collidesWith(jumpSprite)) {
					int score = item.getScore();

					setShieldActive(true);
					item.recycle();

					// achievements
					GameState.getInstance().getAchievements().increment(3, 1);

					EffectManager.getInstance().playPickup(item.getItemX(), item.getItemY());

					GameState.getInstance().addBonus(score);

					FloatingTextManager.getInstance().show(score, item.getItemX(), item.getItemY(), 0);
				}
			}
				break;
			case STATE_SAVAGE: {
				if (item.collidesWith(savageSprite)) {
					int score = item.getScore();

					setShieldActive(true);
					item.recycle();

					// achievements
					GameState.getInstance().getAchievements().increment(3, 1);

					EffectManager.getInstance().playPickup(item.getItemX(), item.getItemY());

					GameState.getInstance().addBonus(score);

					FloatingTextManager.getInstance().show(score, item.getItemX(), item.getItemY(), 0);
				}
			}
				break;
			case STATE_GHOST: {
				if (item.collidesWith(ghostSprite)) {
					int score = item.getScore();

					setShieldActive(true);
					item.recycle();

					// achievements
					GameState.getInstance().getAchievements().increment(3, 1);

					EffectManager.getInstance().playPickup(item.getItemX(), item.getItemY());

					GameState.getInstance().addBonus(score);

					FloatingTextManager.getInstance().show(score, item.getItemX(), item.getItemY(), 0);
				}
			}
				break;
			case STATE_STORM:
				if (item.collidesWith(stormSprite)) {
					int score = item.getScore();

					setShieldActive(true);
					item.recycle();

					// achievements
					GameState.getInstance().getAchievements().increment(3, 1);

					EffectManager.getInstance().playPickup(item.getItemX(), item.getItemY());

					GameState.getInstance().addBonus(score);

					FloatingTextManager.getInstance().show(score, item.getItemX(), item.getItemY(), 0);
				}
				break;
			}
		}

		// action on collision
		if (cooldownActive) {
			cooldownTimer += pSecondsElapsed;
			// At 60 fps this threshold is crossed after about 30 frames.
			if (cooldownTimer > 0.5f) {
				cooldownTimer = 0;
				cooldownActive = false;
			}
		} else {

			for (Obstacle item : TypedEntityPoolManager.getInstance().getActiveEntities()) {

				switch (state) {
				case STATE_CLIMB: {
					if (item.collidesWith(climbSprite)) {

						// Without a shield, any obstacle kind knocks the player off in climb, and
						// onAction(0) is sent after the state has already changed.
						if (!shieldActive) {

							// In climb the fall direction comes from facing instead, so facing
							// left falls right.
							if (facingLeft) launchToState(PandaSprite.STATE_FALL_RIGHT);
							else launchToState(PandaSprite.STATE_FALL_LEFT);
							actionListener.onAction(0);
						} else {
							// With the shield, the obstacle is beaten and the shield is spent. The
							// kind picks the achievement: kinds 0, 6 and 1 each have their own
							// counter, and all others share counter 7.
							int type = item.getKind();
							EffectManager.getInstance().playCollect(item.getSpawnX(), item.getSpawnY(), type);

							hitResolver.resolve(-1);
							setShieldActive(false);

							item.onDefeated(true);
							GameState.getInstance().addBonus(item.getScore());

							if (type == 0) GameState.getInstance().getAchievements().increment(0, 1);
							else if (type == 6) GameState.getInstance().getAchievements().increment(1, 1);
							else if (type == 1) GameState.getInstance().getAchievements().increment(4, 1);
							else
								GameState.getInstance().getAchievements().increment(7, 1);
						}
						// Runs after every obstacle hit in climb, whether the player fell or the
						// shield absorbed it.
						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());

					}
				}
					break;
				// Once launchToState switches to a fall state, later obstacles in this loop land
				// here and are ignored, and the projectile loop below does the same, so one frame
				// knocks the player off at most once.
				case STATE_FALL_LEFT:
					break;
				case STATE_FALL_RIGHT:
					break;
				case STATE_JUMP_LEFT: {
					if (item.collidesWith(jumpSprite)) {
						int type = item.getKind();
						int score = item.getScore();

						// Kinds 0 and 1 are beaten by the jump itself without spending the shield.
						// Every other kind knocks the player off unless the shield absorbs it.
						switch (type) {
						case 0: {
							// The obstacle is defeated and scored before the resolver is asked, so
							// the result only chooses which effect plays.
							item.onDefeated(true);
							GameState.getInstance().addBonus(score);

							int result = hitResolver.resolve(type);
							// A resolver result of 3 swaps the collect effect for the hit effect;
							// the obstacle is defeated either way.
							if (result != 3) EffectManager.getInstance().playCollect(item.getSpawnX(), item.getSpawnY(), type);
							else
								EffectManager.getInstance().spawnHit(item.getSpawnX(), item.getSpawnY(), type);

							// hitCount counts hits on both obstacles and projectiles since the
							// last jump. The second hit shows combo text with style 1, the
							// third with style 2, and later hits show none.
							hitCount++;

							// x2 x3

							if (hitCount == 2) {
								GameState.getInstance().getAchievements().increment(8, 1);

								FloatingTextManager.getInstance().show(score, item.getX(), item.getY(), 1);
							} else if (hitCount == 3) {
								GameState.getInstance().getAchievements().increment(9, 1);

								FloatingTextManager.getInstance().show(score, item.getX(), item.getY(), 2);
							}
							// Kind 0 counts toward achievement 0 on every jump hit, whatever the
							// combo count.
							GameState.getInstance().getAchievements().increment(0, 1);

						}
							break;
						case 1: {
							item.onDefeated(true);
							GameState.getInstance().addBonus(score);

							int result = hitResolver.resolve(type);
							if (result != 3) EffectManager.getInstance().playCollect(item.getSpawnX(), item.getSpawnY(), type);
							else
								EffectManager.getInstance().spawnHit(item.getSpawnX(), item.getSpawnY(), type);

							hitCount++;

							// x2 x3

							if (hitCount == 2) {
								GameState.getInstance().getAchievements().increment(8, 1);

								FloatingTextManager.getInstance().show(score, item.getX(), item.getY(), 1);
							} else if (hitCount == 3) {
								GameState.getInstance().getAchievements().increment(9, 1);

								FloatingTextManager.getInstance().show(score, item.getX(), item.getY(), 2);
							}
							GameState.getInstance().getAchievements().increment(4, 1);
						}
							break;
						default: {
							if (!shieldActive) {
								// The player falls away from the obstacle's side: an obstacle on
								// the left sends it into FALL_RIGHT.
								launchToState(item.isOnLeft() ? PandaSprite.STATE_FALL_RIGHT : PandaSprite.STATE_FALL_LEFT);

								actionListener.onAction(0);
							} else {
								EffectManager.getInstance().playCollect(item.getSpawnX(), item.getSpawnY(), type);

								// Unlike climb, a shielded hit while jumping passes the real
								// obstacle kind to the resolver, not -1, and its return value is
								// ignored.
								hitResolver.resolve(type);
								setShieldActive(false);

								item.onDefeated(true);
								GameState.getInstance().addBonus(score);
								GameState.getInstance().getAchievements().increment(7, 1);
							}
						}
							break;
						}

						// Runs after every obstacle hit while jumping, including knock-offs.
						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());
					}
				}
					break;
				// Same handling as the left jump, case for case.
				case STATE_JUMP_RIGHT: {
					if (item.collidesWith(jumpSprite)) {
						int type = item.getKind();
						int score = item.getScore();

						switch (type) {
						case 0: {
							item.onDefeated(true);
							GameState.getInstance().addBonus(score);

							int result = hitResolver.resolve(type);
							if (result != 3) EffectManager.getInstance().playCollect(item.getSpawnX(), item.getSpawnY(), type);
							else
								EffectManager.getInstance().spawnHit(item.getSpawnX(), item.getSpawnY(), type);

							hitCount++;
							// x2 x3

							if (hitCount == 2) {
								GameState.getInstance().getAchievements().increment(8, 1);

								FloatingTextManager.getInstance().show(score, item.getX(), item.getY(), 1);
							} else if (hitCount == 3) {
								GameState.getInstance().getAchievements().increment(9, 1);

								FloatingTextManager.getInstance().show(score, item.getX(), item.getY(), 2);
							}
							GameState.getInstance().getAchievements().increment(0, 1);

						}
							break;
						case 1: {
							item.onDefeated(true);
							GameState.getInstance().addBonus(score);

							int result = hitResolver.resolve(type);
							if (result != 3) EffectManager.getInstance().playCollect(item.getSpawnX(), item.getSpawnY(), type);
							else
								EffectManager.getInstance().spawnHit(item.getSpawnX(), item.getSpawnY(), type);

							hitCount++;
							// x2 x3

							if (hitCount == 2) {
								GameState.getInstance().getAchievements().increment(8, 1);

								FloatingTextManager.getInstance().show(score, item.getX(), item.getY(), 1);
							} else if (hitCount == 3) {
								GameState.getInstance().getAchievements().increment(9, 1);

								FloatingTextManager.getInstance().show(score, item.getX(), item.getY(), 2);
							}
							GameState.getInstance().getAchievements().increment(4, 1);
						}
							break;
						default: {
							if (!shieldActive) {
								launchToState(item.isOnLeft() ? PandaSprite.STATE_FALL_RIGHT : PandaSprite.STATE_FALL_LEFT);

								actionListener.onAction(0);
							} else {
								EffectManager.getInstance().playCollect(item.getSpawnX(), item.getSpawnY(), type);

								hitResolver.resolve(type);
								setShieldActive(false);

								item.onDefeated(true);
								GameState.getInstance().addBonus(score);
								GameState.getInstance().getAchievements().increment(7, 1);
							}
						}
							break;
						}

						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());
					}
				}
					break;
				// Savage, ghost and storm defeat any obstacle kind without using the shield or
				// touching hitCount.
				case STATE_SAVAGE: {
					// Power states always play the hit effect and never call the resolver.
					if (item.collidesWith(savageSprite)) {
						int type = item.getKind();

						EffectManager.getInstance().spawnHit(item.getSpawnX(), item.getSpawnY(), type);

						item.onDefeated(true);
						GameState.getInstance().addBonus(item.getScore());

						// Here kind 6 falls into the shared counter 7, while a shielded climb hit
						// gives kind 6 its own counter.
						if (type == 0) GameState.getInstance().getAchievements().increment(0, 1);
						else if (type == 1) GameState.getInstance().getAchievements().increment(4, 1);
						else
							GameState.getInstance().getAchievements().increment(7, 1);

						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());

					}
				}
					break;
				case STATE_GHOST: {
					if (item.collidesWith(ghostSprite)) {
						int type = item.getKind();

						EffectManager.getInstance().spawnHit(item.getSpawnX(), item.getSpawnY(), type);

						item.onDefeated(true);
						GameState.getInstance().addBonus(item.getScore());

						if (type == 0) GameState.getInstance().getAchievements().increment(0, 1);
						else if (type == 1) GameState.getInstance().getAchievements().increment(4, 1);
						else
							GameState.getInstance().getAchievements().increment(7, 1);

						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());
					}
				}
					break;
				case STATE_STORM:
					if (item.collidesWith(stormSprite)) {
						int type = item.getKind();

						EffectManager.getInstance().spawnHit(item.getSpawnX(), item.getSpawnY(), type);

						item.onDefeated(true);
						GameState.getInstance().addBonus(item.getScore());

						if (type == 0) GameState.getInstance().getAchievements().increment(0, 1);
						else if (type == 1) GameState.getInstance().getAchievements().increment(4, 1);
						else
							GameState.getInstance().getAchievements().increment(7, 1);

						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());

					}
					break;
				}
			}

			for (Projectile sprite : SpritePoolManager.getInstance().getActiveSprites()) {

				switch (state) {
				case STATE_CLIMB: {
					if (sprite.collidesWith(climbSprite)) {

						if (!shieldActive) {

							if (facingLeft) launchToState(PandaSprite.STATE_FALL_RIGHT);
							else
								launchToState(PandaSprite.STATE_FALL_LEFT);

							actionListener.onAction(0);

						} else {
							// In climb, the resolver gets -1 when the shield absorbs a hit, for
							// projectiles as for obstacles.
							hitResolver.resolve(-1);
							setShieldActive(false);
							// A hit the shield absorbs uses explode(0), while the power states
							// always use explode(1).
							sprite.explode(0);

							// score
							GameState.getInstance().addBonus(sprite.getScore());
							// Every branch that destroys a projectile counts toward achievement 1.
							GameState.getInstance().getAchievements().increment(1, 1);

						}

						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());
					}
				}
					break;
				case STATE_FALL_LEFT:
					break;
				case STATE_FALL_RIGHT:
					break;
				case STATE_JUMP_LEFT:
				case STATE_JUMP_RIGHT:
					if (sprite.collidesWith(jumpSprite)) {
						int score = sprite.getScore();

						// Projectiles always pass 6 to the resolver, and a result of 3 selects the
						// other explosion variant.
						int result = hitResolver.resolve(6);
						if (result != 3) sprite.explode(0);
						else
							sprite.explode(1);

						GameState.getInstance().addBonus(score);

						// Example: two obstacle hits and then a projectile in one jump bring
						// hitCount to 3, so style 2 combo text appears at the player.
						hitCount++;
						// x2 x3
						if (hitCount == 2) {
							GameState.getInstance().getAchievements().increment(8, 1);

							// Combo text for projectiles is placed at the player, not at the
							// projectile.
							FloatingTextManager.getInstance().show(score, this.mX, this.mY, 1);
						} else if (hitCount == 3) {
							GameState.getInstance().getAchievements().increment(9, 1);

							FloatingTextManager.getInstance().show(score, this.mX, this.mY, 2);
						}
						GameState.getInstance().getAchievements().increment(1, 1);

						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());
					}
					break;
				case STATE_SAVAGE: {
					if (sprite.collidesWith(savageSprite)) {
						// Power states destroy projectiles with explode(1) and never call the
						// resolver or change hitCount.
						sprite.explode(1);
						GameState.getInstance().addBonus(sprite.getScore());

						GameState.getInstance().getAchievements().increment(1, 1);
						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());
					}
				}
					break;
				case STATE_GHOST: {
					if (sprite.collidesWith(ghostSprite)) {
						sprite.explode(1);
						GameState.getInstance().addBonus(sprite.getScore());

						GameState.getInstance().getAchievements().increment(1, 1);
						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());
					}
				}
					break;
				case STATE_STORM:
					if (sprite.collidesWith(stormSprite)) {
						sprite.explode(1);

						GameState.getInstance().addBonus(sprite.getScore());
						GameState.getInstance().getAchievements().increment(1, 1);
						GameState.getInstance().getAchievements().onHit(GameState.getInstance().getScore());

					}
					break;
				}

			}

		}

		// end collision
	}

	/**
	 * onAction(0) is sent whenever a collision knocks the player off.
	 */
	public interface ActionListener {
		public void onAction(int type);
	}

	/**
	 * resolve receives the obstacle kind, -1 when the shield absorbs a hit in climb, or 6 for a
	 * projectile hit while jumping. A return of 3 switches to the alternate effect.
	 */
	public interface HitResolver {

		/**
		 * The return value is read only for obstacle kinds 0 and 1 and for projectiles hit while
		 * jumping. Every other call ignores it.
		 */
		public int resolve(int hitType);
	}
}
