/*
 * A game-over overlay that dims the screen, centres a dialog with a label, home and retry buttons,
 * and two counting score texts. buildDialog must run once before anything else: it creates every
 * child, stores the GameScene callback that both button listeners reach through their owner, and
 * registers the buttons for touch. updateScores then feeds the score and best values to the texts.
 * Presses go to GameOverHomeListener or GameOverRetryListener, which end the game and switch
 * scenes through that callback.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.util.FontLoader;
import com.zensarel.game.jump.util.TextureLoader;
import com.zensarel.game.jump.text.TextSprite;
import com.zensarel.game.jump.hud.PressableSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameOverScene extends Scene
{
	private PressableSprite homeButton;
	private PressableSprite retryButton;

	private TextSprite scoreText;
	private TextSprite bestText;

	/**
	 * Package-visible so the button listeners can read it; it stays null until buildDialog runs.
	 */
	GameScene callback;

	public GameOverScene()
	{
		super();

		// With no background drawn, whatever is rendered behind this scene remains visible under
		// the dimming rectangle.
		setBackgroundEnabled(false);

		// Binding keeps a touch that started on a button tied to that button through its move
		// events, even if the finger slides off it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		// The topmost touch area is offered each touch first.
		setOnAreaTouchTraversalFrontToBack();
	}

	/**
	 * buildDialog must run first, or the text fields are null. Without pRewardBest the texts show
	 * the values at once instead of counting up.
	 */
	public void updateScores(int pScore, int pBest, boolean pRewardBest)
	{
		if (pRewardBest)
		{
			scoreText.animateTo(pScore, 1.2f, 0);
			bestText.animateTo(pBest, 1.2f, 0);
		}
		else
		{
			// Zero duration and a start value equal to the target, so a score of 37 goes straight
			// from 37 to 37, whereas the branch above starts from 0.
			scoreText.animateTo(pScore, 0, pScore);
			bestText.animateTo(pBest, 0, pBest);
		}
	}

	public void buildDialog(JumpActivity pActivity, GameScene pCallBack)
	{
		callback = pCallBack;

		final VertexBufferObjectManager vertexBufferObjectManager = pActivity
				.getVertexBufferObjectManager();

		// Full-screen black rectangle at 80% opacity that darkens everything behind the dialog.
		Rectangle background = new Rectangle(0, 0, JumpActivity.screenWidth,
				JumpActivity.screenHeight, vertexBufferObjectManager);
		background.setColor(0f, 0f, 0f);
		background.setAlpha(0.8f);
		attachChild(background);

		Sprite dialog = new Sprite(0f, 0f, TextureLoader.getTextureRegion("dialog.png"),
				pActivity.getVertexBufferObjectManager());
		// Centres the dialog: on a 480-wide screen with a 400-wide dialog, x = 240 - 200 = 40.
		dialog.setPosition(
				JumpActivity.screenWidth * 0.5f - dialog.getWidth() * 0.5f,
				JumpActivity.screenHeight * 0.5f - dialog.getHeight() * 0.5f);
		attachChild(dialog);

		Sprite label_gameover = new Sprite(0f, 0f, TextureLoader.getTextureRegion("l_gameover.png"),
				pActivity.getVertexBufferObjectManager());
		label_gameover.setPosition(100, 47);
		dialog.attachChild(label_gameover);

		homeButton = new PressableSprite(0f, 0f, TextureLoader.getTextureRegion("b_home.png"),
				pActivity.getVertexBufferObjectManager());
		homeButton.setTouchAreaSize(100f, 40f);
		// The home button is centred 60 px left of the dialog's middle, and retry 60 px right,
		// both at y 260 in dialog coordinates; with a 400-wide dialog and an 80-wide button, x =
		// 200 - 60 - 40 = 100.
		homeButton.setPosition(dialog.getWidth() * 0.5f - 60.0f - homeButton.getWidth()*0.5f, 260f);

		homeButton.setListener(new GameOverHomeListener(this));

		dialog.attachChild(homeButton);

		retryButton = new PressableSprite(0f, 0f, TextureLoader.getTextureRegion("b_retry.png"),
				pActivity.getVertexBufferObjectManager());
		retryButton.setTouchAreaSize(105f, 40f);
		retryButton.setPosition(dialog.getWidth() * 0.5f + 60.0f - retryButton.getWidth()*0.5f, 260f);
		retryButton.setListener(new GameOverRetryListener(this));
		dialog.attachChild(retryButton);
		
		scoreText = new TextSprite(0f, 0f, FontLoader.getFont("pandafont.fnt"), 20,
				pActivity.getVertexBufferObjectManager());
		// Placed 62 px below scoreText inside the scaled group, so about 24.8 px apart on the
		// dialog after the 0.4 scale.
		bestText = new TextSprite(0, 62f, FontLoader.getFont("pandafont.fnt"), 20,
				pActivity.getVertexBufferObjectManager());
		scoreText.setAlignment(1, 215f);
		bestText.setAlignment(1, 215f);
		
		Entity scores = new Entity();
		// Scaling about the origin shrinks the group toward its top-left corner, so position 230,
		// 200 stays that corner.
		scores.setScaleCenter(0, 0);
		scores.setScale(0.4f);
		scores.setPosition(230, 200);
		scores.attachChild(scoreText);
		scores.attachChild(bestText);
		dialog.attachChild(scores);

		// Each button registers with this scene rather than with the dialog sprite it is attached
		// to; without these calls no press reaches the listeners.
		homeButton.registerTouchArea(this);
		retryButton.registerTouchArea(this);

	}

}
