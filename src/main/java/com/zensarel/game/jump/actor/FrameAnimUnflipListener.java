/*
 * Unflips the player's ghost sprite, resets it to tile 0 and plays sound 1 when the modifier
 * starts. When the modifier finishes, it plays PandaSprite's ghost frame sequence, as
 * FrameAnimStartListener does.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class FrameAnimUnflipListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    FrameAnimUnflipListener(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        owner.player.ghostSprite.setFlippedHorizontal(false);
        owner.player.ghostSprite.setCurrentTileIndex(0);
        SoundManager.getInstance().play(1);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // A loop count of 0 makes the ghost frames play through one time only.
        owner.player.ghostSprite.animate(PandaSprite.GHOST_FRAME_DURATIONS, PandaSprite.GHOST_FRAME_INDICES, 0);
    }
}
