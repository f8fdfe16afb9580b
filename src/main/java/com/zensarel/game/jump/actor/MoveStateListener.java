/*
 * Chooses the player's next motion when a modifier it listens to finishes, by reading player.state
 * at that moment. A left jump sets a looping shield spin and switches to the climb state. The
 * ghost and storm states get sequences of randomised moves whose legs carry their own listeners.
 * The savage state gets timed cue delays and a 10 s reset. The small listener classes it builds
 * reach the player through its player field.
 */
package com.zensarel.game.jump.actor;

import android.util.FloatMath;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump.util.SoundManager;
import com.zensarel.game.jump.state.GameState;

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

class MoveStateListener implements IEntityModifier.IEntityModifierListener {
    /**
     * The sprite whose state is read and on which every new modifier is registered.
     */
    final PandaSprite player;

    MoveStateListener(PandaSprite player) {
        this.player = player;
    }

    /**
     * Nothing runs at start; all work waits for the finish.
     */
    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        if (this.player.state == PandaSprite.STATE_JUMP_LEFT) {
            this.player.facingLeft = true;
            this.player.shieldSprite.setFlippedHorizontal(false);
            // Clears the shield's old modifiers first so repeated left jumps do not stack spins.
            this.player.shieldSprite.clearEntityModifiers();
            // spin forever while pulsing in scale
            ParallelEntityModifier spin = new ParallelEntityModifier(new LoopEntityModifier(new RotationModifier(1.0F, this.player.shieldSprite.getRotation(), this.player.shieldSprite.getRotation() + 360.0F), -1), new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5F, 0.75F, 0.5F), new ScaleModifier(0.5F, 0.5F, 0.75F)), -1));
            this.player.shieldSprite.registerEntityModifier(spin);
            this.player.climbSprite.setFlippedHorizontal(false);
            // The state change comes last, after the shield and climb sprite are set up for facing
            // left.
            this.player.setState(PandaSprite.STATE_CLIMB);
        } else {
            IEntityModifier[] modifiers;
            if (this.player.state == PandaSprite.STATE_GHOST) {
                // arc back and forth between the home and far spots, dropping down after each arc
                modifiers = new IEntityModifier[8];
                float homeX = PandaSprite.HOME_X;
                float homeY = PandaSprite.HOME_Y;
                float farX = PandaSprite.FAR_X;
                // Each arc peaks 100–200 above its landing spot; the control point sits halfway
                // across and a further 200–300 above the height midpoint, which bulges the curve
                // upward.
                float peakY = PandaSprite.FAR_Y - MathUtils.random(100, 200);
                float controlY = (homeY + peakY) / 2.0F - MathUtils.random(200, 300);
                // Duration is the straight chord length over 250, not the curve length. Home (100,
                // 500) to far (400, 350): √(300² + 150²) ≈ 335.4, so ≈ 1.34 s.
                float distance = FloatMath.sqrt((homeX - farX) * (homeX - farX) + (homeY - peakY) * (homeY - peakY));
                modifiers[0] = new QuadraticBezierCurveMoveModifier(distance / 250.0F, homeX, homeY, (homeX + farX) / 2.0F, controlY, farX, peakY, new FlipTileListener(this));
                float farY = PandaSprite.FAR_Y;
                // After each arc, the drop from the peak to the resting spot runs at scroll speed:
                // a 150 drop at speed 200 takes 0.75 s.
                modifiers[1] = new MoveYModifier((farY - peakY) / GameState.getInstance().getScrollSpeed(), peakY, farY, new NoOpListener(this));
                float homeX1 = PandaSprite.HOME_X;
                float peakY1 = PandaSprite.HOME_Y - MathUtils.random(100, 200);
                float controlY1 = (farY + peakY1) / 2.0F - MathUtils.random(200, 300);
                float distance1 = FloatMath.sqrt((farX - homeX1) * (farX - homeX1) + (farY - peakY1) * (farY - peakY1));
                modifiers[2] = new QuadraticBezierCurveMoveModifier(distance1 / 250.0F, farX, farY, (farX + homeX1) / 2.0F, controlY1, homeX1, peakY1, new FrameAnimStartListener(this));
                float homeY1 = PandaSprite.HOME_Y;
                modifiers[3] = new MoveYModifier((homeY1 - peakY1) / GameState.getInstance().getScrollSpeed(), peakY1, homeY1, new NoOpListenerB(this));
                float farX1 = PandaSprite.FAR_X;
                float peakY2 = PandaSprite.FAR_Y - MathUtils.random(100, 200);
                float controlY2 = (homeY1 + peakY2) / 2.0F - MathUtils.random(200, 300);
                float distance2 = FloatMath.sqrt((homeX1 - farX1) * (homeX1 - farX1) + (homeY1 - peakY2) * (homeY1 - peakY2));
                modifiers[4] = new QuadraticBezierCurveMoveModifier(distance2 / 250.0F, homeX1, homeY1, (homeX1 + farX1) / 2.0F, controlY2, farX1, peakY2, new FrameAnimFlipListener(this));
                float farY1 = PandaSprite.FAR_Y;
                modifiers[5] = new MoveYModifier((farY1 - peakY2) / GameState.getInstance().getScrollSpeed(), peakY2, farY1);
                float homeX2 = PandaSprite.HOME_X;
                // The last arc uses lower ranges, peak 50–150 and bulge 100–200, so the final hop
                // is flatter.
                float peakY3 = PandaSprite.HOME_Y - MathUtils.random(50, 150);
                float controlY3 = (farY1 + peakY3) / 2.0F - MathUtils.random(100, 200);
                float distance3 = FloatMath.sqrt((farX1 - homeX2) * (farX1 - homeX2) + (farY1 - peakY3) * (farY1 - peakY3));
                modifiers[6] = new QuadraticBezierCurveMoveModifier(distance3 / 250.0F, farX1, farY1, (farX1 + homeX2) / 2.0F, controlY3, homeX2, peakY3, new FrameAnimUnflipListener(this));
                float homeY2 = PandaSprite.HOME_Y;
                modifiers[7] = new MoveYModifier((homeY2 - peakY3) / GameState.getInstance().getScrollSpeed(), peakY3, homeY2);
                // The sequence's own listener fires once, after all eight legs, not per leg.
                SequenceEntityModifier sequence = new SequenceEntityModifier(new HideAndResetListener(this), modifiers);
                this.player.registerEntityModifier(sequence);
            } else if (this.player.state == PandaSprite.STATE_STORM) {
                // zigzag between both sides at random heights, ending at home
                modifiers = new IEntityModifier[6];
                // The zigzag starts at HOME_X + 20 and HOME_Y regardless of where the player
                // stands. Each later leg starts exactly where the one before ended.
                float startX = PandaSprite.HOME_X + 20.0F;
                float startY = PandaSprite.HOME_Y;
                float farX = PandaSprite.FAR_X;
                float y1 = PandaSprite.FAR_Y - MathUtils.random(100, 200);
                float distance = FloatMath.sqrt((startX - farX) * (startX - farX) + (startY - y1) * (startY - y1));
                // EaseQuadIn starts slow and speeds up, yet each leg's total time is still chord
                // length over 250.
                modifiers[0] = new MoveModifier(distance / 250.0F, startX, farX, startY, y1, new Event17ListenerD(this), EaseQuadIn.getInstance());
                float x2 = PandaSprite.HOME_X + 20.0F;
                float y2 = PandaSprite.HOME_Y - MathUtils.random(100, 350);
                float distance1 = FloatMath.sqrt((farX - x2) * (farX - x2) + (y1 - y2) * (y1 - y2));
                modifiers[1] = new MoveModifier(distance1 / 250.0F, farX, x2, y1, y2, new Event17ListenerE(this), EaseQuadIn.getInstance());
                // Middle legs stop 20 short of each side and rise 100–350 above its resting
                // height; only the first leg reaches FAR_X and only the last returns to HOME
                // exactly.
                float x3 = PandaSprite.FAR_X - 20.0F;
                float y3 = PandaSprite.FAR_Y - MathUtils.random(100, 350);
                float distance2 = FloatMath.sqrt((x2 - x3) * (x2 - x3) + (y2 - y3) * (y2 - y3));
                modifiers[2] = new MoveModifier(distance2 / 250.0F, x2, x3, y2, y3, new SoundSeventeenEListener(this), EaseQuadIn.getInstance());
                float x4 = PandaSprite.HOME_X + 20.0F;
                float y4 = PandaSprite.HOME_Y - MathUtils.random(100, 350);
                float distance3 = FloatMath.sqrt((x3 - x4) * (x3 - x4) + (y3 - y4) * (y3 - y4));
                modifiers[3] = new MoveModifier(distance3 / 250.0F, x3, x4, y3, y4, new Event17Listener(this), EaseQuadIn.getInstance());
                float x5 = PandaSprite.FAR_X - 20.0F;
                float y5 = PandaSprite.FAR_Y - MathUtils.random(100, 350);
                float distance4 = FloatMath.sqrt((x4 - x5) * (x4 - x5) + (y4 - y5) * (y4 - y5));
                modifiers[4] = new MoveModifier(distance4 / 250.0F, x4, x5, y4, y5, new Event17ListenerB(this), EaseQuadIn.getInstance());
                float endX = PandaSprite.HOME_X;
                float endY = PandaSprite.HOME_Y;
                float distance5 = FloatMath.sqrt((x5 - endX) * (x5 - endX) + (y5 - endY) * (y5 - endY));
                modifiers[5] = new MoveModifier(distance5 / 250.0F, x5, endX, y5, endY, new Event17ListenerC(this), EaseQuadIn.getInstance());
                // Called once the whole six-leg zigzag ends.
                SequenceEntityModifier sequence = new SequenceEntityModifier(new ResetFlagsListener(this), modifiers);
                this.player.registerEntityModifier(sequence);
            } else if (this.player.state == PandaSprite.STATE_SAVAGE) {
                SoundManager.getInstance().play(14);
                // The three cues are registered side by side, so all count from now and fire at
                // 2.5, 5 and 7.5 s, not one after another.
                DelayModifier firstCue = new DelayModifier(2.5F, new Event14Listener(this));
                this.player.registerEntityModifier(firstCue);
                DelayModifier secondCue = new DelayModifier(5.0F, new Event14ListenerB(this));
                this.player.registerEntityModifier(secondCue);
                DelayModifier thirdCue = new DelayModifier(7.5F, new Event14ListenerC(this));
                this.player.registerEntityModifier(thirdCue);
                DelayModifier resetDelay;
                // Facing chooses both the side the player is placed on and which reset listener
                // ends the 10 s wait.
                if (this.player.facingLeft) {
                    this.player.climbSprite.setFlippedHorizontal(true);
                    // Moves inward from the far spot by 15% of the climb sprite's scaled width: 80
                    // wide gives 12 units.
                    this.player.setPosition(PandaSprite.FAR_X - this.player.climbSprite.getWidthScaled() * 0.15F, PandaSprite.FAR_Y);
                    resetDelay = new DelayModifier(10.0F, new ResetPositionListener(this));
                    this.player.registerEntityModifier(resetDelay);
                } else {
                    this.player.climbSprite.setFlippedHorizontal(false);
                    // Mirror of the far case, stepping inward from home by the same 15%.
                    this.player.setPosition(PandaSprite.HOME_X + this.player.climbSprite.getWidthScaled() * 0.15F, PandaSprite.HOME_Y);
                    resetDelay = new DelayModifier(10.0F, new ResetPositionAltListener(this));
                    this.player.registerEntityModifier(resetDelay);
                }
            }
        }
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        this.handleFinish(modifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        this.handleStart(modifier, entity);
    }
}
