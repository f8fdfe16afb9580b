/*
 * Shows a credit dialog overlay: a dimmed full-screen backdrop, a centred dialog image and a close
 * button whose listener receives the given game screen. The constructor adds no children, so
 * nothing appears until buildLayout runs.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class CreditDialogScene extends Scene {

	private PressableSprite closeButton;

	public CreditDialogScene() {
		// With no background, whatever lies beneath shows through the translucent backdrop.
		setBackgroundEnabled(false);
		// Keeps touch events going to the area that took the press even if the finger slides off
		// it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * Each call attaches another backdrop, dialog and button.
	 */
	public void buildLayout(BaseGameActivity activity, GameScene screen) {
		Rectangle bg = new Rectangle(0, 0, JumpActivity.screenWidth, JumpActivity.screenHeight,
				activity.getVertexBufferObjectManager());
		bg.setColor(0, 0, 0);
		bg.setAlpha(0.8f);
		attachChild(bg);

		Sprite dialog = new DialogSprite(this, 0, 0, TextureLoader.getTextureRegion("d_credit.png"),
				activity.getVertexBufferObjectManager());
		// Centres the dialog, e.g. screen width 480 and dialog width 400 give x = 240 - 200 = 40.
		dialog.setPosition(JumpActivity.screenWidth * 0.5f - dialog.getWidth() * 0.5f,
				JumpActivity.screenHeight * 0.5f - dialog.getHeight() * 0.5f);
		attachChild(dialog);

		// These coordinates are relative to the dialog, since the button is attached to it.
		closeButton = new PressableSprite(354, 592, TextureLoader.getTextureRegion("b_close.png"),
				activity.getVertexBufferObjectManager());
		closeButton.registerTouchArea(this);
		closeButton.setListener(new ReturnToMenuListener(this, screen));
		dialog.attachChild(closeButton);
	}
}
