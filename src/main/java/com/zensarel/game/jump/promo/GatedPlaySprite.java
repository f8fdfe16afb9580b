/*
 * Play-button sprite gated on the overlay's revealed flag: before the reveal, touches are reported
 * unhandled; afterward, every touch is consumed and each finger-up calls onPlayClicked.
 */
package com.zensarel.game.jump.promo;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class GatedPlaySprite extends Sprite {
    final PromoOverlay owner;

    GatedPlaySprite(PromoOverlay overlay, float x, float y,
            ITextureRegion region, VertexBufferObjectManager manager) {
        super(x, y, region, manager);
        this.owner = overlay;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
        // Touches are ignored until the overlay has been revealed.
        boolean handled = true;
        if (!owner.revealed) {
            // Returning false lets AndEngine offer the touch to other touch areas.
            handled = false;
        } else if (event.isActionUp()) {
            owner.onPlayClicked();
        }

        return handled;
    }
}
