/*
 * Finish hook for a move that ends on the HOME spot; its start callback is empty. Besides what the
 * class note says, it puts the player in the climb state, clears the effect with setEffect(false,
 * 0, 0) and calls the HUD's showEntities with 0, 0.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GameState;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * When the modifier ends, moves the player to the HOME point facing left, starts the cooldown and
 * ends the speed-up.
 */
final class ResetPositionAltListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    ResetPositionAltListener(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.player.facingLeft = true;
        owner.player.setState(PandaSprite.STATE_CLIMB);
        // ResetPositionListener does the same at FAR_X and FAR_Y with facingLeft false; the climb
        // sprite's flip is left unchanged in both.
        owner.player.setPosition(PandaSprite.HOME_X, PandaSprite.HOME_Y);
        owner.player.cooldownActive = true;
        owner.player.owner.onSpeedChange(GameState.SCROLL_SPEED_NORMAL);
        owner.player.setEffect(false, 0, 0);
        HudView.getInstance().showEntities(0, 0);
    }
}
