package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.pool.SpritePoolManager;
import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * The single-shot listener plays the shot sound when the animation starts and launches one
 * projectile on frame 5.
 */
class ShooterFireListener implements AnimatedSprite.IAnimationListener {
    final Shooter owner;

    ShooterFireListener(Shooter owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount) {
        SoundManager.getInstance().play(12);
    }

    @Override
    public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex) {
        // the projectile is fired on frame index 5
        if (newFrameIndex == 5) {
            Projectile projectile = SpritePoolManager.getInstance().obtain();
            // The single shot passes the shot speed here, while the burst passes a fixed 500.
            float speed = GameState.getInstance().getShotSpeed();
            // The right-side muzzle mirrors the left. It sits 54 px in from the left edge on one
            // side, and 56 px plus the projectile width in from the right edge on the other. Both
            // are 16 px below the top. The right-side angle -135 mirrors the left's -45, as in the
            // burst.
            if (owner.side == Obstacle.LANE_LEFT) {
                // angle
                projectile.launch(owner.getX() + 54, owner.getY() + 16, speed, -45,
                        GameState.getInstance().getScrollSpeed());
            } else {
                projectile.launch(owner.getX() + owner.getWidth() - 56 - projectile.getWidth(), owner.getY() + 16,
                        speed, -135, GameState.getInstance().getScrollSpeed());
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
