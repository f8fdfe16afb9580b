/*
 * Forwards only the end of an animation to the panda: when an AndEngine animated sprite finishes,
 * it calls the owner's action listener with action 1. The start, loop-finished and frame-change
 * callbacks do nothing.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.sprite.AnimatedSprite;

final class AnimationEndListener implements AnimatedSprite.IAnimationListener {
    final PandaSprite owner;

    AnimationEndListener(PandaSprite owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}

    @Override
    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

    @Override
    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
        owner.actionListener.onAction(1);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}
}
