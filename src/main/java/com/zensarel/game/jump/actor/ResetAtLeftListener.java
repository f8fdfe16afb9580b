package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GameState;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * On finish, puts the owning sprite at the home spot facing left in state 3. It also starts the
 * cooldown, ends the speed-up, turns the effect off and resets the HUD entity counts to zero.
 */
class ResetAtLeftListener implements IEntityModifier.IEntityModifierListener {
    final StateChangeListener owner;

    ResetAtLeftListener(StateChangeListener owner) {
        this.owner = owner;
    }

    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        this.owner.owner.facingLeft = true;
        this.owner.owner.setState(PandaSprite.STATE_CLIMB);
        this.owner.owner.setPosition(PandaSprite.HOME_X, PandaSprite.HOME_Y);
        this.owner.owner.cooldownActive = true;
        this.owner.owner.owner.onSpeedChange(GameState.SCROLL_SPEED_NORMAL);
        this.owner.owner.setEffect(false, 0, 0);
        HudView.getInstance().showEntities(0, 0);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        this.handleFinish(modifier, entity);
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
        this.handleStart(modifier, entity);
    }
}
