package com.zensarel.game.jump.promo;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class DelayFinishListener implements IEntityModifier.IEntityModifierListener {
    final GameScene gameScene;

    DelayFinishListener(GameScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
        onModifierEnd(iModifier, iEntity);
    }

    /**
     * Ends the slow-down from onNewHighScore: hides the banner and clears slowingDown. Spawning
     * resumes only if a run is still going, since the run may have ended during the delay.
     */
    public void onModifierEnd(IModifier<IEntity> iModifier, IEntity iEntity) {
        this.gameScene.newHighScore.fadeOut();

        this.gameScene.setSlowingDown(false);
        if (this.gameScene.gameRunning) {
            this.gameScene.spawner.setMode(3);
        }
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {
        onModifierStart(iModifier, iEntity);
    }

    public void onModifierStart(IModifier<IEntity> iModifier, IEntity iEntity) {
    }
}
