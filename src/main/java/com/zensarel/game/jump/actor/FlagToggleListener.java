/*
 * Keeps the flyer's active flag false while the attached modifier runs: the flag is cleared when
 * the modifier starts and set back to true when it finishes.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class FlagToggleListener implements IEntityModifier.IEntityModifierListener {
    final Flyer owner;

    FlagToggleListener(Flyer owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        owner.active = false;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.active = true;
    }
}
