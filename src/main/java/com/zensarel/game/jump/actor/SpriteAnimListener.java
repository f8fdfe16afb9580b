/*
 * Drives the ghost sprite around the first curved hop of StateChangeListener's eight-step
 * sequence. When the hop starts, the sprite goes back to tile 0 and unflipped; when the hop ends,
 * PandaSprite's ghost animation plays.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SpriteAnimListener implements IEntityModifier.IEntityModifierListener {

	final StateChangeListener owner;

	SpriteAnimListener(StateChangeListener owner) {
		this.owner = owner;
	}
	
	public void resetSprite(IModifier<IEntity> pModifier, IEntity entity) {
		// Resetting on start means every run begins from the same frame and facing, whatever a
		// previous run left behind.
		owner.owner.ghostSprite.setCurrentTileIndex(0);
		owner.owner.ghostSprite.setFlippedHorizontal(false);
	}
	
	public void playAnimation(IModifier<IEntity> pModifier, IEntity entity) {
		// A loop count of 0 plays the frame list through once without repeating.
		owner.owner.ghostSprite.animate(PandaSprite.GHOST_FRAME_DURATIONS, PandaSprite.GHOST_FRAME_INDICES, 0);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity entity) {
		resetSprite(pModifier, entity);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity entity) {
		playAnimation(pModifier, entity);
	}
}
