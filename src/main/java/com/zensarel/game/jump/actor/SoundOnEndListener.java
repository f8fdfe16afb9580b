/*
 * Plays sound 14 each time its modifier finishes and ignores the start. The owner reference is
 * kept, but neither handler reads it.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SoundOnEndListener implements IEntityModifier.IEntityModifierListener {
    final StateChangeListener owner;

    SoundOnEndListener(StateChangeListener owner) {
        this.owner = owner;
    }

    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        // Because playback waits for the finish, attaching this to a DelayModifier plays the sound
        // once that delay has passed.
        SoundManager.getInstance().play(14);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        this.handleFinish(modifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        this.handleStart(modifier, entity);
    }
}
