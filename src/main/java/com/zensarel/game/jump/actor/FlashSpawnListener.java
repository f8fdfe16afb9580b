/*
 * Handles one of FlashEffect.start's six delayed steps. When its delay ends it spawns an effect
 * through EffectManager at a random spot and, on even steps, plays a sound.
 */
package com.zensarel.game.jump.actor;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.pool.EffectManager;
import com.zensarel.game.jump.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FlashSpawnListener implements IEntityModifier.IEntityModifierListener {
    final FlashEffect owner;
    private final int index;

    FlashSpawnListener(FlashEffect owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> modifier, IEntity entity) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity entity) {
        // The x position keeps 60 px clear of each side wall, and the y position falls between 60
        // and 360.
        EffectManager.getInstance().spawn(MathUtils.random(60, JumpActivity.screenWidth - 60),
                MathUtils.random(60, 360));
        // Even indices are steps 0, 2 and 4, so the sound plays three times per flash.
        if (index % 2 == 0)
            SoundManager.getInstance().play(13);

    }
}
