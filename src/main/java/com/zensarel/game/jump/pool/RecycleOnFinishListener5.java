/*
 * Hands a pooled sprite back to its owner when the entity modifier driving it finishes, passing
 * the type number the sprite carries.
 */
package com.zensarel.game.jump.pool;

import com.zensarel.game.jump.entity.BaseEntity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class RecycleOnFinishListener5 implements IEntityModifier.IEntityModifierListener {

	final EffectManager owner;
	private final BaseEntity sprite;

	RecycleOnFinishListener5(EffectManager pOwner, final BaseEntity pSprite) {
		owner = pOwner;
		sprite = pSprite;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, final IEntity item) {
	}

	/**
	 * Recycles the sprite stored at construction, not the item argument; nothing is needed at
	 * start.
	 */
	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, final IEntity item) {
		owner.recycle(sprite, sprite.getType());
	};
}
