/*
 * Modifier listener that acts when its modifier finishes: it marks the overlay revealed, hides its
 * title and hint sprites and stops their updates, then starts the promo. Start events do nothing.
 */
package com.zensarel.game.jump.promo;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PromoModifierListener implements IEntityModifier.IEntityModifierListener {
    final PromoOverlay owner;

    PromoModifierListener(PromoOverlay overlay) {
        this.owner = overlay;
    }

    public void onStart(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void revealPromo(IModifier<IEntity> modifier, IEntity entity) {
        // Set first, so GatedPlaySprite accepts touches from this point on.
        owner.revealed = true;
        owner.titleSprite.setVisible(false);
        // Ignoring updates also stops any modifiers still running on the hidden sprites.
        owner.titleSprite.setIgnoreUpdate(true);
        owner.hintSprite.setVisible(false);
        owner.hintSprite.setIgnoreUpdate(true);
        owner.startPromo();
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        revealPromo(modifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        onStart(modifier, entity);
    }

}
