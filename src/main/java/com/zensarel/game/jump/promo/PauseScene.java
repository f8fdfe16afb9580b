/*
 * Builds the pause overlay: a full-screen black rectangle at 0.8 alpha with a centred dialog that
 * carries a title and resume, home and retry buttons. buildLayout must be called before use to
 * create the children and store the GameScene that the three listeners reach through the screen
 * field. The title and buttons are children of the dialog sprite, so their positions are relative
 * to the dialog, not the screen.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class PauseScene extends Scene {

	private PressableSprite resumeButton;
	private PressableSprite homeButton;
	private PressableSprite retryButton;

	GameScene screen;

	public PauseScene() {
		// With the scene background off, the translucent rectangle alone darkens the view instead
		// of a solid fill.
		setBackgroundEnabled(false);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void buildLayout(JumpActivity activity, GameScene screen) {
		this.screen = screen;

		Rectangle bg = new Rectangle(0, 0, JumpActivity.screenWidth,
				JumpActivity.screenHeight,
				activity.getVertexBufferObjectManager());
		bg.setColor(0, 0, 0);
		bg.setAlpha(.8f);

		attachChild(bg);

		Sprite dialogSprite = new Sprite(0, 0,
				TextureLoader.getRegion("dialog.png"),
				activity.getVertexBufferObjectManager());
		// Centred on both axes: x = screenWidth/2 - width/2, and y is found the same way from the
		// heights.
		dialogSprite.setPosition(JumpActivity.screenWidth * .5f
				- dialogSprite.getWidth() * .5f, JumpActivity.screenHeight * .5f
				- dialogSprite.getHeight() * .5f);

		attachChild(dialogSprite);

		Sprite pauseTitle = new Sprite(0, 0,
				TextureLoader.getRegion("l_pause.png"),
				activity.getVertexBufferObjectManager());
		pauseTitle.setPosition(105, 51);

		dialogSprite.attachChild(pauseTitle);

		resumeButton = new PressableSprite(0, 0,
				TextureLoader.getRegion("b_resume.png"),
				activity.getVertexBufferObjectManager());
		resumeButton.setTouchAreaSize(180, 60);
		resumeButton.setPosition(
				dialogSprite.getWidth() * .5f - resumeButton.getWidth() * .5f,
				200);

		resumeButton.setListener(new ResumeButtonListener(this));

		dialogSprite.attachChild(resumeButton);

		homeButton = new PressableSprite(0, 0,
				TextureLoader.getRegion("b_home.png"),
				activity.getVertexBufferObjectManager());

		// Home and retry sit 60 px left and right of the dialog's centre line at y 260; a 400-wide
		// dialog centres them on x 140 and 260.
		homeButton.setPosition(
				dialogSprite.getWidth() * .5f - 60 - homeButton.getWidth()
						* .5f, 260);

		homeButton.setTouchAreaSize(100, 40);

		homeButton.setListener(new HomeButtonListener(this));

		dialogSprite.attachChild(homeButton);

		retryButton = new PressableSprite(0, 0,
				TextureLoader.getRegion("b_retry.png"),
				activity.getVertexBufferObjectManager());

		retryButton.setPosition(
				dialogSprite.getWidth() * .5f + 60 - retryButton.getWidth()
						* .5f, 260);

		retryButton.setTouchAreaSize(105, 40);

		retryButton.setListener(new PauseRetryListener(this));

		dialogSprite.attachChild(retryButton);

		// The buttons are attached to dialogSprite but registered with this scene, which is what
		// routes touches to their listeners.
		resumeButton.registerTouchArea(this);
		homeButton.registerTouchArea(this);
		retryButton.registerTouchArea(this);
	}
}
