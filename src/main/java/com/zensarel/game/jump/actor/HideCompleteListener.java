/*
 * Completion hook for PopupPanel's fade-out: when the alpha modifier finishes, it calls hide,
 * which makes the panel invisible, stops its velocity and clears shown, so showAt can run again.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class HideCompleteListener implements IEntityModifier.IEntityModifierListener {
    final PopupPanel owner;

    HideCompleteListener(PopupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.hide();
    }
}
