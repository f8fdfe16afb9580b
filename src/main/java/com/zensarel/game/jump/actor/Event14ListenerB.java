/*
 * Entity modifier listener that does nothing when its modifier starts and plays sound 14 from the
 * SoundManager singleton once the modifier finishes, the same as Event14Listener.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class Event14ListenerB implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    Event14ListenerB(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        SoundManager.getInstance().play(14);
    }
}
