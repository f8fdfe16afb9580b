/*
 * Listener on the outer SequenceEntityModifier of a TYPE_SECONDARY label in
 * FloatingTextManager.show; once the whole scale-then-fade sequence ends, it returns the label to
 * the secondary pool.
 */
package com.zensarel.game.jump.pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FloatingComboRemoveListener implements IEntityModifier.IEntityModifierListener {
	final FloatingTextManager owner;

	FloatingComboRemoveListener(FloatingTextManager pFloatingTextManager) {
		owner = pFloatingTextManager;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.recycle(pItem, FloatingTextManager.TYPE_SECONDARY);
	}
}
