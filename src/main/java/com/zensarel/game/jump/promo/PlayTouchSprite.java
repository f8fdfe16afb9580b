/*
 * Play-button sprite with no reveal gate: it calls onPlayClicked on each finger-up and reports
 * every touch as handled.
 */
package com.zensarel.game.jump.promo;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PlayTouchSprite extends Sprite {
    final PromoOverlay owner;

    PlayTouchSprite(PromoOverlay overlay, float x, float y,
            ITextureRegion region, VertexBufferObjectManager manager) {
        super(x, y, region, manager);
        this.owner = overlay;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
        if (event.isActionUp()) {
            owner.onPlayClicked();
        }

        // Down and move events are consumed too, so nothing behind the sprite receives them.
        return true;
    }
}
