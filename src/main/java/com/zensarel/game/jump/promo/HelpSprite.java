/*
 * Help image whose release starts a run by switching the game scene to slot 0 and playing sound 0.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.util.SoundManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class HelpSprite extends Sprite {
    final HelpScene helpScene;
    private final GameScene gameScene;

    HelpSprite(HelpScene helpScene, float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager, GameScene gameScene) {
        super(x, y, textureRegion, vertexBufferObjectManager);
        this.helpScene = helpScene;
        this.gameScene = gameScene;
    }

    @Override
    public boolean onAreaTouched(TouchEvent touchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        if (touchEvent.isActionUp()) {
            this.gameScene.showScene(0);
            SoundManager.getInstance().play(0);
        }
        // Returns false for every action, including the release that started the run, so the touch
        // is never reported as handled.
        return false;
    }

    @Override
    protected void preDraw(GLState gLState, Camera camera) {
        // Dithering is enabled before the normal sprite setup so it is in effect when this sprite
        // draws.
        gLState.enableDither();
        super.preDraw(gLState, camera);
    }
}
