/*
 * Drives the owner's ghost sprite through one modifier run. At start it mirrors the sprite, pins
 * it to frame 0 and plays sound 1. At finish it restarts the ghost animation from PandaSprite's
 * shared frame durations and indices.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FlipSoundListener implements IEntityModifier.IEntityModifierListener {
    final StateChangeListener owner;

    FlipSoundListener(StateChangeListener owner) {
        this.owner = owner;
    }

    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {
        this.owner.owner.ghostSprite.setFlippedHorizontal(true);
        // Frame 0 stays fixed for the whole modifier run, because the animation only restarts in
        // handleFinish.
        this.owner.owner.ghostSprite.setCurrentTileIndex(0);
        SoundManager.getInstance().play(1);
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        this.owner.owner.ghostSprite.animate(PandaSprite.GHOST_FRAME_DURATIONS, PandaSprite.GHOST_FRAME_INDICES, 0);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // Both framework callbacks only forward, so handleStart and handleFinish can also be
        // called directly.
        this.handleFinish(modifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        this.handleStart(modifier, entity);
    }
}
