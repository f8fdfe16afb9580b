/*
 * Every public effect method calls obtain, which resets a pooled sprite and records it in
 * activeSprites, then registers an AlphaModifier whose listener returns the sprite through recycle
 * when the fade ends. recycleAll empties everything still playing at once. getInstance returns
 * null until init has run, and each init builds a new set of pools under the given parent.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.entity.BaseEntity;
import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Singleton that plays the short effects. Each one is a few pooled sprites that fly and fade; the
 * listener on the fade hands each sprite back here. Types 1 and 11 to 15 are the frames of
 * obstacle kinds 0 to 5, types 3 to 8 their particles, and type 16 the particles of kind 6
 * (watermelons and shield packs). Effects start with the sprites' top-left at the point given.
 */
public class EffectManager {

	/**
	 * Null until init; set again by every later init.
	 */
	private static EffectManager instance;

	/**
	 * Indexed by type; slots 0, 2, 9 and 10 stay empty.
	 */
	private Pool<BaseEntity>[] pools = new Pool[17];
	/**
	 * Unordered, so removeValue fills the gap with the last sprite instead of shifting; order
	 * carries no meaning here.
	 */
	private Array<BaseEntity> activeSprites = new Array<BaseEntity>(false, 50);

	public static EffectManager getInstance() {
		return instance;
	}

	public static EffectManager init(IEntity parentEntity, VertexBufferObjectManager vbo) {
		instance = new EffectManager(parentEntity, vbo);
		return instance;
	}

	private EffectManager(IEntity parentEntity, VertexBufferObjectManager vbo) {
		pools[1] = new FrameSpritePool1(this, TextureLoader.getTextureRegion("pts_bird1.png"), vbo, parentEntity);
		pools[11] = new FrameSpritePool11(this, region(11), vbo, parentEntity);
		pools[12] = new FrameSpritePool12(this, region(12), vbo, parentEntity);
		pools[13] = new FrameSpritePool13(this, region(13), vbo, parentEntity);
		pools[14] = new FrameSpritePool14(this, region(14), vbo, parentEntity);
		pools[15] = new FrameSpritePool15(this, region(15), vbo, parentEntity);
		pools[3] = new ParticlePool3(this, region(3), vbo, parentEntity);
		pools[4] = new ParticlePool4(this, region(4), vbo, parentEntity);
		pools[5] = new ParticlePool5(this, region(5), vbo, parentEntity);
		pools[6] = new ParticlePool6(this, region(6), vbo, parentEntity);
		pools[7] = new ParticlePool7(this, region(7), vbo, parentEntity);
		pools[8] = new ParticlePool8(this, region(8), vbo, parentEntity);
		pools[16] = new ParticlePool16(this, region(16), vbo, parentEntity);
	}

	/**
	 * The file name comes straight from the type, so type 11 reads pts_11.png.
	 */
	private static ITextureRegion region(int type) {
		return TextureLoader.getTextureRegion("pts_" + type + ".png");
	}

	/**
	 * Kind 0 gives type 1 and kind 3 gives 13; only kinds 0 to 5 reach a filled slot.
	 */
	private static int frameType(int kind) {
		return kind == 0 ? 1 : 10 + kind;
	}

	/**
	 * Kind 2 gives type 5; every kind from 6 up shares type 16.
	 */
	private static int particleType(int kind) {
		return kind < 6 ? kind + 3 : 16;
	}

	/**
	 * Takes a sprite from the pool of its type and shows it, still, at x, y.
	 */
	private BaseEntity obtain(int type, float x, float y) {
		// The type must name a filled slot; slots 0, 2, 9 and 10 hold no pool and make this call
		// fail.
		BaseEntity sprite = pools[type].obtain();
		// Clears any modifier, speed, scale and fade a reused sprite still carries, so each effect
		// starts from the same state whether the sprite is new or recycled.
		sprite.clearEntityModifiers();
		sprite.setVelocity(0, 0);
		sprite.setAcceleration(0, 0);
		sprite.setScale(1);
		sprite.setAlpha(1);
		sprite.setPosition(x, y);
		sprite.setVisible(true);
		// Undoes the setIgnoreUpdate(true) from recycle; without it the sprite would neither move
		// nor fade.
		sprite.setIgnoreUpdate(false);
		// Listed so recycleAll can reach it until its own listener recycles it.
		activeSprites.add(sprite);
		return sprite;
	}

	/**
	 * A particle leaving x, y at speed px/s in the direction angle (degrees).
	 */
	private BaseEntity particle(int type, float x, float y, float angle, float speed) {
		BaseEntity sprite = obtain(type, x, y);
		// Y grows downward, so angle 90 moves straight down and 270 straight up.
		sprite.setVelocity(speed * MathUtils.cosDeg(angle), speed * MathUtils.sinDeg(angle));
		return sprite;
	}

	/**
	 * Clearing the field: four particles of the entity's kind.
	 */
	public void spawnEffect(float x, float y, int kind) {
		for (int i = 0; i < 4; i++) {
			// Angles 45, 135, 225 and 315: one particle toward each diagonal.
			BaseEntity p = particle(particleType(kind), x, y, 45 + i * 90, 100);
			p.registerEntityModifier(new AlphaModifier(0.5f, 1, 0, new RecycleOnFinishListener(this, p)));
		}
	}

	/**
	 * One particle a frame of the combo's kind (0, 1 or 6), larger for a longer combo, dropping
	 * behind the climbing player.
	 */
	public void spawnTrail(int effectType, int effectParam, float x, float y) {
		BaseEntity p = obtain(particleType(effectType), x, y);
		// effectParam 2 gives scale 1.0, and each step adds a quarter.
		p.setScale(0.5f + 0.25f * effectParam);
		p.setVelocity(0, 150);
		p.registerEntityModifier(new AlphaModifier(0.4f, 1, 0, new RecycleOnFinishListener2(this, p)));
	}

	/**
	 * Shield pickup: six particles rising around the point.
	 */
	public void playPickup(float x, float y) {
		for (int i = 0; i < 6; i++) {
			// Angles 180, 216 up to 360 all have zero or negative sine, so every particle moves
			// sideways or upward.
			BaseEntity p = particle(16, x, y, 180 + i * 36, 80);
			p.registerEntityModifier(new AlphaModifier(0.6f, 1, 0, new RecycleOnFinishListener3(this, p)));
		}
	}

	/**
	 * A defeated obstacle: its kind's frame rises, grows and fades.
	 */
	public void playCollect(float x, float y, int kind) {
		BaseEntity frame = obtain(frameType(kind), x, y);
		frame.setVelocity(0, -60);
		// The scale modifier has no listener; it runs as long as the fade, so both end together
		// and the fade's listener does the recycling.
		frame.registerEntityModifier(new ScaleModifier(0.5f, 1, 1.5f));
		frame.registerEntityModifier(new AlphaModifier(0.5f, 1, 0, new RecycleOnFinishListener4(this, frame)));
	}

	/**
	 * The stronger hit: the kind's frame grows twice as large, with a ring of its particles.
	 */
	public void spawnHit(float x, float y, int kind) {
		BaseEntity frame = obtain(frameType(kind), x, y);
		frame.registerEntityModifier(new ScaleModifier(0.6f, 1, 2));
		frame.registerEntityModifier(new AlphaModifier(0.6f, 1, 0, new RecycleOnFinishListener5(this, frame)));
		for (int i = 0; i < 6; i++) {
			// Six particles 60 degrees apart, starting at 0, from the same top-left as the frame.
			BaseEntity p = particle(particleType(kind), x, y, i * 60, 160);
			p.registerEntityModifier(new AlphaModifier(0.6f, 1, 0, new ModifierFinishListener(this, p)));
		}
	}

	/**
	 * A watermelon broken by the player: count pieces in an even ring.
	 */
	public void spawnBurst(float x, float y, int count) {
		for (int i = 0; i < count; i++) {
			// Float division spreads them evenly: count 4 gives 0, 90, 180 and 270; count 0 spawns
			// nothing.
			BaseEntity p = particle(16, x, y, i * 360f / count, 140);
			p.registerEntityModifier(new AlphaModifier(0.5f, 1, 0, new RecycleOnFinishListener6(this, p)));
		}
	}

	/**
	 * A watermelon blown up: count pieces thrown every way, falling as they fade.
	 */
	public void spawnExplosion(float x, float y, int count) {
		for (int i = 0; i < count; i++) {
			BaseEntity p = particle(16, x, y, MathUtils.random(0f, 360f), MathUtils.random(80f, 200f));
			// Constant downward acceleration makes each piece curve down while it fades.
			p.setAcceleration(0, 400);
			p.registerEntityModifier(new AlphaModifier(0.7f, 1, 0, new RecycleOnFinishListener7(this, p)));
		}
	}

	/**
	 * A firework for the new high score: a ring of particles of one random kind that fall as they
	 * fade.
	 */
	public void spawn(float x, float y) {
		// Libgdx's int random includes both ends, so any particle type from 3 to 8 can come up.
		int type = MathUtils.random(3, 8);
		for (int i = 0; i < 8; i++) {
			BaseEntity p = particle(type, x, y, i * 45, 120);
			p.setAcceleration(0, 120);
			p.registerEntityModifier(new AlphaModifier(1f, 1, 0, new ModifierFinishListenerAlt(this, p)));
		}
	}

	/**
	 * Hands the sprite back to the pool of its type, hidden and skipped by updates.
	 */
	public void recycle(BaseEntity sprite, int type) {
		// Hidden and frozen first, so a pooled sprite neither draws nor moves while it waits.
		sprite.setVisible(false);
		sprite.setIgnoreUpdate(true);
		// Removed by identity, comparing references rather than equals.
		activeSprites.removeValue(sprite, true);
		pools[type].free(sprite);
	}

	public void recycleAll() {
		// Walks backwards because recycle removes each sprite from the active list; the modifiers
		// are cleared first so their listeners cannot recycle the sprite a second time.
		for (int i = activeSprites.size - 1; i >= 0; i--) {
			BaseEntity sprite = activeSprites.get(i);
			sprite.clearEntityModifiers();
			// Returns the sprite to the pool named by its own type, so that type must match the
			// pool that made it.
			recycle(sprite, sprite.getType());
		}
	}
}
