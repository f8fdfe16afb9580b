/*
 * Entity modifier listener that reacts to nothing: both callbacks have empty bodies, like
 * NoOpListener, and the MoveStateListener passed in is only stored.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class NoOpListenerB implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    NoOpListenerB(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {}
}
