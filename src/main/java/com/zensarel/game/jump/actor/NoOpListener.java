/*
 * Modifier listener whose start and finish callbacks are both empty, so a modifier given it runs
 * with no side effect when it begins or ends; it only stores the MoveStateListener it was built
 * with.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class NoOpListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    NoOpListener(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {}
}
