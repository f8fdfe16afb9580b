/*
 * Plays SoundManager sound 17 whenever the modifier it listens to finishes. StateChangeListener
 * attaches it to the fifth straight dash of its six-dash sequence, so the sound marks the end of
 * that dash.
 */
package com.zensarel.game.jump.actor;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.jump.util.SoundManager;

class FootstepSoundListener implements IEntityModifier.IEntityModifierListener {

	final StateChangeListener owner;

	FootstepSoundListener(StateChangeListener owner) {
		this.owner = owner;
	}

	public void handleStart(IModifier<IEntity> pModifier, IEntity entity) {
		
	}
	
	public void playSound(IModifier<IEntity> pModifier, IEntity entity) {
		SoundManager.getInstance().playSound(17);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity entity) {
		// The start callback only reaches the empty handleStart, so nothing is heard until the
		// dash ends.
		handleStart(pModifier, entity);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity entity) {
		playSound(pModifier, entity);
	}
}
