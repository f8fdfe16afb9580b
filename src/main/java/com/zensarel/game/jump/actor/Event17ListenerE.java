/*
 * When its entity modifier finishes, plays sound 17 through the shared SoundManager; it ignores
 * the start of the modifier and behaves like Event17Listener through Event17ListenerD.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class Event17ListenerE implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    Event17ListenerE(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        SoundManager.getInstance().play(17);
    }
}
