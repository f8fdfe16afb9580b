/*
 * Completion hook for the delay at the end of PopupPanel's show sequence: when the three-second
 * wait finishes, it calls fadeOut, which starts the slide-up and fade only while the panel is
 * still shown.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class ShowCompleteListener implements IEntityModifier.IEntityModifierListener {
    final PopupPanel owner;

    ShowCompleteListener(PopupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.fadeOut();
    }
}
