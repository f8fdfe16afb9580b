/*
 * Runs a dropping obstacle's life cycle: placed just above the top edge on one side, dropped to
 * groundY by fallDown, then launched once a random delay has passed after setActive(true). The
 * launch angle is fixed at construction from PandaSprite's far spot. Per-frame updates count the
 * delay, and resetState rewinds every flag so a recycled instance repeats the cycle.
 */
package com.zensarel.game.jump.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.state.GameState;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Obstacle that drops in from above the top edge, waits a random delay once activated, then
 * launches along a fixed angle. Its speed is GameState's flyer speed.
 */
public class Flyer extends Obstacle {
    
    /**
     * Right limit used by placeRight, fixed once in the static block as screen width minus
     * originX.
     */
    public static final int rightEdgeX;
    public static int originX;
    /**
     * Resting height after the drop: 100 when JumpActivity.enabled is set, 67 otherwise.
     */
    public static int groundY;
    
    // ============================================================
    // FIELDS
    // ============================================================
    
    private float launchDelay;
    /**
     * Seconds counted since activation, only while active is true.
     */
    private float elapsed;
    /**
     * Makes launch run once per cycle; only resetState clears it.
     */
    private boolean launched = false;
    boolean active = false;
    
    /**
     * Radians from atan2 of two absolute values, so it always lies between 0 and π/2; launch picks
     * the horizontal sign.
     */
    private float angle;
    
    // ============================================================
    // STATIC BLOCK
    // ============================================================
    
    static {
        if (JumpActivity.enabled) {
            originX = 0;
            groundY = 100;
        } else {
            originX = 0;
            groundY = 67;
        }
        // Runs after both branches, so rightEdgeX is screenWidth with either groundY choice, as
        // originX is 0 in both.
        rightEdgeX = JumpActivity.screenWidth - originX;
    }
    
    // ============================================================
    // CONSTRUCTORS
    // ============================================================
    
    public Flyer(ITiledTextureRegion textureRegion, ITiledSpriteVertexBufferObject spriteVertexBufferObject) {
        super(0, 20, textureRegion, spriteVertexBufferObject);
        
        // Loops every tile at 100 ms per frame for the sprite's whole life.
        animate(100L, true);
        
        float localX = getWidth() * 0.5f;
        float localY = groundY + getHeight() * 0.5f;
        float farX = PandaSprite.FAR_X;
        float farY = PandaSprite.FAR_Y;
        
        // Aims 40 units below the far spot, measured from the sprite's centre while resting at
        // groundY.
        float targetLocalY = farY + 40.0F - localY;

        float dy = Math.abs(targetLocalY);
        float dx = Math.abs(farX - localX);
        // For example, dx 380 and dy 200 give atan2(200, 380) ≈ 0.48 rad.
        this.angle = MathUtils.atan2(dy, dx);
    }
    
    /**
     * Same angle set-up as the other constructor; only the buffer argument differs.
     */
    public Flyer(ITiledTextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(0, 20, textureRegion, vertexBufferObjectManager);
        
        animate(100L, true);
        
        float localX = getWidth() * 0.5f;
        float localY = groundY + getHeight() * 0.5f;
        float farX = PandaSprite.FAR_X;
        float farY = PandaSprite.FAR_Y;
        
        float targetLocalY = farY + 40.0F - localY;

        float dy = Math.abs(targetLocalY);
        float dx = Math.abs(farX - localX);
        this.angle = MathUtils.atan2(dy, dx);
    }
    
    // ============================================================
    // PUBLIC API
    // ============================================================
    
    public float getLaunchDelay() {
        return launchDelay;
    }
    
    /**
     * Leaves elapsed alone, so the delay counts from activation only after resetState has zeroed
     * it.
     */
    public void setActive(boolean val) {
        active = val;
    }
    
    @Override
    public void resetState() {
        // Drops any drop still running, so a reused flyer does not keep gliding from its last
        // cycle.
        clearEntityModifiers();
        setVelocity(0, 0);
        setRotation(0);
        launched = false;
        
        setPosition(0, 0);
        // wait between one and two seconds before launching
        launchDelay = MathUtils.random(1f, 2f);
        elapsed = 0;
        recycled = false;
        active = false;
    }

    @Override
    public void placeLeft() {
        // A y of minus the height puts the sprite fully above the top edge before fallDown.
        setPosition(originX, -getHeight());
    }

    @Override
    public void placeRight() {
        // Subtracting the width lines the sprite's right edge up with rightEdgeX.
        setPosition(rightEdgeX - getWidth(), -getHeight());
    }
    
    public void fallDown() {
        
        float scrollSpeed = GameState.getInstance().getScrollSpeed();
        float distance = getHeight() + groundY;
        // The drop keeps pace with scrolling: height 40, groundY 100 and speed 200 give 140 / 200
        // = 0.7 s. A float speed of zero gives an infinite duration, not an exception.
        float duration = distance / scrollSpeed;
        
        // Moves from fully hidden (-height) down to groundY.
        MoveYModifier mod = new MoveYModifier(duration, -getHeight(), groundY, new FlagToggleListener(this)); 

        registerEntityModifier(mod);
    }

    public void launch() {
        float speed = GameState.getInstance().getFlyerSpeed();
        float vx;
        float vy;

        // Side 0 tilts 30° and flies with positive vx; any other side tilts -30° and mirrors vx.
        // vy keeps the same sign for both.
        if (side == 0) {
            setRotation(30);
            // With speed 300 and angle 0.5 rad, vx ≈ 263 and vy ≈ 144.
            vx = speed * MathUtils.cos(angle);
            vy = speed * MathUtils.sin(angle);
        } else {
            setRotation(-30);
            vx = -speed * MathUtils.cos(angle);
            vy = speed * MathUtils.sin(angle);
        }

        setVelocity(vx, vy);
        // The same speedMultiplier is applied on both axes for either side.
        setAcceleration(GameState.speedMultiplier, GameState.speedMultiplier);
    }
    
    // ============================================================
    // UPDATE
    // ============================================================
    
    @Override
    protected void onManagedUpdate(float dt) {
        // The superclass update runs first, so velocity and modifiers act even while the flyer is
        // inactive.
        super.onManagedUpdate(dt);

        if (!active) {
            return;
        }

        elapsed += dt;

        // Launches on the first frame where elapsed reaches the delay, so a 1.5 s delay fires on
        // the frame crossing 1.5 s, not exactly at it.
        if (!launched && elapsed >= launchDelay) {
            launch();
            launched = true;
        }
    }
}
