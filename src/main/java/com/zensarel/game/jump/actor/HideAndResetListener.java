/*
 * When the attached modifier finishes, returns the player to normal climbing without moving it.
 * The climb sprite is unflipped, facingLeft is set, the state becomes climb and the player's owner
 * gets the normal scroll speed. The cooldown is turned on, and the effect and trail are switched
 * off.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GameState;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class HideAndResetListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    HideAndResetListener(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.player.climbSprite.setFlippedHorizontal(false);
        owner.player.facingLeft = true;
        owner.player.setState(PandaSprite.STATE_CLIMB);
        owner.player.owner.onSpeedChange(GameState.SCROLL_SPEED_NORMAL);
        owner.player.cooldownActive = true;
        owner.player.setEffect(false, 0, 0);
        owner.player.setTrailEnabled(false);
        // The HUD gets 0, 0 here, as in the other reset listeners; this one alone also disables
        // the trail.
        HudView.getInstance().showEntities(0, 0);
    }
}
