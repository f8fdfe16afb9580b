/*
 * Plays sound 17 when its modifier finishes; starting does nothing. The framework callbacks only
 * forward to the two handle methods, which hold all the behaviour.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SoundSeventeenBListener implements IEntityModifier.IEntityModifierListener {
    final StateChangeListener owner;

    SoundSeventeenBListener(StateChangeListener owner) {
        this.owner = owner;
    }

    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        // Called once per run of the modifier, so a looped modifier would play the sound once per
        // pass.
        SoundManager.getInstance().play(17);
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
