/*
 * Drives the player's scripted moves. When a modifier on the owning PandaSprite finishes,
 * advanceState reads owner.state and does one of two things: it sets up the shield spin and
 * switches to the climb state, or it registers a whole timed run of moves on the owner. Those runs
 * carry further listeners that share this instance and reach the sprite through its owner field.
 * Heights come from libGDX MathUtils and distances from Android FloatMath, so each run differs.
 */
package com.zensarel.game.jump.actor;

import android.util.FloatMath;

import com.badlogic.gdx.math.MathUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;

import com.zensarel.game.jump.util.SoundManager;
import com.zensarel.game.jump.state.GameState;

/**
 * Runs when a player modifier finishes and starts the next behaviour for owner.state; only
 * states 5, 0, 6 and 1 do anything, any other state is ignored.
 */
class StateChangeListener implements IEntityModifier.IEntityModifierListener {

	/**
	 * Sprite whose state, child sprites and facing flag are read and changed here; the listeners
	 * built below reach it as owner.owner.
	 */
	final PandaSprite owner;

	StateChangeListener(PandaSprite owner){
		this.owner = owner;
	}
	
	public void handleStart(IModifier<IEntity> pModifier, IEntity entity) {
		
	}
	
	/**
	 * The state is read when the modifier finishes, so a state changed while it ran picks the new
	 * branch. A state matching none of the four branches leaves everything as it is.
	 */
	public void advanceState(IModifier<IEntity> pModifier, IEntity entity) {
		if (owner.state == PandaSprite.STATE_JUMP_RIGHT) {
			// Clearing first keeps repeated entries from stacking a second endless spin on the
			// shield.
			owner.shieldSprite.clearEntityModifiers();
			// Both loops use count -1 and never end. One is a full -360 degree turn each second,
			// measured from the current angle. The other is a scale pulse from 0.75 to 0.5 and
			// back, 0.5 s each way.
			owner.shieldSprite.registerEntityModifier(new ParallelEntityModifier(
					new LoopEntityModifier(new RotationModifier(1.0f, owner.shieldSprite.getRotation(), owner.shieldSprite.getRotation() - 360), -1),
					new LoopEntityModifier(new SequenceEntityModifier(
							new ScaleModifier(0.5f, 0.75f, 0.5f),
							new ScaleModifier(0.5f, 0.5f, 0.75f)), -1)));
			owner.shieldSprite.setFlippedHorizontal(true);
			owner.climbSprite.setFlippedHorizontal(true);
			owner.facingLeft = false;
			// The sprites and facingLeft are set before setState, so the state change finds the
			// player already facing right.
			owner.setState(PandaSprite.STATE_CLIMB);
		} else if (owner.state == PandaSprite.STATE_GHOST) {
			// Curved hops between both sides; durations follow the path length at 250 units per second.
			IEntityModifier[] modifiers = new IEntityModifier[8];
			float farX = PandaSprite.FAR_X;
			float farY = PandaSprite.FAR_Y;
			float homeX = PandaSprite.HOME_X;
			// MathUtils.random(int, int) includes both bounds. The first landing sits 100 to 150
			// units off HOME_Y, the next two 100 to 200 units off their base height, and the last
			// 50 to 150.
			float landY1 = PandaSprite.HOME_Y - MathUtils.random(100, 150);
			// The control point lies midway in x and 200 to 300 units off the mean of the two end
			// heights, which sets how far the hop bulges; the last hop uses 100 to 200 for a
			// flatter arc.
			float controlY1 = (farY + landY1) / 2.0f - MathUtils.random(200, 300);
			// Duration uses the straight distance between the end points, not the length of the
			// curve. With a 300-unit x gap and a 400-unit height gap the distance is 500, so the
			// hop takes 2 s.
			float distance1 = FloatMath.sqrt((farX - homeX) * (farX - homeX) + (farY - landY1) * (farY - landY1));
			// Each hop carries its own listener; this first one drives the ghost frame reset and
			// animation.
			modifiers[0] = new QuadraticBezierCurveMoveModifier(distance1 / 250.0f, farX, farY,
					(farX + homeX) / 2.0f, controlY1, homeX, landY1, new SpriteAnimListener(this));
			float homeY = PandaSprite.HOME_Y;
			// After each hop, a straight move takes the sprite from the landing height back to the
			// base height at the current scroll speed. A 120-unit gap at a scroll speed of 240
			// takes 0.5 s. The speed is read once here, so a later speed change does not alter
			// this step.
			modifiers[1] = new MoveYModifier((homeY - landY1) / GameState.getInstance().getScrollSpeed(), landY1, homeY);
			float farX2 = PandaSprite.FAR_X;
			float landY2 = PandaSprite.FAR_Y - MathUtils.random(100, 200);
			float controlY2 = (homeY + landY2) / 2.0f - MathUtils.random(200, 300);
			// Each step starts where the previous one ends (far, home, far, home, far), so
			// changing one end point means changing the next step's start as well.
			float distance2 = FloatMath.sqrt((homeX - farX2) * (homeX - farX2) + (homeY - landY2) * (homeY - landY2));
			modifiers[2] = new QuadraticBezierCurveMoveModifier(distance2 / 250.0f, homeX, homeY,
					(homeX + farX2) / 2.0f, controlY2, farX2, landY2, new SoundThenFlipListener(this));
			float farY2 = PandaSprite.FAR_Y;
			modifiers[3] = new MoveYModifier((farY2 - landY2) / GameState.getInstance().getScrollSpeed(), landY2, farY2);
			float homeX2 = PandaSprite.HOME_X;
			float landY3 = PandaSprite.HOME_Y - MathUtils.random(100, 200);
			float controlY3 = (farY2 + landY3) / 2.0f - MathUtils.random(200, 300);
			float distance3 = FloatMath.sqrt((farX2 - homeX2) * (farX2 - homeX2) + (farY2 - landY3) * (farY2 - landY3));
			modifiers[4] = new QuadraticBezierCurveMoveModifier(distance3 / 250.0f, farX2, farY2,
					(farX2 + homeX2) / 2.0f, controlY3, homeX2, landY3, new UnflipSoundListener(this));
			float homeY2 = PandaSprite.HOME_Y;
			modifiers[5] = new MoveYModifier((homeY2 - landY3) / GameState.getInstance().getScrollSpeed(), landY3, homeY2);
			float farX3 = PandaSprite.FAR_X;
			float landY4 = PandaSprite.FAR_Y - MathUtils.random(50, 150);
			float controlY4 = (homeY2 + landY4) / 2.0f - MathUtils.random(100, 200);
			float distance4 = FloatMath.sqrt((homeX2 - farX3) * (homeX2 - farX3) + (homeY2 - landY4) * (homeY2 - landY4));
			modifiers[6] = new QuadraticBezierCurveMoveModifier(distance4 / 250.0f, homeX2, homeY2,
					(homeX2 + farX3) / 2.0f, controlY4, farX3, landY4, new FlipSoundListener(this));
			float farY3 = PandaSprite.FAR_Y;
			modifiers[7] = new MoveYModifier((farY3 - landY4) / GameState.getInstance().getScrollSpeed(), landY4, farY3);
			// The eight steps run one after another. The listener given to the sequence gets the
			// callbacks for the whole sequence, and its finish comes after the last drop.
			owner.registerEntityModifier(new SequenceEntityModifier(new ResetFlippedListener(this), modifiers));
		} else if (owner.state == PandaSprite.STATE_STORM) {
			// Straight dashes between both sides, ending back at the far point.
			IEntityModifier[] modifiers = new IEntityModifier[6];
			// Dashes 1 to 5 use FAR_X minus 20 and HOME_X plus 20 as their x ends; only the sixth
			// ends exactly on FAR_X, FAR_Y.
			float x0 = PandaSprite.FAR_X - 20;
			float y0 = PandaSprite.FAR_Y;
			float x1 = PandaSprite.HOME_X + 20;
			float y1 = PandaSprite.HOME_Y - MathUtils.random(100, 200);
			float distance0 = FloatMath.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
			// The first dash starts at its own fixed point rather than the sprite's current
			// position, so the sprite jumps there when the sequence begins. EaseQuadIn starts each
			// dash slowly and speeds it up, while the whole dash still lasts distance / 250
			// seconds.
			modifiers[0] = new MoveModifier(distance0 / 250.0f, x0, x1, y0, y1, new SoundSeventeenListener(this), EaseQuadIn.getInstance());
			float x2 = PandaSprite.FAR_X - 20;
			// Dashes 2 to 5 end 100 to 350 units off their base heights, a wider range than the
			// first dash's 100 to 200.
			float y2 = PandaSprite.FAR_Y - MathUtils.random(100, 350);
			float distance1 = FloatMath.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
			modifiers[1] = new MoveModifier(distance1 / 250.0f, x1, x2, y1, y2, new SoundSeventeenBListener(this), EaseQuadIn.getInstance());
			float x3 = PandaSprite.HOME_X + 20;
			float y3 = PandaSprite.HOME_Y - MathUtils.random(100, 350);
			float distance2 = FloatMath.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
			modifiers[2] = new MoveModifier(distance2 / 250.0f, x2, x3, y2, y3, new SoundSeventeenCListener(this), EaseQuadIn.getInstance());
			float x4 = PandaSprite.FAR_X - 20;
			float y4 = PandaSprite.FAR_Y - MathUtils.random(100, 350);
			float distance3 = FloatMath.sqrt((x3 - x4) * (x3 - x4) + (y3 - y4) * (y3 - y4));
			modifiers[3] = new MoveModifier(distance3 / 250.0f, x3, x4, y3, y4, new SoundSeventeenDListener(this), EaseQuadIn.getInstance());
			float x5 = PandaSprite.HOME_X + 20;
			float y5 = PandaSprite.HOME_Y - MathUtils.random(100, 350);
			float distance4 = FloatMath.sqrt((x4 - x5) * (x4 - x5) + (y4 - y5) * (y4 - y5));
			modifiers[4] = new MoveModifier(distance4 / 250.0f, x4, x5, y4, y5, new FootstepSoundListener(this), EaseQuadIn.getInstance());
			float x6 = PandaSprite.FAR_X;
			float y6 = PandaSprite.FAR_Y;
			float distance5 = FloatMath.sqrt((x5 - x6) * (x5 - x6) + (y5 - y6) * (y5 - y6));
			modifiers[5] = new MoveModifier(distance5 / 250.0f, x5, x6, y5, y6, new LandingSoundListener(this), EaseQuadIn.getInstance());
			// ResetListener returns the player to state 3 once all six dashes are done.
			owner.registerEntityModifier(new SequenceEntityModifier(new ResetListener(this), modifiers));
		} else if (owner.state == PandaSprite.STATE_SAVAGE) {

			// One sound plays right away; the three delays below add more at 2.5, 5.0 and 7.5 s.
			SoundManager.getInstance().playSound(14);

			// Modifiers registered on one entity run side by side, so each delay counts from this
			// moment, not from the end of the one before.
			owner.registerEntityModifier(new DelayModifier(2.5f, new JumpSoundListener(this)));
			owner.registerEntityModifier(new DelayModifier(5.0f, new SoundOnEndListener(this)));
			owner.registerEntityModifier(new DelayModifier(7.5f, new SoundOnEndAltListener(this)));

			// facingLeft picks the side. The player is placed either flipped at the far point or
			// unflipped at the home point, shifted by 15 percent of the scaled climb width (30
			// units for a 200-unit sprite). A different listener fires after 8 s, half a second
			// after the last sound.
			if (owner.facingLeft){
				owner.climbSprite.setFlippedHorizontal(true);
				owner.setPosition(PandaSprite.FAR_X - owner.climbSprite.getWidthScaled() * 0.15f, PandaSprite.FAR_Y);
				owner.registerEntityModifier(new DelayModifier(8.0f, new ResetAtRightListener(this)));
			} else {
				owner.climbSprite.setFlippedHorizontal(false);
				owner.setPosition(PandaSprite.HOME_X + owner.climbSprite.getWidthScaled() * 0.15f, PandaSprite.HOME_Y);
				owner.registerEntityModifier(new DelayModifier(8.0f, new ResetAtLeftListener(this)));
			}
		}
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity entity) {
		handleStart(pModifier, entity);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity entity) {
		// All the work happens on finish; the start callback only reaches the empty handleStart.
		advanceState(pModifier, entity);
	}
}
