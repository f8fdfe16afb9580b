package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GameState;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * On finish, mirrors the climb sprite, faces right, enters state 3 and ends the speed-up. It
 * also disables trail and effect and zeroes the HUD counts. Unlike the other reset listeners, it
 * leaves the position unchanged.
 */
class ResetFlippedListener implements IEntityModifier.IEntityModifierListener {
    final StateChangeListener owner;

    ResetFlippedListener(StateChangeListener owner) {
        this.owner = owner;
    }

    public void handleStart(IModifier<IEntity> modifier, IEntity entity) {
    }

    public void handleFinish(IModifier<IEntity> modifier, IEntity entity) {
        this.owner.owner.climbSprite.setFlippedHorizontal(true);
        this.owner.owner.cooldownActive = true;
        this.owner.owner.facingLeft = false;
        this.owner.owner.setState(PandaSprite.STATE_CLIMB);
        this.owner.owner.owner.onSpeedChange(GameState.SCROLL_SPEED_NORMAL);
        this.owner.owner.setTrailEnabled(false);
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
