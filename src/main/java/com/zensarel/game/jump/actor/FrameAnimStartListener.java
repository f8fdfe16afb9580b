/*
 * Drives the player's ghost sprite around a move. When the modifier starts, the sprite is reset to
 * tile 0, left unflipped and sound 1 plays. When it finishes, the sprite plays PandaSprite's ghost
 * frames.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class FrameAnimStartListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    FrameAnimStartListener(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        owner.player.ghostSprite.setCurrentTileIndex(0);
        owner.player.ghostSprite.setFlippedHorizontal(false);
        SoundManager.getInstance().play(1);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // A loop count of 0 runs the durations and frame indices once, without repeating.
        owner.player.ghostSprite.animate(PandaSprite.GHOST_FRAME_DURATIONS, PandaSprite.GHOST_FRAME_INDICES, 0);
    }
}
