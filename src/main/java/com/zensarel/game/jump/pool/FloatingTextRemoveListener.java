package com.zensarel.game.jump.pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Registered only on score labels. It recycles the label as TYPE_SCORE once the whole
 * scale-then-fade sequence ends.
 */
class FloatingTextRemoveListener implements IEntityModifier.IEntityModifierListener {
	final FloatingTextManager owner;

	FloatingTextRemoveListener(FloatingTextManager pFloatingTextManager) {
		owner = pFloatingTextManager;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.recycle(pItem, FloatingTextManager.TYPE_SCORE);
	}
}
