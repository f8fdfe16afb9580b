/*
 * Starts an endless sway on the owner's hat sprite when the modifier it listens to finishes. Each
 * half rotates the hat between -35 and 30 degrees while sliding it 100 units along x, eased in and
 * out, and the two halves make a two-second cycle. Only the finish callback does anything, because
 * the start callback reaches an empty handler.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseQuadInOut;

class WobbleListener implements IEntityModifier.IEntityModifierListener {

	final PandaSprite owner;

	WobbleListener(PandaSprite owner){
		this.owner = owner;
	}

	public void handleStart(IModifier<IEntity> pModifier, IEntity entity) {
		
	}
	
	/**
	 * Both x ends are read once, now, so the sway is anchored wherever the hat sits at this
	 * moment. Nothing clears the hat's existing modifiers, so each later finish callback adds
	 * another loop on top of any that is already running.
	 */
	public void startWobble(IModifier<IEntity> pModifier, IEntity entity) {

		// Endless sway: rotate and slide left, then back again.
		owner.hatSprite.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(

				new ParallelEntityModifier(
						new RotationModifier(1.0f, -35, 30, EaseQuadInOut.getInstance()),
						new MoveXModifier(1.0f, owner.hatSprite.getX(), owner.hatSprite.getX() - 100, EaseQuadInOut.getInstance())),

				new ParallelEntityModifier(
						new RotationModifier(1.0f, 30, -35, EaseQuadInOut.getInstance()),
						new MoveXModifier(1.0f, owner.hatSprite.getX() - 100, owner.hatSprite.getX(), EaseQuadInOut.getInstance()))), -1));
		
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity entity) {
		handleStart(pModifier, entity);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity entity) {
		startWobble(pModifier, entity);
	}
}
