/*
 * Hands its bound SpriteItem back to the owning PandaSprite's trailEffect through recycle when the
 * modifier it is attached to finishes. Each instance holds one target, so every moving item needs
 * its own listener.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.ui.SpriteItem;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class MoveEndListener implements IEntityModifier.IEntityModifierListener {
    final PandaSprite owner;
    private final SpriteItem target;

    MoveEndListener(PandaSprite owner, SpriteItem target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.trailEffect.recycle(target);
    }
}
