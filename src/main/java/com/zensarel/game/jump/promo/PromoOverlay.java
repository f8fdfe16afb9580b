/*
 * Builds a full-screen start scene from three sprites: a title a quarter of the way down, a
 * loading hint three quarters down and a play control in the middle. A subclass decides what
 * onPlayClicked does. finishLoading slides the title off the top, and startPromo makes the play
 * control visible and sets it pulsing. Taps and flings passed to handleInput call onPlayClicked
 * only once revealed is true.
 */
package com.zensarel.game.jump.promo;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start overlay in slot 5. It is built before the ui packs load, so its art comes from the
 * chars pack. The title and the loading hint stay up until finishLoading; when the title has left,
 * the play control and the gestures above it open the game through onPlayClicked.
 */
public abstract class PromoOverlay extends Scene {
    /**
     * Gate for handleInput. It is false when the overlay is built, so taps and flings do nothing
     * until it is set.
     */
    boolean revealed;
    /**
     * Package-visible, so other classes in this package can reach the title and hint sprites.
     */
    Sprite titleSprite;
    Sprite hintSprite;
    private final Sprite playSprite;

    /**
     * pOffsetY moves the whole layout down; with pUngated the play control answers before the
     * reveal too.
     */
    public PromoOverlay(BaseGameActivity activity, float pWidth, float pHeight, float pOffsetY,
            boolean pUngated) {
        titleSprite = new Sprite(0, 0, TextureLoader.getRegion("title.png"),
                activity.getVertexBufferObjectManager());
        // Horizontally centred, with pOffsetY added to the quarter height. For a 480-wide screen
        // and a 300-wide title, x = (480 - 300) / 2 = 90.
        titleSprite.setPosition((pWidth - titleSprite.getWidth()) / 2, pHeight / 4 + pOffsetY);
        attachChild(titleSprite);

        hintSprite = new Sprite(0, 0, TextureLoader.getRegion("hint.png"),
                activity.getVertexBufferObjectManager());
        hintSprite.setPosition((pWidth - hintSprite.getWidth()) / 2, pHeight * 3 / 4 + pOffsetY);
        attachChild(hintSprite);

        // The ungated control stays visible from the start. The gated one is hidden until
        // startPromo shows it.
        if (pUngated) {
            playSprite = new PlayTouchSprite(this, 0, 0, TextureLoader.getRegion("b_start.png"),
                    activity.getVertexBufferObjectManager());
        } else {
            playSprite = new GatedPlaySprite(this, 0, 0, TextureLoader.getRegion("b_start.png"),
                    activity.getVertexBufferObjectManager());
            playSprite.setVisible(false);
        }
        // Centred on both axes, with the same vertical offset as the title and the hint.
        playSprite.setPosition((pWidth - playSprite.getWidth()) / 2,
                (pHeight - playSprite.getHeight()) / 2 + pOffsetY);
        attachChild(playSprite);
        // Registering the control as a touch area lets the scene pass touches on it to the sprite
        // itself.
        registerTouchArea(playSprite);

        // Every other scene touch goes through a SceneTouchFilter, which is given the overlay, the
        // play control and an ActivityCallback.
        setOnSceneTouchListener(new SceneTouchFilter(this, playSprite,
                new ActivityCallback(this, activity)));
    }

    public abstract void onPlayClicked();

    /**
     * Runs when the load task is done: the title leaves over pSeconds, and its end reveals the
     * play control (PromoModifierListener).
     */
    public void finishLoading(float pSeconds) {
        // The title moves from its current y to minus its own height, which puts its bottom edge
        // at the top of the screen. For y = 200 and a height of 80, it ends at y = -80.
        titleSprite.registerEntityModifier(new MoveYModifier(pSeconds, titleSprite.getY(),
                -titleSprite.getHeight(), new PromoModifierListener(this)));
    }

    void startPromo() {
        playSprite.setVisible(true);
        // Each loop takes one second: 0.5 s growing to 1.1 times its size and 0.5 s shrinking
        // back. It repeats until the modifier is removed.
        playSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.5f, 1f, 1.1f), new ScaleModifier(0.5f, 1.1f, 1f))));
    }

    /**
     * A tap or a fling above the play control plays too, once the overlay is revealed.
     */
    static void handleInput(PromoOverlay overlay, int input) {
        // The input value is not read, so a tap and a fling have the same effect.
        if (overlay.revealed) {
            overlay.onPlayClicked();
        }
    }

    /**
     * An inner class, so each handler belongs to an overlay instance. It feeds Android gesture
     * callbacks into onInput.
     */
    public class PromoInputHandler implements GestureDetector.OnGestureListener {
        static final int INPUT_TAP = 0;
        static final int INPUT_FLING = 1;

        /**
         * Null until the GestureInstaller posted in the constructor has run on the UI thread.
         */
        GestureDetector gestureDetector;

        public PromoInputHandler(BaseGameActivity activity) {
            // The installer is posted rather than run here, so it runs later on the UI thread,
            // whichever thread builds the handler.
            activity.runOnUiThread(new GestureInstaller(this));
        }

        /**
         * Taps and flings land here. The body is empty, so they have no effect unless a subclass
         * overrides it.
         */
        void onInput(int input) {
        }

        void handleTouch(TouchEvent event) {
            // Touches that arrive before the detector exists are dropped.
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event.getMotionEvent());
            }
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true says the touch was handled from the down event on.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onInput(INPUT_TAP);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scrolls are not consumed; a fast release still arrives as onFling.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            onInput(INPUT_FLING);
            return true;
        }
    }
}
