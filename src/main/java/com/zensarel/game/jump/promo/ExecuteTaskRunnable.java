/*
 * Posted to the UI thread by GameScene's game-over branch; each run starts a new LoadTask that
 * reports to the LoadListener it was given.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.util.LoadListener;
import com.zensarel.game.jump.util.LoadTask;

class ExecuteTaskRunnable implements Runnable {
    final GameScene gameScene;
    private final LoadListener listener;

    ExecuteTaskRunnable(GameScene gameScene, LoadListener loadListener) {
        this.gameScene = gameScene;
        this.listener = loadListener;
    }

    @Override
    public void run() {
        new LoadTask().execute(this.listener);
    }
}
