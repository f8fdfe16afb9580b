/*
 * Plays sound 14 through the shared SoundManager when the entity modifier it is registered with
 * finishes, so the cue comes at the end of that motion; the start callback is empty.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class Event14Listener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    Event14Listener(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        SoundManager.getInstance().play(14);
    }
}
