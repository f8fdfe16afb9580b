/*
 * Holds a MoveStateListener and, when the modifier it listens to completes, plays sound 17 through
 * the SoundManager singleton; nothing happens at start, matching Event17Listener and
 * Event17ListenerB.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class Event17ListenerC implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    Event17ListenerC(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        SoundManager.getInstance().play(17);
    }
}
