/*
 * Runs the game as an AndEngine activity. It sizes a portrait camera to a fixed width of 480 and a
 * clamped height, then loads fonts, sounds and the character pack. It shows scene 4 and hands the
 * remaining loading to a background LoadTask through LoadCallback, which registers textures and
 * sounds and then builds the game scene. GameScene's integer scene numbers drive the rest: focus
 * loss pauses sound and swaps scene 0 for scene 1, and the back key moves between scenes by a
 * fixed table.
 */
package com.zensarel.game.jump;

import android.view.Display;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.badlogic.gdx.utils.Collections;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.heyzap.sdk.ads.HeyzapAds;
import com.zensarel.game.jump.state.GamePrefs;
import com.zensarel.game.jump.promo.GameScene;
import com.zensarel.game.jump.util.AdManager;
import com.zensarel.game.jump.util.FontLoader;
import com.zensarel.game.jump.util.TextureLoader;
import com.zensarel.game.jump.util.SoundManager;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public class JumpActivity extends BaseGameActivity implements AdListener {

	/**
	 * Written once in onCreateEngineOptions; the width is always BASE_WIDTH and the height always
	 * ends between MIN_HEIGHT and MAX_HEIGHT.
	 */
	public static int screenWidth;
	public static int screenHeight;

	public static int BASE_WIDTH = 480;
	public static int MIN_HEIGHT = 720;
	public static int MAX_HEIGHT = 864;

	private Camera camera;
	private RelativeLayout rootLayout;
	private boolean adsShown = false;
	/**
	 * Copied from FeatureFlags when the class initializes, so it starts with that constant's
	 * value.
	 */
	public static boolean enabled = FeatureFlags.enabled;

	GameScene gameScene;

	@Override
	public EngineOptions onCreateEngineOptions() {
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = BASE_WIDTH;
		// On the device model matched here, 20 pixels are removed from the display height before
		// scaling.
		if (android.os.Build.MODEL.equals("Kindle Fire")) {
			screenHeight = (display.getHeight() - 20) * screenWidth
					/ display.getWidth();
		} else {
			// Scales the display's aspect ratio to a width of 480, multiplying before dividing so
			// integer division loses less; e.g. 1080x1920 gives 1920*480/1080 = 853, which needs
			// no clamping.
			screenHeight = display.getHeight() * screenWidth / display.getWidth();
		}
		// Clamps tall or wide screens, e.g. a 768x1024 display gives 640, which is raised to 720,
		// and 1080x2400 gives 1066, which is lowered to 864.
		if (screenHeight < MIN_HEIGHT) {
			screenHeight = MIN_HEIGHT;
		}
		if (screenHeight > MAX_HEIGHT) {
			screenHeight = MAX_HEIGHT;
		}
		camera = new Camera(0, 0, screenWidth, screenHeight);

		// Fullscreen and portrait-fixed; RatioResolutionPolicy keeps the 480 by height ratio on
		// the real surface.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(
						screenWidth, screenHeight), camera);
		// Without these flags the engine does not set up its music and sound managers, which the
		// SoundFactory and MusicFactory loads depend on.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);

		return engineOptions;
	}

	@Override
	public Engine onCreateEngine(
			final EngineOptions pEngineOptions) {
		// Caps engine updates at 50 per second.
		return new LimitedFPSEngine(pEngineOptions, 50);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Base paths must be set before any load, because later loads pass bare file names such as
		// "click.ogg", which resolve under mfx/.
		BitmapTextureAtlasTextureRegionFactory
				.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("fonts/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		// A hit that ends the run walks the pools' lists again inside the player's walk of them,
		// which libgdx's shared iterators refuse.
		Collections.allocateIterators = true;

		GamePrefs.create(this);

		TextureLoader.init();
		FontLoader.load(this);
		SoundManager.init(this);

		// Lets the engine move on to onCreateScene; everything above runs before the first scene
		// exists.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// Only the character pack loads synchronously; the ui and ui2 packs are loaded later in
		// loadResources.
		TexturePackTextureRegionLibrary charLibrary = TextureLoader.loadPack(this,
				"gfx/", "chars.xml");
		TextureLoader.putPack("chars", charLibrary);

		gameScene = new GameScene(this);
		pOnCreateSceneCallback.onCreateSceneFinished(gameScene);

		// Once the scene is handed to the engine, it is switched to scene 4. While scene 4 or 5 is
		// showing, regaining focus does not resume sound.
		gameScene.showScene(4);

		// the remaining resources are loaded by a background task
		LoadCallback loadCallback = new LoadCallback(this);
		// Posts LoadTaskStarter to the UI thread, where it executes a new LoadTask with this
		// callback; LoadCallback.load then runs loadResources and initScene.
		runOnUiThread(new LoadTaskStarter(this, loadCallback));
	}

	public boolean isAdsShown() {
		return adsShown;
	}

	public RelativeLayout getRootLayout() {
		return rootLayout;
	}

	/**
	 * Replaces the base activity's content setup. It inflates the layout, binds mRenderSurfaceView
	 * to the engine's renderer, and then starts the banner and HeyzapAds only while adsShown is
	 * false.
	 */
	@Override
	protected void onSetContentView() {
		super.setContentView(R.layout.autoupdate_main);

		rootLayout = (RelativeLayout) this
				.findViewById(R.id.rootlayout);

		this.mRenderSurfaceView = (RenderSurfaceView) findViewById(R.id.RenderSurfaceView_Main);
		mRenderSurfaceView.setRenderer(mEngine, this);

		if (!adsShown) {
			AdManager.init(this, AdSize.SMART_BANNER,
					"YOUR_ADMOB_PUBLISHER_ID",
					"YOUR_ADMOB_AD_UNIT_ID");

			HeyzapAds.start(this);
		}
	}

	/**
	 * Run through LoadCallback.load by the load task, before gameScene.initScene. It registers the
	 * two UI packs, the full-screen textures and every sound under the keys other code uses to
	 * fetch them.
	 */
	final void loadResources() {
		TexturePackTextureRegionLibrary uiLibrary = TextureLoader.loadPack(
				this, "gfx/", "ui.xml");
		TexturePackTextureRegionLibrary ui2Library = TextureLoader.loadPack(
				this, "gfx/", "ui2.xml");
		TextureLoader.putPack("ui", uiLibrary);
		TextureLoader.putPack("ui2", ui2Library);

		// background, foreground, bg
		TextureLoader.putTexture("bg_menu.png", TextureLoader.loadTexture(this,
				"bg_menu.png", 480, 864));
		TextureLoader.putTexture("background.png", TextureLoader.loadTexture(this,
				"background.png",
				480, 1024));
		TextureLoader.putTexture("foreground.png", TextureLoader.loadTexture(this,
				"foreground.png",
				480, 550));

		// static dialog
		TextureLoader.putTexture("d_credit.png", TextureLoader.loadTexture(this,
				"d_credit.png", 480,
				720));
		TextureLoader.putTexture("d_help.png", TextureLoader.loadTexture(this,
				"d_help.png", 480, 720));

		// Sound keys are passed explicitly, so calling 16 before 15 below changes only the call
		// order, not which key each file gets.
		SoundManager.getInstance().addSound(0, "click.ogg");
		SoundManager.getInstance().addSound(1, "jump.ogg");
		SoundManager.getInstance().addSound(2, "gameover.ogg");
		SoundManager.getInstance().addSound(3, "shield_on.ogg");
		SoundManager.getInstance().addSound(4, "shield_off.ogg");
		SoundManager.getInstance().addSound(5, "powerup1_on.ogg");
		SoundManager.getInstance().addSound(6, "powerup2_on.ogg");
		SoundManager.getInstance().addSound(7, "powerup3_on.ogg");
		SoundManager.getInstance().addSound(8, "hit_eggsnake.ogg");
		SoundManager.getInstance().addSound(9, "hit_bird.ogg");
		SoundManager.getInstance().addSound(10, "hit_fox.ogg");
		SoundManager.getInstance().addSound(11, "hit_watermelon.ogg");
		SoundManager.getInstance().addSound(12, "throw.ogg");
		SoundManager.getInstance().addSound(13, "highscore.ogg");
		SoundManager.getInstance().addSound(14, "breath.ogg");
		SoundManager.getInstance().addSound(16, "hit_monkey.ogg");
		SoundManager.getInstance().addSound(15, "hit_tortoise.ogg");
		SoundManager.getInstance().addSound(17, "hit_bamboo.ogg");
		SoundManager.getInstance().addSound(18, "mission_complete.ogg");

		SoundManager.getInstance().addMusic(0, "background.ogg");
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		// Nothing is added here; the scene content comes from GameScene and the background load.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onDismissScreen(Ad ad) {
		// Ad callbacks only forward to AdManager, and onReceiveAd and onFailedToReceiveAd set its
		// received flag to true and false.
		AdManager.onAdDismissed();
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		AdManager.setAdReceived(false);
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		AdManager.setAdReceived(true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		// The else branch below runs only on regaining focus, because it also needs gameScene to
		// be non-null.
		if (!hasWindowFocus && gameScene != null) { // tam dung khi lose focus

			if (gameScene.getCurrentScene() == 0) {
				// Scene 0 is swapped for scene 1 on focus loss, the same move the back key makes
				// from scene 0.
				gameScene.showScene(1);
			}

			if (SoundManager.getInstance() != null) {
				SoundManager.getInstance().pause();
			}
		} else if (gameScene != null && SoundManager.getInstance() != null) {
			int scene = gameScene.getCurrentScene();
			// Sound stays paused on return while scene 4 or 5 is showing.
			if (scene != 4 && scene != 5) {
				SoundManager.getInstance().resume();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, even when gameScene is null or the scene has no entry, such as
		// 4 or 5. Only scene 2 closes the activity. The table maps 0→1, 1→0, 3→2, 6→2, 7→0, 8→3,
		// 9→2 and 10→3.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (gameScene != null)
				switch (gameScene.getCurrentScene()) {
				case 0:
					gameScene.showScene(1);
					break;
				case 1:
					gameScene.showScene(0);
					break;
				case 2:
					finish();
					break;
				case 3:
					gameScene.showScene(2);
					break;
				case 6:
					gameScene.showScene(2);
					break;
				case 7:
					gameScene.showScene(0);
					break;
				case 8:
					gameScene.showScene(3);
					break;
				case 9:
					gameScene.showScene(2);
					break;
				case 10:
					gameScene.showScene(3);
					break;
				default:
					break;
				}

			return true;
		}
		// Other keys return false without calling super.onKeyDown.
		return false;
	}

}
