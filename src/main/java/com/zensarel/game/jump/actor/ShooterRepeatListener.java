/*
 * Listens to the second animation pass of a Shooter burst, which ShooterBurstListener starts when
 * its own pass ends. On frame index 5 it launches one projectile at the fixed speed 500, using the
 * same muzzle offsets and angles as the first pass. It plays no sound and starts nothing when the
 * pass ends, so the burst stops here.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.pool.SpritePoolManager;

import org.andengine.entity.sprite.AnimatedSprite;

class ShooterRepeatListener implements AnimatedSprite.IAnimationListener {
    final ShooterBurstListener owner;

    ShooterRepeatListener(ShooterBurstListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
        // on 6th frame, get a projectile and spawn
        if (newFrameIndex == 5) {
            Projectile projectile = SpritePoolManager.getInstance().obtain();

            // The Shooter is owner.owner, and its side chooses the left muzzle at -45 or the
            // mirrored right muzzle at -135.
            if (owner.owner.side == Obstacle.LANE_LEFT) {
                projectile.launch(owner.owner.getX() + 54, owner.owner.getY() + 16, 500, -45,
                        GameState.getInstance().getScrollSpeed());
            } else {
                projectile.launch(owner.owner.getX() + owner.owner.getWidth() - 56 - projectile.getWidth(),
                        owner.owner.getY() + 16, 500, -135, GameState.getInstance().getScrollSpeed());
            }

        }
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {

    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
    }

}
