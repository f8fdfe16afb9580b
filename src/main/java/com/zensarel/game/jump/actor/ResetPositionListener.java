/*
 * When the attached modifier finishes, places the player at PandaSprite's FAR_X and FAR_Y with
 * facingLeft false, in the climb state, with the cooldown on. The player's owner gets the normal
 * scroll speed, the effect is cleared and the HUD shows entities with 0, 0; the start callback is
 * empty.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GameState;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class ResetPositionListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    ResetPositionListener(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.player.facingLeft = false;
        owner.player.setState(PandaSprite.STATE_CLIMB);
        owner.player.setPosition(PandaSprite.FAR_X, PandaSprite.FAR_Y);
        owner.player.cooldownActive = true;
        owner.player.owner.onSpeedChange(GameState.SCROLL_SPEED_NORMAL);
        owner.player.setEffect(false, 0, 0);
        HudView.getInstance().showEntities(0, 0);
    }
}
