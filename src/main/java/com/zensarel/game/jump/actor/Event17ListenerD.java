/*
 * Sound cue for the end of a modifier: the finish callback plays sound 17 via
 * SoundManager.getInstance(), and the start callback is empty, the same as the other Event17
 * listeners.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class Event17ListenerD implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    Event17ListenerD(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        SoundManager.getInstance().play(17);
    }
}
