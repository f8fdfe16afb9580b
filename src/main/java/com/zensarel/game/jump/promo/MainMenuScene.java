/*
 * Builds and holds the main menu: a background, a looping pulsing logo, two HUD panels, three
 * press buttons and a sound toggle, all placed against JumpActivity's screen size. buildLayout
 * must run before the menu is used, because it creates every child and stores the GameScene that
 * each listener reads through the package-visible screen field to switch scenes. syncSoundToggle
 * copies SoundManager's current sound state onto the toggle, so it depends on buildLayout having
 * created that toggle first.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.hud.PressableSprite;
import com.zensarel.game.jump.hud.ToggleSprite;
import com.zensarel.game.jump.util.SoundManager;
import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class MainMenuScene extends Scene {

	private PressableSprite playButton;
	private PressableSprite creditButton;
	private PressableSprite scoreButton;
	private ToggleSprite soundToggle;

	/**
	 * Set only in buildLayout and read by the menu listeners when pressed; null before that call.
	 */
	GameScene screen;

	public MainMenuScene() {
		// With binding on down and move, a touch that starts on a button keeps going to that
		// button while the finger moves.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public void syncSoundToggle() {
		// Must follow buildLayout, which is the only place soundToggle is assigned.
		soundToggle.setToggled(SoundManager.getInstance().isSoundOn());
	}

	public void buildLayout(final JumpActivity activity, final GameScene screen) {
		this.screen = screen;

		Sprite bgTop = new Sprite(0, 0,
				TextureLoader.getRegion("bg_menu.png"),
				activity.getVertexBufferObjectManager());
		// Centred horizontally with its bottom edge on the screen bottom; for example, a 480-wide
		// screen and a 400-wide image give x = 240 - 200 = 40.
		bgTop.setPosition(JumpActivity.screenWidth * .5f - bgTop.getWidth()
				* .5f, JumpActivity.screenHeight - bgTop.getHeight());

		attachChild(bgTop);

		Sprite logoSprite = new Sprite(0, 0,
				TextureLoader.getRegion("logo.png"),
				activity.getVertexBufferObjectManager());

		logoSprite.setPosition(80, JumpActivity.screenHeight
				- logoSprite.getHeight() - 198 + 60);

		// Repeats forever: wait 1 s, grow from scale 1 to 1.1 over 0.5 s, then shrink back over
		// 0.5 s, giving a 2 s cycle.
		logoSprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new DelayModifier(1), new ScaleModifier(.5f, 1, 1.1f), new ScaleModifier(.5f, 1.1f, 1))));

		attachChild(logoSprite);

		// Pivoting on the top-left corner makes the -52 degree tilt swing the logo around its
		// placed position rather than around its centre.
		logoSprite.setRotationCenter(0, 0);
		logoSprite.setRotation(-52);

		Sprite leftHud = new Sprite(0, 0,
				TextureLoader.getRegion("menu_left_hud.png"),
				activity.getVertexBufferObjectManager());

		leftHud.setPosition(0, JumpActivity.screenHeight - leftHud.getHeight()
				- 10);

		Sprite rightHud = new Sprite(0, 0,
				TextureLoader.getRegion("menu_right_hud.png"),
				activity.getVertexBufferObjectManager());

		rightHud.setPosition(JumpActivity.screenWidth - rightHud.getWidth(),
				JumpActivity.screenHeight - rightHud.getHeight() - 10);

		attachChild(leftHud);
		attachChild(rightHud);

		playButton = new PressableSprite(0, 0,
				TextureLoader.getRegion("b_play.png"),
				activity.getVertexBufferObjectManager());

		playButton.setPosition(JumpActivity.screenWidth - playButton.getWidth()
				- 10, JumpActivity.screenHeight - playButton.getHeight() - 40);

		// The hit region is set separately from the image, here 140 by 120, so it need not match
		// the drawn button size.
		playButton.setTouchAreaSize(140, 120);

		playButton.setListener(new PlayButtonListener(this));

		creditButton = new PressableSprite(0, 0,
				TextureLoader.getRegion("b_credit.png"),
				activity.getVertexBufferObjectManager());

		creditButton.setPosition(250, JumpActivity.screenHeight
				- creditButton.getHeight() - 17);

		creditButton.setTouchAreaSize(90, 70);

		creditButton.setListener(new CreditButtonListener(this));

		scoreButton = new PressableSprite(0, 0,
				TextureLoader.getRegion("b_score.png"),
				activity.getVertexBufferObjectManager());

		scoreButton.setPosition(125, JumpActivity.screenHeight
				- scoreButton.getHeight() - 17);

		scoreButton.setTouchAreaSize(90, 70);

		scoreButton.setListener(new ScoreButtonListener(this));

		soundToggle = new ToggleSprite(0, 0,
				TextureLoader.getTiledRegion("b_sound", new ITextureRegion[] {
						TextureLoader.getRegion("b_sndon.png"),
						TextureLoader.getRegion("b_sndoff.png") }),
				activity.getVertexBufferObjectManager());

		soundToggle.setPosition(20, JumpActivity.screenHeight
				- soundToggle.getHeight() - 27);

		soundToggle.setListener(new SoundToggleListener(this));

		attachChild(playButton);
		attachChild(creditButton);
		attachChild(scoreButton);
		attachChild(soundToggle);

		// The PressableSprite buttons receive this scene through their own registerTouchArea,
		// while the ToggleSprite is added with Scene.registerTouchArea; a child that is never
		// registered receives no touches.
		playButton.registerTouchArea(this);
		creditButton.registerTouchArea(this);
		scoreButton.registerTouchArea(this);

		registerTouchArea(soundToggle);
	}
}
