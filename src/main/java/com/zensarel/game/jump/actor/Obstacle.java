/*
 * Forms the base for tiled-sprite hazards that carry a kind code and a base score, enter just
 * above the screen in a left or right lane, and return themselves to TypedEntityPoolManager.
 * setSide records the lane, mirrors the sprite for the right lane, and calls placeLeft or
 * placeRight, which subclasses override to change the inset. Each frame onManagedUpdate recycles
 * the obstacle once it has left the play area. onDefeated recycles it at once, plays a sound for
 * its kind, and can show its level-scaled score as floating text.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.entity.BaseSprite;
import com.zensarel.game.jump.pool.FloatingTextManager;
import com.zensarel.game.jump.pool.TypedEntityPoolManager;
import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Obstacle extends BaseSprite {
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;

    public static final int LANE_LEFT = 0;
    public static final int LANE_RIGHT = 1;

    public static final int SMALL_OFFSET_1 = 20;
    public static final int SMALL_OFFSET_2 = 20;
    public static final int MEDIUM_OFFSET_1 = 40;
    public static final int MEDIUM_OFFSET_2 = 40;
    public static final int MEDIUM_OFFSET_3 = 40;
    public static final int MEDIUM_OFFSET_4 = 40;
    public static final int MEDIUM_OFFSET_5 = 40;
    public static final int LARGE_OFFSET = 60;

    /**
     * This is the score at level 0, and getScore adds a tenth of it for each level.
     */
    protected int baseValue;
    /**
     * This is true once the obstacle has been handed to the pool, and each subclass's resetState
     * clears it so the bounds check runs again for a reused instance.
     */
    protected boolean recycled;
    /**
     * The value is LANE_LEFT or LANE_RIGHT, and setSide leaves it unchanged for any other value.
     */
    protected int side;

    public Obstacle(int kind, int baseValue, ITiledTextureRegion textureRegion, ITiledSpriteVertexBufferObject spriteVertexBufferObject) {
        super(textureRegion, spriteVertexBufferObject);
        this.kind = kind;
        this.baseValue = baseValue;
    }

    public Obstacle(int kind, int baseValue, ITiledTextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(textureRegion, vertexBufferObjectManager);
        this.kind = kind;
        this.baseValue = baseValue;
    }

    /**
     * Any value other than the two lane constants is ignored entirely: the sprite is neither
     * flipped nor placed.
     */
    public void setSide(int side) {
        if (side == LANE_LEFT) {
            this.side = side;
            setFlippedHorizontal(false);
            placeLeft();
        } else if (side == LANE_RIGHT) {
            this.side = side;
            setFlippedHorizontal(true);
            placeRight();
        }
    }

    public abstract void resetState();

    public void onDefeated(boolean showFloatingText) {
        // Recycling happens before the sound, and KIND_6 or any unknown kind matches no case and
        // plays nothing.
        TypedEntityPoolManager.getInstance().recycle(this);
        switch (kind) {
            case Obstacle.KIND_0:
                SoundManager.getInstance().play(9);
                break;
            case Obstacle.KIND_1:
                SoundManager.getInstance().play(10);
                break;

            case Obstacle.KIND_2:
                SoundManager.getInstance().play(16);
                break;
            case Obstacle.KIND_3:
                SoundManager.getInstance().play(15);
                break;
            case Obstacle.KIND_4:
            case Obstacle.KIND_5:
                SoundManager.getInstance().play(8);
                break;
        }

        if (showFloatingText) {
            FloatingTextManager.getInstance().show(getScore(), getCenterX(), getCenterY(), 0);
        }
    }

    public void placeLeft() {
        setPosition(0, -getHeight());
    }

    public void placeRight() {
        setPosition(JumpActivity.screenWidth - getWidth(), -getHeight());
    }


    public int getSide() {
        return side;
    }

    public boolean isOnLeft() {
        return side == LANE_LEFT;
    }

    public int getScore() {
        // Integer arithmetic truncates the bonus: base 40 at level 3 gives 40 + 120/10 = 52, and
        // base 20 at level 3 gives 20 + 60/10 = 26.
        return baseValue + (baseValue * GameState.getInstance().getLevel() / 10);
    }

    /**
     * This empty hook does nothing unless a subclass overrides it.
     */
    public void onSpawn() {

    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (!recycled) {
            // The obstacle counts as gone when it is more than 100 px past either side, more than
            // two screen heights down, or moving up and fully above the top edge. The upward test
            // keeps an obstacle that was just placed at -height and is not moving up.
            if (mX < (-(getWidth() + 100)) || mX > JumpActivity.screenWidth + 100 || mY > JumpActivity.screenHeight * 2
                    || (velocityY < 0 && mY < -getHeightScaled())) {
                // Setting the flag first makes sure the obstacle is returned to the pool only once
                // per use.
                recycled = true;
                TypedEntityPoolManager.getInstance().recycle(this);
            }
        }
    }
}
