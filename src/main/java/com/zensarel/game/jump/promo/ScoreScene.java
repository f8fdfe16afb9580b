/*
 * Builds a score dialog over a dimmed screen. The dialog holds a high-score title, the score, a
 * mission icon, a medal tile chosen by level, a bonus count and a close button. buildLayout
 * creates everything once from the activity and the parent GameScene, and updateScore then fills
 * in the score, the medal tile and the level count. Positions inside the dialog are in the
 * dialog's own coordinates, where x = 221 serves as the centre line for the icons.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.util.FontLoader;
import com.zensarel.game.jump.util.TextureLoader;
import com.zensarel.game.jump.state.GameState;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Translucent overlay dialog. Its fields are only created in buildLayout, so updateScore must not
 * be called before buildLayout.
 */
public class ScoreScene extends Scene {

	/**
	 * Created and wired to CloseDialogListener in buildLayout.
	 */
	private PressableSprite closeButton;
	private Text scoreText;
	private TiledSprite medalSprite;
	private Text bonusText;

	public ScoreScene() {
		// With the background off, the scene underneath stays visible through the 80% black
		// rectangle.
		setBackgroundEnabled(false);
		// Binding on down and move keeps a touch tied to the area it started on, even while the
		// finger moves.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void updateScore(int score) {
		// Negative counts show as 0.
		if (score <= 0)
			score = 0;

		scoreText.setText(score + "");
		// Centres the score in a 443-wide span. For example, a width of 100 gives x = (443 - 100)
		// * .5 = 171.5.
		scoreText.setX((443 - scoreText.getWidth()) * .5f);
		// The icon index must fall within the 10 medal tiles loaded in buildLayout: the missions
		// done, which is the level, and the last tile once all ten are done.
		medalSprite.setCurrentTileIndex(Math.min(GameState.getInstance()
				.getLevel(), 9));

		// Shows the same GameState level as the medal, but without the cap at 9.
		bonusText.setText(GameState.getInstance().getLevel() + "");
	}

	public void buildLayout(BaseGameActivity activity, GameScene screen) {
		// The rectangle spans the whole JumpActivity screen, so all of the scene underneath is
		// dimmed.
		Rectangle bg = new Rectangle(0, 0, JumpActivity.screenWidth,
				JumpActivity.screenHeight,
				activity.getVertexBufferObjectManager());
		bg.setColor(0, 0, 0);
		bg.setAlpha(.8f);

		attachChild(bg);

		Sprite dialog = new DitheredSprite(this, 0, 0,
				TextureLoader.getRegion("dialog.png"),
				activity.getVertexBufferObjectManager());
		// The dialog is centred on screen. For a 480-wide screen and a 443-wide dialog, x = 240 -
		// 221.5 = 18.5.
		dialog.setPosition(JumpActivity.screenWidth * .5f - dialog.getWidth()
				* .5f, JumpActivity.screenHeight * .5f - dialog.getHeight()
				* .5f);

		attachChild(dialog);

		Sprite title = new Sprite(0, 0,
				TextureLoader.getRegion("l_highscore.png"),
				activity.getVertexBufferObjectManager());
		// Fixed coordinates inside the dialog, because the title is attached to the dialog rather
		// than to the scene.
		title.setPosition(96, 52);

		dialog.attachChild(title);

		// The capacity is 6 characters, so AndEngine Text rejects a score longer than six digits.
		scoreText = new Text(10, 135, FontLoader.getFont("pandafont.fnt"), "",
				6, activity.getVertexBufferObjectManager());

		// The x of 10 given in the constructor is only a start value; updateScore re-centres the
		// score each time its text changes.
		dialog.attachChild(scoreText);

		Sprite missionSprite = new Sprite(83, 220,
				TextureLoader.getRegion("mission.png"),
				activity.getVertexBufferObjectManager());
		// The constructor's x of 83 is replaced, so the mission icon is centred on x = 221.
		missionSprite.setX(221 - missionSprite.getWidth() / 2f);

		dialog.attachChild(missionSprite);

		ITiledTextureRegion medalRegion = TextureLoader
				.getTiledRegion("ui", "a_", 10);

		// The "ui" pack's frames a_1.png to a_10.png, so tile index 0 shows a_1.png and index 9
		// shows a_10.png.
		medalSprite = new TiledSprite(50, 250, medalRegion,
				activity.getVertexBufferObjectManager());
		medalSprite.setScale(.6f);
		// Centred on x = 221 using the unscaled width. AndEngine scales about the centre by
		// default, so the .6 scale keeps it centred.
		medalSprite.setX(221 - medalSprite.getWidth() / 2f);

		dialog.attachChild(medalSprite);

		Sprite bonus = new Sprite(83, 100, TextureLoader.getRegion("bonus.png"),
				activity.getVertexBufferObjectManager());
		// Scaled to 70%. The next line places it using this scaled width.
		bonus.setScale(.7f);

		// The scaled width puts the bonus icon left of the 221 centre line, next to bonusText at x
		// = 230.
		bonus.setX(221 - bonus.getWidthScaled());

		dialog.attachChild(bonus);

		// The count starts as "1" and keeps that until updateScore runs. It has room for 100
		// characters and is drawn at 40% size.
		bonusText = new Text(230, 82, FontLoader.getFont("pandafont.fnt"), "1",
				100, activity.getVertexBufferObjectManager());
		bonusText.setScale(.4f);

		dialog.attachChild(bonusText);

		// Placed at 330, 280 in the dialog's coordinates.
		closeButton = new PressableSprite(330, 280,
				TextureLoader.getRegion("b_close.png"),
				activity.getVertexBufferObjectManager());

		closeButton.registerTouchArea(this);

		// The listener keeps the parent screen so that closing can switch scenes.
		closeButton.setListener(new CloseDialogListener(this, screen));

		dialog.attachChild(closeButton);

	}
}
