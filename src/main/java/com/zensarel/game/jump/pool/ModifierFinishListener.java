/*
 * Modifier listener bound to one BaseEntity. When the modifier finishes, it passes that entity and
 * its type to the owning EffectManager's recycle and ignores the entity given to the callback.
 * Start events do nothing.
 */
package com.zensarel.game.jump.pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.jump.entity.BaseEntity;

class ModifierFinishListener implements IEntityModifier.IEntityModifierListener {

	private final BaseEntity item;
	final EffectManager owner;

	ModifierFinishListener(EffectManager owner, BaseEntity p) {
		this.owner = owner;
		this.item = p;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

		owner.recycle(item, item.getType());
	}
}
