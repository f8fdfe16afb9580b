/*
 * A rating prompt scene: buildDialog centres a dithered dialog sprite, adds a review label and
 * three buttons (yes, no, later), and wires each to a listener. The scene does not keep the
 * GameScene callback itself; each listener gets it directly, and the yes listener also gets the
 * activity so it can open an external page. Unlike the game-over overlay, it sets no touch
 * traversal order, so the engine default applies.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.util.TextureLoader;
import com.zensarel.game.jump.hud.PressableSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class RateDialog extends Scene
{
	private PressableSprite lateButton;
	private PressableSprite yesButton;
	private PressableSprite noButton;

	public RateDialog()
	{
		super();
		// No background is drawn, so the scene behind stays visible around the dialog.
		setBackgroundEnabled(false);
		// A touch that starts on one of the buttons stays bound to it while the finger moves.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void buildDialog(BaseGameActivity pActivity, GameScene pCallBack)
	{
		// RateDialogSprite enables dithering when the dialog texture is drawn; here it is centred
		// with the same half-size arithmetic as the game-over dialog.
		Sprite background = new RateDialogSprite(this, 0f, 0f,
				TextureLoader.getTextureRegion("dialog.png"),
				pActivity.getVertexBufferObjectManager());
		background.setPosition(
				JumpActivity.screenWidth * 0.5f - background.getWidth() * 0.5f,
				JumpActivity.screenHeight * 0.5f - background.getHeight()
						* 0.5f);
		attachChild(background);

		Sprite reviewLabel = new Sprite(0f, 0f,
				TextureLoader.getTextureRegion("l_review.png"),
				pActivity.getVertexBufferObjectManager());
		reviewLabel.setPosition(110, 87);
		background.attachChild(reviewLabel);

		// The three buttons share y 262 in dialog coordinates at x 103, 188 and 272. Their touch
		// areas are 80, 70 and 95 wide, and all are 50 high.
		yesButton = new PressableSprite(103f, 262f, TextureLoader.getTextureRegion("b_yes.png"),
				pActivity.getVertexBufferObjectManager());
		// Each button hands this scene to its registerTouchArea before being attached, so presses
		// reach the listener once the dialog is shown.
		yesButton.registerTouchArea(this);
		yesButton.setTouchAreaSize(80, 50);
		yesButton.setListener(new RateYesListener(this, pCallBack, pActivity));
		background.attachChild(yesButton);

		noButton = new PressableSprite(188f, 262f, TextureLoader.getTextureRegion("b_no.png"),
				pActivity.getVertexBufferObjectManager());
		noButton.registerTouchArea(this);
		noButton.setTouchAreaSize(70, 50);
		noButton.setListener(new RateNoListener(this, pCallBack));
		background.attachChild(noButton);

		lateButton = new PressableSprite(272f, 262f, TextureLoader.getTextureRegion("b_late.png"),
				pActivity.getVertexBufferObjectManager());
		lateButton.registerTouchArea(this);
		lateButton.setTouchAreaSize(95, 50);
		lateButton.setListener(new RateLateListener(this, pCallBack));
		background.attachChild(lateButton);
	}
}
