/*
 * Defines a collectable sprite tagged with an integer type that enters just above the screen at a
 * 32 px inset in the left or right lane and returns to ItemPoolManager. setSide uses Obstacle's
 * lane constants to mirror the sprite and pick placeLeft or placeRight. getScore grows with the
 * current level, and onManagedUpdate recycles the item once it is two screen heights down.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.entity.BaseEntity;
import com.zensarel.game.jump.pool.ItemPoolManager;

import org.andengine.entity.sprite.vbo.ISpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ScoringItem extends BaseEntity {
    public static final int KIND_5_SPAWN_OFFSET = 0;

    public static final int LARGE_OFFSET = 40;

    /**
     * Both branches give 32, so the inset does not depend on JumpActivity.enabled, and rightX is
     * computed from it only once at class load.
     */
    private static int leftX = JumpActivity.enabled ? 32 : 32;
    private static final int rightX = JumpActivity.screenWidth - leftX;

    private boolean recycled;
    private int side;

    public ScoringItem(int type, ITextureRegion pTextureRegion, ISpriteVertexBufferObject pSpriteVertexBufferObject) {
        super(pTextureRegion, pSpriteVertexBufferObject);

        this.type = type;
    }

    public ScoringItem(int type, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pTextureRegion, pVertexBufferObjectManager);
        this.type = type;
    }

    public void resetState() {
        setVisible(true);
        setPosition(0, 0);
        recycled = false;
    }

    /**
     * Values other than the two lane constants leave the item where it is.
     */
    public void setSide(int side) {
        if (side == Obstacle.LANE_LEFT) {
            this.side = side;
            setFlippedHorizontal(false);
            placeLeft();
        } else if (side == Obstacle.LANE_RIGHT) {
            this.side = side;
            setFlippedHorizontal(true);
            placeRight();
        }
    }

    public void placeLeft() {
        // The scaled height starts even a scaled item fully above the top edge.
        setPosition(leftX, -getHeightScaled());
    }

    public void placeRight() {
        // Subtracting the scaled width puts the item's right edge on rightX.
        setPosition(rightX - getWidthScaled(), -getHeightScaled());
    }

    public void recycle() {
        ItemPoolManager.getInstance().recycle(this);
    }

    public int getScore() {
        // The multiply comes before the integer divide, so level 5 gives 200/10 + 40 = 60 and
        // level 7 gives 280/10 + 40 = 68.
        return GameState.getInstance().getLevel() * 40 / 10 + 40;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (!recycled) {
            if (getY() > JumpActivity.screenHeight * 2) {
                // The flag is set first so the item goes back to the pool only once per use.
                recycled = true;
                ItemPoolManager.getInstance().recycle(this);
            }
        }
    }
}
