/*
 * Listens to the first animation pass of a Shooter burst. It plays a sound when the pass starts
 * and launches one projectile on frame index 5. When the pass ends it starts a second pass on the
 * owner with ShooterRepeatListener, which launches one more, so a burst fires two projectiles.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.pool.SpritePoolManager;
import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.sprite.AnimatedSprite;

class ShooterBurstListener implements AnimatedSprite.IAnimationListener {
    final Shooter owner;

    ShooterBurstListener(Shooter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
        SoundManager.getInstance().play(12);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
        // on 6th frame, get a projectile and spawn
        if (newFrameIndex == 5) {
            Projectile projectile = SpritePoolManager.getInstance().obtain();

            // The lane picks the muzzle and the direction, -45 on the left and the mirrored -135
            // on the right.
            if (owner.side == Obstacle.LANE_LEFT) {
                // The third argument is a fixed 500 rather than the shot speed that a single
                // shot uses.
                projectile.launch(owner.getX() + 54, owner.getY() + 16, 500, -45,
                        GameState.getInstance().getScrollSpeed());
            } else {
                // In the right lane the projectile is placed so that its right edge ends 56 px
                // inside the shooter's right edge.
                projectile.launch(owner.getX() + owner.getWidth() - 56 - projectile.getWidth(), owner.getY() + 16, 500,
                        -135, GameState.getInstance().getScrollSpeed());
            }

        }
    }

    @Override
    public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount) {

    }

    @Override
    public void onAnimationFinished(AnimatedSprite animatedSprite) {
        // Passing this listener lets the repeat pass reach the Shooter through owner.owner, and
        // that pass plays no start sound.
        owner.animate(Shooter.frameDurations, Shooter.frameIndices, 0, new ShooterRepeatListener(this));
    }
}
