/*
 * Drives the player's ghost sprite around a move. When the modifier starts, the sprite is flipped
 * horizontally, reset to tile 0 and sound 1 plays. When it finishes, the sprite runs PandaSprite's
 * ghost frame sequence.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class FrameAnimFlipListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    FrameAnimFlipListener(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        owner.player.ghostSprite.setFlippedHorizontal(true);
        owner.player.ghostSprite.setCurrentTileIndex(0);
        SoundManager.getInstance().play(1);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // A loop count of 0 plays the ghost sequence a single time with no repeat.
        owner.player.ghostSprite.animate(PandaSprite.GHOST_FRAME_DURATIONS, PandaSprite.GHOST_FRAME_INDICES, 0);
    }
}
