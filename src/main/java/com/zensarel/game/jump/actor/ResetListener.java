package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GameState;

/**
 * Runs after the final dash of state 6: the player faces right, enters state 3 with cooldown
 * active, ends the speed-up and clears its effect and HUD counts.
 */
class ResetListener implements IEntityModifier.IEntityModifierListener {

	final StateChangeListener owner;

	ResetListener(StateChangeListener owner) {
		this.owner = owner;
	}

	public void handleStart(IModifier<IEntity> pModifier, IEntity entity) {
		
	}
	
	public void resetState(IModifier<IEntity> pModifier, IEntity entity) {

		owner.owner.climbSprite.setFlippedHorizontal(true);
		owner.owner.facingLeft = false;
		owner.owner.cooldownActive = true;
		owner.owner.setState(PandaSprite.STATE_CLIMB);
		owner.owner.owner.onSpeedChange(GameState.SCROLL_SPEED_NORMAL);
		owner.owner.setEffect(false, 0, 0);
		HudView.getInstance().showEntities(0, 0);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity entity) {
		handleStart(pModifier, entity);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity entity) {
		resetState(pModifier, entity);
	}
}
