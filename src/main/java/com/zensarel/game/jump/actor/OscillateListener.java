/*
 * Starts an endless sway on the owning PandaSprite's hatSprite when the modifier this listener
 * watches finishes. Each 2 s cycle rotates the hat from 35 to -30 degrees while moving it 100 px
 * right, then reverses both, with quadratic in-out easing on every leg.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;

class OscillateListener implements IEntityModifier.IEntityModifierListener {
    final PandaSprite owner;

    OscillateListener(PandaSprite owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // The hat's x is read only when this fires, so the sway is anchored at wherever the hat
        // sits at that moment. A loop count of -1 repeats it without end.
        owner.hatSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ParallelEntityModifier(new RotationModifier(1, 35, -30, EaseQuadInOut.getInstance()),
                        new MoveXModifier(1, owner.hatSprite.getX(), owner.hatSprite.getX() + 100, EaseQuadInOut.getInstance())),
                new ParallelEntityModifier(new RotationModifier(1, -30, 35, EaseQuadInOut.getInstance()),
                        new MoveXModifier(1, owner.hatSprite.getX() + 100, owner.hatSprite.getX(), EaseQuadInOut.getInstance()))), -1));
    }
}
