/*
 * Does the same ghost-sprite work as the sound-playing flip listeners, but plays no sound. At
 * start it mirrors the sprite and pins frame 0, and at finish it restarts the shared ghost
 * animation. MoveStateListener attaches it to the first arc of the ghost path, so it reaches the
 * sprite through that listener's player.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FlipTileListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener parent;

    FlipTileListener(MoveStateListener parent) {
        this.parent = parent;
    }

    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {
        // The frame is set before the flip here, unlike the sound variants; both end with the same
        // frame and mirroring before anything is drawn.
        this.parent.player.ghostSprite.setCurrentTileIndex(0);
        this.parent.player.ghostSprite.setFlippedHorizontal(true);
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        this.parent.player.ghostSprite.animate(PandaSprite.GHOST_FRAME_DURATIONS, PandaSprite.GHOST_FRAME_INDICES, 0);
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
