/*
 * Sprite for the promo item shown in a PromoScene. A finger-down counts a click: it persists the
 * count, opens the item's link and calls showScene on the game scene. From the third click on, the
 * item leaves the scene's shared items list, and the remaining cumulative thresholds are rebuilt
 * for pickRandomIndex.
 */
package com.zensarel.game.jump.promo;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.jump.util.ProgressStore;

class PromoItemSprite extends Sprite {
    final PromoScene owner;
    /**
     * Position in owner.items when the sprite was made; every lookup uses it directly.
     */
    private final int index;
    private final GameScene gameScene;

    PromoItemSprite(PromoScene scene, float x, float y,
            ITextureRegion region, VertexBufferObjectManager manager, int index,
            GameScene gameScene) {
        super(x, y, region, manager);
        this.owner = scene;
        this.index = index;
        this.gameScene = gameScene;
    }

    @Override
    public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
        boolean handled = false;
        if (event.isActionDown()) {
            // Updates the shared item's level in place and keeps the new value for the checks
            // below.
            int level = ++owner.items.get(index).level;
            // The stored level counts this click too. The next loadData leaves out ids stored at
            // 3 or more.
            ProgressStore.putInt(owner.items.get(index).id, level, true);
            owner.openLink(owner.items.get(index).link);
            // At the level loadData leaves out, the item is dropped and thresholds are rebuilt.
            if (level >= 3) {
                owner.items.remove(index);
                int totalWeight = 0;

                int cumulative;
                int i;
                // If the list is now empty, totalWeight stays 0 and the second loop never runs, so
                // no division happens.
                for (cumulative = 0; cumulative < owner.items.size(); ++cumulative) {
                    totalWeight += owner.items.get(cumulative).weight;
                }

                // Reset because the loop above used it as its index.
                cumulative = 0;

                for (i = 0; i < owner.items.size(); ++i) {
                    // Example: remaining weights 50 and 30 give a total of 80 and thresholds
                    // 5000/80 = 62, then 3000/80 + 62 = 99. Truncation can leave the last
                    // threshold below 100.
                    owner.items.get(i).threshold = owner.items
                            .get(i).weight * 100 / totalWeight + cumulative;
                    cumulative = owner.items.get(i).threshold;
                }
            }

            // Runs on every finger-down, whether or not the item was removed.
            gameScene.showScene(3);
            handled = true;
        }

        return handled;
    }

}
