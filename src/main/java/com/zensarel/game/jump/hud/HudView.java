/*
 * Builds the in-game HUD on a scene: a pause icon holding a pressable pause button, a score panel
 * holding a half-size score text, and three hidden copies each of birds, squirrels and watermelons
 * laid out in rows above the panel. As the score listener, it rewrites the score text on each
 * change. showEntities and resetHud switch which creatures are visible. The sprites exist only
 * when JumpActivity.enabled is true at construction, and the methods that touch them need that.
 * One instance is kept through create.
 */
package com.zensarel.game.jump.hud;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.promo.GameScene;
import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.util.FontLoader;
import com.zensarel.game.jump.util.LayoutUtil;
import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseQuadIn;

public class HudView implements GameState.ScoreListener {

	/**
	 * Set by create and returned by getInstance; each call to create replaces it.
	 */
	private static HudView instance;
	private HighScoreListener listener;

	private Text scoreText;
	private Sprite scoreBackground;
	private PressableSprite pauseButton;
	private Sprite pauseIcon;
	private AnimatedSprite[] birds;
	private AnimatedSprite[] squirrels;
	private Sprite[] watermelons;
	/**
	 * Package-private so that PauseClickHandler can ask this scene to switch scenes.
	 */
	GameScene scene;

	public HudView(GameScene scene, JumpActivity activity) {
		this.scene = scene;

		VertexBufferObjectManager vbo = activity
				.getVertexBufferObjectManager();

		// The arrays always exist, but their slots are filled only in the enabled branch below.
		birds = new AnimatedSprite[3];
		squirrels = new AnimatedSprite[3];
		watermelons = new Sprite[3];

		if (JumpActivity.enabled) {
			pauseIcon = new Sprite(0, 0,
					TextureLoader.getRegion("hud_pause.png"),
					vbo);
			// Puts the icon's far corner at the screen's width and height.
			pauseIcon.setPosition(JumpActivity.screenWidth
					- pauseIcon.getWidth(), JumpActivity.screenHeight
					- pauseIcon.getHeight());
			scene.attachChild(pauseIcon);

			scoreBackground = new Sprite(0, 0,
					TextureLoader.getRegion("hud_score.png"), vbo);
			scoreBackground
					.setPosition(0, JumpActivity.screenHeight
							- scoreBackground.getHeight());
			scene.attachChild(scoreBackground);

			// Being a child of the icon, the button moves with it; its touch area is widened to 85
			// by 55 around the button.
			pauseButton = new PressableSprite(36, 27,
					TextureLoader.getRegion("b_pause.png"), 1f, 1.2f,
					vbo);
			pauseButton.setTouchAreaSize(85, 55);
			pauseButton.setListener(new PauseClickHandler(this));
			pauseIcon.attachChild(pauseButton);
			// The touch area must be registered on the scene, not just attached, for the scene to
			// send it touches.
			pauseButton.registerTouchArea(this.scene);

			// Capacity 20 is the most characters the score string can hold.
			scoreText = new DitheredText(this, 0, 0, FontLoader.getFont("pandafont.fnt"),
					"0", 20, new TextOptions(HorizontalAlign.CENTER), vbo);

			// The wrapper scales by half about its own origin and sits at 25,48 on the panel, so
			// the text shows at half the font size.
			Entity wrap = new Entity();
			wrap.setScaleCenter(0, 0);
			wrap.setScale(0.5f);
			wrap.setPosition(25f, 48);
			wrap.attachChild(scoreText);
			scoreBackground.attachChild(wrap);

			// All three rows take their height from the panel's top edge.
			float firstTop = scoreBackground.getY();
			// animated birds, squirrels, watermelons
			for (int i = 0; i < birds.length; i++) {
				// Each bird gets a deep copy of the region so that its frame index is its own;
				// with one shared region the three birds would change frames together.
				TiledTextureRegion birdRegion = TextureLoader.getTiledRegion(
						"chars", "bird_", 6);
				AnimatedSprite bird = new AnimatedSprite(14,
						639,
						birdRegion.deepCopy(), vbo);
				bird.setScale(0.6f);
				// y is the panel top minus 1.6 scaled heights plus 40; squirrels add 30 and
				// watermelons 20 instead.
				bird.setPosition(0, firstTop - bird.getHeightScaled() * 1.6f
						+ 40);
				// 45 ms per frame, looping.
				bird.animate(45, true);
				bird.setVisible(false);

				scene.attachChild(bird);
				birds[i] = bird;

				TiledTextureRegion squirrelRegion = TextureLoader
						.getTiledRegion("chars", "squirrel_", 7);
				AnimatedSprite squirrel = new AnimatedSprite(14,
						639,
						squirrelRegion.deepCopy(), vbo);
				squirrel.setScale(0.6f);
				squirrel.setPosition(0, firstTop
						- squirrel.getHeightScaled() * 1.6f + 30);
				squirrel.animate(60, true);
				squirrel.setVisible(false);

				scene.attachChild(squirrel);
				squirrels[i] = squirrel;

				Sprite watermelon = new Sprite(0, 0,
						TextureLoader.getRegion("watermelon.png"), vbo);
				watermelon.setScale(0.6f);
				watermelon.setPosition(0,
						firstTop - watermelon.getHeightScaled() * 1.6f + 20);
				// Two endless loops run together: a pulse from scale 0.6 to 0.8 and back over 1.4
				// s, and a full turn every 0.5 s.
				watermelon.registerEntityModifier(new ParallelEntityModifier(
						new LoopEntityModifier(
								new SequenceEntityModifier(
										new ScaleModifier(0.7f, 0.6f, 0.8f,
												EaseQuadIn.getInstance()),
										new ScaleModifier(0.7f, 0.8f, 0.6f,
												EaseQuadIn.getInstance())),
								-1), new LoopEntityModifier(
								new RotationModifier(0.5f, 0, 360), -1)));
				watermelon.setVisible(false);

				scene.attachChild(watermelon);
				watermelons[i] = watermelon;
			}
			LayoutUtil.layoutRow(-10, 0 + scoreBackground.getWidthScaled() - 25,
					birds);
			LayoutUtil.layoutRow(-25, 0 + scoreBackground.getWidthScaled() - 20,
					squirrels);
			LayoutUtil.layoutRow(20, 120, watermelons);
		}
	}

	public static HudView getInstance() {
		return instance;
	}

	public static HudView create(GameScene scene, JumpActivity activity) {
		instance = new HudView(scene, activity);
		return instance;
	}

	/**
	 * A negative score leaves the previous text showing.
	 */
	@Override
	public void onScoreChanged(int score) {
		if (score >= 0) {
			scoreText.setText(String.valueOf(score));
		}
	}

	/**
	 * Everything is hidden first, so at most one kind is shown afterwards; a count of 0, or a type
	 * other than 0, 1 or 6, leaves all of them hidden.
	 */
	public void showEntities(int type, int count) {
		LayoutUtil.hideFrom(0, birds);
		LayoutUtil.hideFrom(0, squirrels);
		LayoutUtil.hideFrom(0, watermelons);

		if (count == 0) {
			return;
		}

		switch (type) {
		case 0:
			LayoutUtil.showFirst(count, birds);
			break;
		case 1:
			LayoutUtil.showFirst(count, squirrels);
			break;
		case 6:
			LayoutUtil.showFirst(count, watermelons);
			break;
		}
	}

	public void setListener(HighScoreListener listener) {
		this.listener = listener;
	}

	public void setPauseEnabled(boolean enabled) {
		this.pauseButton.setTouchEnabled(enabled);
	}

	/**
	 * Re-enables the pause button, undoing setPauseEnabled(false), and puts the score text back to
	 * 0 with no creatures visible.
	 */
	public void resetHud() {
		this.pauseButton.setTouchEnabled(true);
		scoreText.setText("0");
		LayoutUtil.hideFrom(0, birds);
		LayoutUtil.hideFrom(0, squirrels);
		LayoutUtil.hideFrom(0, watermelons);
	}

	public interface HighScoreListener {
		void onNewHighScore();
	}
}
