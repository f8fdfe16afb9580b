/*
 * Hides the owning FlashEffect, which makes it invisible and zeroes its velocity, when the
 * fade-out modifier registered by fadeOut finishes.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FlashEndListener implements IEntityModifier.IEntityModifierListener {
    final FlashEffect owner;

    FlashEndListener(FlashEffect owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.hide();
    }
}
