/*
 * Connects a modifier's lifecycle to a SplashScene: a start calls handleStart, which does nothing,
 * and a finish calls handleFinish, which calls the scene's onFinished.
 */
package com.zensarel.game.jump.promo;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SplashListener implements IEntityModifier.IEntityModifierListener
{
	final SplashScene scene;

	SplashListener(final SplashScene pScene)
	{
		scene = pScene;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem)
	{
		handleFinish(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem)
	{
		handleStart(pModifier, pItem);
	}

	public void handleStart(IModifier<IEntity> pModifier,
			IEntity pItem)
	{
	}

	/**
	 * Reached once the registered modifier completes; in SplashScene that is the 3-second delay.
	 */
	public void handleFinish(IModifier<IEntity> pModifier,
			IEntity pItem)
	{
		scene.onFinished();
	}
}
