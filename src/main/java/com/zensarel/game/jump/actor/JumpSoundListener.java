/*
 * Plays SoundManager sound 14 when the modifier it listens to finishes. In StateChangeListener
 * that modifier is a 2.5 s DelayModifier, so this gives the second timed sound after the one
 * played at once.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.jump.util.SoundManager;

class JumpSoundListener implements IEntityModifier.IEntityModifierListener {

	final StateChangeListener owner;

	JumpSoundListener(StateChangeListener owner) {
		this.owner = owner;
	}

	public void handleStart(IModifier<IEntity> pModifier, IEntity entity) {
		
	}
	
	public void playSound(IModifier<IEntity> pModifier, IEntity entity) {
		SoundManager.getInstance().playSound(14);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity entity) {
		// The start callback goes to an empty handler, so registering this listener has no effect
		// before the delay ends.
		handleStart(pModifier, entity);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity entity) {
		playSound(pModifier, entity);
	}
}
