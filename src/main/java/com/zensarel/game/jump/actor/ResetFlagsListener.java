/*
 * When the attached modifier finishes, puts the player back into normal climbing where it stands.
 * The climb sprite is unflipped, facingLeft is set to true, the cooldown is turned on and the
 * state becomes climb. The player's owner gets the normal scroll speed, the effect is cleared and
 * the HUD shows entities with 0, 0.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GameState;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class ResetFlagsListener implements IEntityModifier.IEntityModifierListener {
    final MoveStateListener owner;

    ResetFlagsListener(MoveStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {}

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        owner.player.climbSprite.setFlippedHorizontal(false);
        owner.player.facingLeft = true;
        owner.player.cooldownActive = true;
        owner.player.setState(PandaSprite.STATE_CLIMB);
        owner.player.owner.onSpeedChange(GameState.SCROLL_SPEED_NORMAL);
        owner.player.setEffect(false, 0, 0);
        HudView.getInstance().showEntities(0, 0);
    }
}
