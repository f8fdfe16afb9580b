/*
 * Plays sound 17 when its modifier finishes. MoveStateListener attaches it to the third leg of the
 * storm zigzag, so it sounds when the player reaches the point near the far side.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SoundSeventeenEListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener parent;

    SoundSeventeenEListener(MoveStateListener parent) {
        this.parent = parent;
    }

    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        // The parent reference goes unread; the sound depends only on when the modifier finishes.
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
