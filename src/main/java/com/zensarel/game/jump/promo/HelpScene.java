/*
 * Help overlay without its own background; addHelpSprite must run before it is shown, since only
 * then is the centred help image attached and registered for touches.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class HelpScene extends Scene {
    public HelpScene() {
        setBackgroundEnabled(false);

        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
    }

    public void addHelpSprite(BaseGameActivity activity, GameScene scene) {
        Sprite help = new HelpSprite(this, 0, 0, TextureLoader.loadTexture("d_help.png"), activity.getVertexBufferObjectManager(), scene);
        // Centres the image: a 400-wide image on a 480-wide screen sits at x = 240 - 200 = 40.
        help.setPosition(JumpActivity.screenWidth * .5f - help.getWidth() * .5f, JumpActivity.screenHeight * .5f - help.getHeight() * .5f);
        attachChild(help);

        registerTouchArea(help);
    }
}
