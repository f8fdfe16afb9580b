/*
 * Central game scene: it owns the player, HUD, spawner, pools and game model, and showScene
 * switches between sub-scenes, recording the slot and leaving gameRunning true only for slot 0.
 * The constructor builds just the model, splash and start menu; initScene adds layers, pools,
 * sub-scenes and listeners and must run before play. During a run the player calls resolve and
 * onAction, and the model, its achievements and the HUD get this scene as listener. The two speed
 * flags set from these callbacks scale frame time in onManagedUpdate; package helpers reach into
 * fields such as spawner, newHighScore, loadingDialog and promoScene.
 */
package com.zensarel.game.jump.promo;

import android.app.ProgressDialog;

import com.badlogic.gdx.math.MathUtils;
import com.heyzap.sdk.ads.InterstitialOverlay;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.actor.FallingItem;
import com.zensarel.game.jump.actor.FlashEffect;
import com.zensarel.game.jump.actor.Obstacle;
import com.zensarel.game.jump.actor.PandaSprite;
import com.zensarel.game.jump.actor.PopupPanel;
import com.zensarel.game.jump.actor.Projectile;
import com.zensarel.game.jump.actor.ScoringItem;
import com.zensarel.game.jump.actor.SimplePad;
import com.zensarel.game.jump.background.AutoScrollBackground;
import com.zensarel.game.jump.background.ParallaxBackground.VerticalRepeatLayer;
import com.zensarel.game.jump.entity.BaseEntity;
import com.zensarel.game.jump.hud.HudView;
import com.zensarel.game.jump.state.GamePrefs;
import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.state.Mission;
import com.zensarel.game.jump.pool.EffectManager;
import com.zensarel.game.jump.pool.EntityPoolManager;
import com.zensarel.game.jump.pool.FloatingTextManager;
import com.zensarel.game.jump.pool.ItemPoolManager;
import com.zensarel.game.jump.pool.KnotPoolManager;
import com.zensarel.game.jump.pool.SpritePoolManager;
import com.zensarel.game.jump.pool.TypedEntityPoolManager;
import com.zensarel.game.jump.spawn.ObstacleSpawner;
import com.zensarel.game.jump.util.AdManager;
import com.zensarel.game.jump.util.LoadListener;
import com.zensarel.game.jump.util.ProgressStore;
import com.zensarel.game.jump.util.SoundManager;
import com.zensarel.game.jump.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameScene extends Scene
		implements
			PandaSprite.HitResolver,
			PandaSprite.ActionListener,
			Mission.MissionListener,
			HudView.HighScoreListener,
			ObstacleSpawner.SpeedChangeListener,
			IOnSceneTouchListener {

	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_PAUSED = 2;

	/**
	 * Indices that showScene switches on; for example SLOT_8 opens the rate prompt over the
	 * game-over scene.
	 */
	public static final int SLOT_0 = 0;
	public static final int SLOT_1 = 1;
	public static final int SLOT_2 = 2;
	public static final int SLOT_3 = 3;
	public static final int SLOT_4 = 4;
	public static final int SLOT_5 = 5;
	public static final int SLOT_6 = 6;
	public static final int SLOT_7 = 7;
	public static final int SLOT_8 = 8;
	public static final int SLOT_9 = 9;
	public static final int SLOT_10 = 10;
	/**
	 * Promo or ad rewards counted in the game-over branch; once it reaches 4 that branch stops
	 * trying. Reset to 0 by initSubScenes.
	 */
	private int rewardCount = 0;
	/**
	 * Main-menu interstitial tries, capped at 4 and reset to 0 by initSubScenes.
	 */
	private int adCount = 0;

	/**
	 * Last index passed to showScene; 0 until the first call, even though no run is going then.
	 */
	private int currentScene = SLOT_0;

	private PauseScene pauseScene;
	private MainMenuScene mainMenuScene;
	private GameOverScene gameOverScene;
	private CreditDialogScene creditScene;
	private HelpScene helpScene;
	private RateDialog rateDialog;
	private ScoreScene scoreScene;
	/**
	 * Package-visible so LoadCallback can fill it and GameScene can show it in slot 10.
	 */
	PromoScene promoScene;

	/**
	 * Null until ShowProgressRunnable first builds it on the UI thread; LoadCallback.onLoaded
	 * dismisses it.
	 */
	ProgressDialog loadingDialog;

	private AutoScrollBackground background;

	private BaseEntity foreground;
	/**
	 * Package-visible so DelayFinishListener can fade it out when the slow-down ends.
	 */
	FlashEffect newHighScore;

	private PopupPanel alertBar;
	private PandaSprite player;
	/**
	 * Package-visible so DelayFinishListener can set its mode; initScene registers it as an update
	 * handler.
	 */
	ObstacleSpawner spawner;

	private GameState gameModel;

	private SplashScene splashScene;
	private PromoOverlay startMenu;
	/**
	 * Set only in initScene; ShowProgressRunnable uses it as the dialog's context.
	 */
	JumpActivity activity;

	private HudView hud;

	/**
	 * Only the model and the splash and start menus exist after construction; initScene must run
	 * before anything touching hud, spawner, player or the pools.
	 */
	public GameScene(final JumpActivity activity) {
		super();

		gameModel = GameState.create(activity);
		splashScene = new ExtraScene(this);
		// The splash is started here, before initScene has built any layer or pool.
		splashScene.showSplash(activity);
		startMenu = new PlayMenuScene(this, activity, JumpActivity.screenWidth, JumpActivity.screenHeight, 0, false);

		gameRunning = false;

	}

	/**
	 * Clears the screen for a new record: each active obstacle, projectile and scoring item gets
	 * an effect at its position and is taken out of play. Each loop walks from the last index
	 * down, so if a call removes its entry from the active list, the lower indices still to be
	 * visited do not shift.
	 */
	private void recycleEntities() {
		for (int i = TypedEntityPoolManager.getInstance().getActiveEntities().size - 1; i >= 0; --i) {
			Obstacle obstacle = TypedEntityPoolManager.getInstance().getActiveEntities().get(i);

			EffectManager.getInstance().spawnEffect(obstacle.getX(), obstacle.getY(), obstacle.getKind());
			obstacle.onDefeated(false);
		}

		for (int i = SpritePoolManager.getInstance().getActiveSprites().size - 1; i >= 0; --i) {
			Projectile projectile = SpritePoolManager.getInstance().getActiveSprites().get(i);

			EffectManager.getInstance().spawnEffect(projectile.getX(), projectile.getY(), 6);

			projectile.explode(1);
		}

		for (int i = ItemPoolManager.getInstance().getActiveItems().size - 1; i >= 0; --i) {
			ScoringItem item = ItemPoolManager.getInstance().getActiveItems().get(i);
			item.recycle();
			EffectManager.getInstance().spawnEffect(item.getX(), item.getY(), 6);
		}

	}

	/**
	 * Types 0, 1 and 6 count consecutive hits of that type; the third in a row resets the combo,
	 * puts the player in that type's power state and starts the speed-up. Any other type breaks the
	 * combo and returns 0.
	 */
	@Override
	public int resolve(int type) {
		// Stays 0 for any type other than 0, 1 and 6, which is what the default case returns.
		int gains = 0;
		switch (type) {
			case 0 :
				gains = gameModel.countConsecutive(0);
				player.setEffect(true, 0, gains);
				hud.showEntities(0, gains);
				if (gains == 3) {
					gameModel.resetCombo();
					player.enterPowerState(PandaSprite.STATE_GHOST);
					setSpeedingUp(true);
				}
				break;

			case 1 :
				gains = gameModel.countConsecutive(1);
				player.setEffect(true, 1, gains);
				hud.showEntities(1, gains);
				if (gains == 3) {
					gameModel.resetCombo();
					player.enterPowerState(PandaSprite.STATE_SAVAGE);
					setSpeedingUp(true);
				}
				break;

			case 6 :
				gains = gameModel.countConsecutive(6);
				player.setEffect(true, 6, gains);
				hud.showEntities(6, gains);
				if (gains == 3) {
					gameModel.resetCombo();
					player.enterPowerState(PandaSprite.STATE_STORM);
					setSpeedingUp(true);
				}
				break;

			default :
				gameModel.resetCombo();
				hud.showEntities(type, 0);
				player.setEffect(false, 0, 0);
				break;
		}

		return gains;
	}

	@Override
	public void onMissionCompleted(Mission mission) {
		alertBar.showAt(mission);
	}

	@Override
	public void onNewHighScore() {
		// Nothing happens when start() returns false. The 1.5 s DelayModifier lives on this scene,
		// so it counts the scaled frame time from onManagedUpdate: with the scale settling at 0.5
		// it lasts close to 3 s of real time.
		if (newHighScore.start()) {
			newHighScore.scroll(gameModel.getScrollSpeed());

			spawner.setMode(0);
			recycleEntities();

			registerEntityModifier(new DelayModifier(1.5f,
					new DelayFinishListener(this)));

			// The flag is set after the clear; setSlowingDown restarts the ramp at 0 only if the
			// flag was off.
			setSlowingDown(true);
		}

	}

	/**
	 * Builds everything the constructor leaves out and wires listeners; it must run once before
	 * showScene, resetGame or any callback, since those use hud, spawner, player and the pools
	 * created here.
	 */
	public void initScene(JumpActivity activity) {
		this.activity = activity;
		pauseScene = new PauseScene();

		mainMenuScene = new MainMenuScene();

		gameOverScene = new GameOverScene();

		creditScene = new CreditDialogScene();

		helpScene = new HelpScene();

		rateDialog = new RateDialog();

		scoreScene = new ScoreScene();

		promoScene = new PromoScene(activity);

		setSlowingDown(false);
		setSpeedingUp(false);

		// The three layers are later reached only by index, so this order fixes both lookup and
		// draw order: 0 for pooled objects, 1 for the player, 2 for the foreground and banner
		// drawn last.
		attachChild(new Entity());
		attachChild(new Entity());
		attachChild(new Entity());
		// Attached first inside layer 0, so the knots and the alert bar added to it are drawn
		// beneath pooled objects added to layer 0 later.
		getChildByIndex(0).attachChild(new Entity());

		spawner = new ObstacleSpawner();

		VertexBufferObjectManager vertexBufferObjectManager = activity.getVertexBufferObjectManager();

		// resetGame, onNewHighScore and onAction use background, foreground, newHighScore and
		// alertBar, so they need this branch to have run.
		if (JumpActivity.enabled) {
			TiledTextureRegion bird = TextureLoader.loadTiled("chars", "bird_",
					6);
			TiledTextureRegion squirrel = TextureLoader.loadTiled("chars",
					"squirrel_", 7);
			TiledTextureRegion monkey = TextureLoader.loadTiled("chars",
					"monkey_", 8);
			TiledTextureRegion turtle = TextureLoader.loadTiled("chars",
					"turtle_", 12);
			ITextureRegion bacony = TextureLoader.loadTexture("bacony.png");
			// Builds a two-tile region from one image by using the same region for both tiles.
			TiledTextureRegion enemy = new TiledTextureRegion(
					bacony.getTexture(), new ITextureRegion[]{bacony, bacony});
			TiledTextureRegion snake = TextureLoader.loadTiled("chars",
					"snake_", 4);
			TypedEntityPoolManager.init(getChildByIndex(0), bird, squirrel, monkey,
					turtle, enemy, snake, vertexBufferObjectManager);
			EntityPoolManager.init(
					getChildByIndex(0),
					TextureLoader.loadTexture("laundry.png"),
					vertexBufferObjectManager);

			KnotPoolManager.init(getChildByIndex(0).getChildByIndex(0),
					vertexBufferObjectManager);

			ITextureRegion shield = TextureLoader
					.loadTexture("shieldpack.png");
			ItemPoolManager.init(getChildByIndex(0), shield,
					vertexBufferObjectManager);

			ITextureRegion watermelon = TextureLoader.loadTexture("watermelon.png");
			SpritePoolManager.init(getChildByIndex(0), watermelon,
					vertexBufferObjectManager);

			background = new AutoScrollBackground(0.0f, 0.0f, 0.0f,
					gameModel.getScrollSpeed());
			Sprite bgBottom = new Sprite(0.0f, 0.0f,
					TextureLoader.loadTexture("background.png"),
					activity.getVertexBufferObjectManager());
			// Anchors the image to the screen bottom: an 800-high screen and a 300-high image give
			// y = 500.
			bgBottom.setPosition(0,
					JumpActivity.screenHeight - bgBottom.getHeight());
			// The first argument is the layer's factor, 0.01 here against 1.0 for both bamboo
			// layers.
			background.addLayer(new VerticalRepeatLayer(0.01f, bgBottom, false));

			background.addLayer(new VerticalRepeatLayer(1.0f, new Sprite(0.0f, 0.0f, TextureLoader.loadTexture("bamboo_left.png"), vertexBufferObjectManager)));

			Sprite bambooRight = new Sprite(0.0f, 0.0f, TextureLoader.loadTexture("bamboo_right.png"), vertexBufferObjectManager);
			// Right-aligns the strip: a 480-wide screen and a 60-wide image give x = 420.
			bambooRight.setPosition(JumpActivity.screenWidth - bambooRight.getWidth(), 0);

			background.addLayer(new VerticalRepeatLayer(1.0f, bambooRight));
			setBackground(background);

			// Sprite batch holding up to 2000 sprites from the texture that contains
			// pts_bird1.png; EffectManager draws its effects into it.
			SpriteGroup effectLayer = new SpriteGroup(TextureLoader.loadTexture("pts_bird1.png").getTexture(), 2000, vertexBufferObjectManager);
			getChildByIndex(0).attachChild(effectLayer);
			EffectManager.init(effectLayer, vertexBufferObjectManager);

			foreground = new BaseEntity(TextureLoader.loadTexture("foreground.png"), vertexBufferObjectManager);
			getChildByIndex(2).attachChild(foreground);
			// Kept hidden and out of updates until resetGame makes it visible at the start of a
			// run.
			foreground.setVisible(false);
			foreground.setIgnoreUpdate(true);

			newHighScore = new FlashEffect(TextureLoader.loadTexture("new_high_score.png"), vertexBufferObjectManager);

			getChildByIndex(2).attachChild(newHighScore);
			newHighScore.hide();

			alertBar = new PopupPanel(TextureLoader.loadTexture("bar_alert.png"), vertexBufferObjectManager);
			getChildByIndex(0).getChildByIndex(0).attachChild(alertBar);

			// Unlike the pools above, floating text is attached to the scene itself rather than a
			// layer.
			FloatingTextManager.init(this, vertexBufferObjectManager);
		}

		// The player gets layer 1 and is attached to it, so it draws above layer 0's pooled
		// objects.
		player = new PandaSprite(activity, getChildByIndex(1));
		player.setOwner(this);
		player.setHitResolver(this);
		player.setActionListener(this);
		getChildByIndex(1).attachChild(player);

		hud = HudView.create(this, activity);
		hud.setListener(this);
		gameModel.setScoreListener(HudView.getInstance());

		gameModel.setHighScoreListener(this);
		gameModel.getAchievements().setMissionListener(this);

		// Update handlers get the same scaled time as the scene, so spawning also slows or speeds
		// with onManagedUpdate.
		registerUpdateHandler(spawner);

		// Needs the sub-scene objects created at the top of this method.
		initSubScenes(activity);

		// Touch areas are checked front to back, and a touch-down binds the gesture to the area it
		// hit; move binding stays off.
		setOnAreaTouchTraversalFrontToBack();
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(false);

		gameRunning = false;
		// Mode 0 holds until showScene(0) sets mode 3.
		spawner.setMode(0);

		// AndEngine hands this listener only touches that no registered touch area has consumed.
		setOnSceneTouchListener(this);
	}

	/**
	 * Setting the same value again is ignored, so a running ramp is not restarted; a real change
	 * resets the ramp time to 0.
	 */
	public void setSlowingDown(boolean value) {
		if (slowingDown == value)
			return;

		this.slowingDown = value;
		this.slowDownTime = 0;
	}

	private boolean slowingDown;
	private boolean speedingUp;

	private float slowDownTime;
	private float speedUpTime;

	public int getCurrentScene() {
		return currentScene;
	}

	/**
	 * Type 0 ends the run in place: the run flag and pause button go off, spawning goes to mode 0,
	 * and the reversed scroll speed is pushed to the background, every active obstacle, pad, item
	 * and knot, and the banner if shown. Any other type opens the game-over scene, slot 3.
	 */
	@Override
	public void onAction(int type) {
		switch (type) {
			case 0 :
				gameRunning = false;
				hud.setPauseEnabled(false);
				spawner.setMode(0);

				// The single returned value is given to every object below, so all of them move at
				// the same speed.
				float speed = gameModel.reverseScrollSpeed();
				background.setScrollSpeed(speed);

				for (Obstacle o : TypedEntityPoolManager.getInstance().getActiveEntities()) {
					o.scroll(speed);
				}

				for (SimplePad e : EntityPoolManager.getInstance().getActiveEntities()) {
					e.scroll(speed);
				}

				for (ScoringItem item : ItemPoolManager.getInstance().getActiveItems()) {
					item.scroll(speed);
				}

				for (FallingItem k : KnotPoolManager.getInstance().getActiveKnots()) {
					k.scroll(speed);
				}

				if (newHighScore.isVisible()) {
					newHighScore.scroll(speed);
				}
				break;

			default :
				showScene(3);
				break;
		}
	}

	public PromoOverlay getStartMenu() {
		return startMenu;
	}

	/**
	 * Relies on the sub-scene objects built in initScene, and resets both counters, so the reward
	 * and ad caps count again from zero.
	 */
	public void initSubScenes(final JumpActivity activity) {
		pauseScene.buildLayout(activity, this);
		mainMenuScene.buildLayout(activity, this);
		gameOverScene.buildDialog(activity, this);
		creditScene.buildLayout(activity, this);
		helpScene.addHelpSprite(activity, this);
		rateDialog.buildDialog(activity, this);
		scoreScene.buildLayout(activity, this);
		promoScene.start(activity);

		rewardCount = 0;
		adCount = 0;
	}

	/**
	 * Same rule as setSlowingDown: only a change of value resets speedUpTime.
	 */
	public void setSpeedingUp(boolean value) {
		if (speedingUp == value)
			return;

		this.speedingUp = value;
		speedUpTime = 0;
	}

	/**
	 * The fast speed starts the speed-up; any other speed ends it.
	 */
	@Override
	public void onSpeedChange(int speed) {
		if (speed == GameState.SCROLL_SPEED_FAST) {
			setSpeedingUp(true);
		} else {
			setSpeedingUp(false);
		}

	}

	/**
	 * Prepares a fresh run; it needs the objects from initScene's enabled branch. All pools are
	 * emptied, the background and banner are reset, and two knots are placed: with an 900-high
	 * screen the first lands between y 450 and 600, the second between 300 and 450.
	 */
	public void resetGame() {
		hud.resetHud();

		gameModel.reset();
		TypedEntityPoolManager.getInstance().recycleAll();
		EntityPoolManager.getInstance().recycleAll();
		ItemPoolManager.getInstance().recycleAll();
		KnotPoolManager.getInstance().recycleAll();
		FloatingTextManager.getInstance().recycleAll();

		SpritePoolManager.getInstance().recycleAll();
		EffectManager.getInstance().recycleAll();

		background.reset();
		foreground.setVisible(true);
		foreground.setPosition(0,
				JumpActivity.screenHeight - foreground.getHeight());
		foreground.scroll(GameState.getInstance().getScrollSpeed());

		newHighScore.reset();
		alertBar.restoreHidden();

		background.setScrollSpeed(gameModel.getScrollSpeed());
		player.resetPlayer();
		spawner.reset();

		setSlowingDown(false);
		setSpeedingUp(false);

		float speed = GameState.getInstance().getScrollSpeed();
		FallingItem knot = KnotPoolManager.getInstance().obtain(true);
		knot.setPosition(0,
				MathUtils.random(JumpActivity.screenHeight / 2, JumpActivity.screenHeight * 2 / 3));
		knot.scroll(speed);

		knot = KnotPoolManager.getInstance().obtain(false);
		knot.setPosition(0,
				MathUtils.random(JumpActivity.screenHeight / 3, JumpActivity.screenHeight / 2));
		knot.scroll(speed);
	}

	boolean gameRunning;

	/**
	 * gameRunning is cleared first, so only slot 0 leaves it true. Slots 6 and 9 open over the
	 * main menu, slots 8 and 10 over the game-over scene, and the rest replace this scene's child.
	 */
	public void showScene(int index) {
		currentScene = index;
		gameRunning = false;
		switch (index) {
			case 0 : // GAME_SCENE
				gameRunning = true;
				GamePrefs.incrementPlayedTimes();
				clearChildScene();
				SoundManager.getInstance().setVolume(0, 0.25f);
				spawner.setMode(3);
				break;

			case 1 :
				clearChildScene();
				spawner.setMode(0);
				// Modal update stops this scene's own updates while paused; modal draw off keeps
				// the game visible beneath.
				setChildScene(pauseScene, false, true, true);
				break;

			case 2 :
				SoundManager.getInstance().setVolume(0, 1.0f);
				AdManager.showAd(1);

				clearChildScene();
				mainMenuScene.clearChildScene();

				spawner.setMode(0);
				// Modal draw is on here, so the game underneath is not drawn behind the menu.
				setChildScene(mainMenuScene, true, true, true);
				mainMenuScene.syncSoundToggle();

				// With adCount below 2 the chance comes from 0 to 49, always under 50, so the
				// first visit only counts and the second shows an interstitial. The third and
				// fourth visits succeed with 50 of 100 outcomes; from 4 on, or when the activity
				// reports ads shown, nothing happens.
				if (!activity.isAdsShown() && adCount < 4) {
					int chance = MathUtils.random(0, 99);
					if (adCount < 2) {
						chance = MathUtils.random(0, 49);
					}

					if (chance < 50) {
						if (adCount > 0) {
							InterstitialOverlay.display(activity);
						}
						adCount++;
					}
				}

				break;

			// If gameOverScene still holds a child, that child is only closed. Otherwise the review
			// prompt is offered with 5 of the 11 outcomes of random(0, 10).
			case 3 : // Game over scene
				// adShown ends false only when the rate prompt is opened or a promo load starts;
				// every other path leaves it true.
				boolean adShown = false;
				clearChildScene();

				if (gameOverScene.hasChildScene()) {
					gameOverScene.clearChildScene();
					adShown = true;
				} else {
					// Try show review
					if (GamePrefs.shouldAskReview() && !ProgressStore.getBoolean(GamePrefs.KEY_REVIEW, false)) {
						if (MathUtils.random(0, 10) < 5) {
							// The nested call attaches the rate dialog to gameOverScene before
							// gameOverScene is shown, and leaves currentScene at 8 after this case
							// finishes.
							showScene(SLOT_8);
							adShown = false;
						} else {
							adShown = true;
						}
					} else {
						adShown = true;
					}

					if (adShown) {
						if (rewardCount >= 4) {
							adShown = true;
						} else {
							// Of the 100 outcomes, 30 try a promo, 30 more count a reward only if
							// an ad is ready, and 40 do nothing.
							float adIndex = MathUtils.random(0, 99);
							if (adIndex < 30) {
								int reward = promoScene.pickRandomIndex();
								// pickRandomIndex returns -1 when it has nothing to give, and the
								// branch then falls back to the ad-ready check.
								if (reward != -1) {
									rewardCount++;
									adShown = false;

									// Both runnables go to the UI thread in this order, so the
									// spinner is up before the task starts; LoadCallback.onLoaded
									// later dismisses it and opens slot 10.
									activity.runOnUiThread(new ShowProgressRunnable(this));
									LoadListener listener = new LoadCallback(this, reward);
									activity.runOnUiThread(new ExecuteTaskRunnable(this, listener));
								} else {
									if (AdManager.isAdReady()) {
										rewardCount++;
										adShown = true;
									} else {
										adShown = true;
									}
								}
							} else if (adIndex < 60) {
								if (AdManager.isAdReady()) {
									rewardCount++;
									adShown = true;
								} else {
									adShown = true;
								}
							} else {
								adShown = true;
							}
						}
					}
				}

				spawner.setMode(0);
				setChildScene(gameOverScene, false, true, true);
				// adShown is handed on to the game-over scene with both scores.
				gameOverScene.updateScores(gameModel.getScore(),
						gameModel.getDisplayScore(), adShown);
				break;

			case 4 :
				AdManager.hideAd();
				setChildScene(splashScene, false, true, true);
				// When the delay finishes, ExtraScene.onFinished moves on to slot 5.
				splashScene.startDelay();
				break;

			case 5 :
				AdManager.hideAd();
				setChildScene(startMenu, false, true, true);
				break;

			case 6 : // credits
				spawner.setMode(0);
				// Shown as a child of mainMenuScene, so that scene stays underneath.
				mainMenuScene.setChildScene(creditScene, false, true, true);
				break;

			case 7 : // help
				SoundManager.getInstance().setVolume(0, 0.25f);
				clearChildScene();
				spawner.setMode(0);
				setChildScene(helpScene, false, true, true);
				break;

			case 8 : // rate prompt
				spawner.setMode(0);
				// Attached to gameOverScene, not this scene, so the game-over dialog stays
				// underneath the prompt.
				gameOverScene.setChildScene(rateDialog, false, true, true);
				break;

			case 9 : // score scene
				spawner.setMode(0);
				mainMenuScene.setChildScene(scoreScene, false, true, true);
				// Filled with the stored high score after being attached.
				scoreScene.updateScore(GamePrefs.getHighscore());
				break;

			case 10 : // show another promo scene
				spawner.setMode(0);
				gameOverScene.setChildScene(promoScene, false, true, true);
				break;

			default :
				break;
		}
	}

	/**
	 * Slowing down scales time by 1 - 2t with t held at 0.25, so frames run at half speed.
	 * Speeding up scales it up to 1 + 2 x 0.5 = 2x. t is clamped only on the frame after it
	 * passes the limit. Slowing down wins if both are set.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (slowingDown) {
			float scale = 1 - (slowDownTime * 2);
			float dt = pSecondsElapsed * scale;

			super.onManagedUpdate(dt);

			if (slowDownTime < 0.25) {
				slowDownTime += pSecondsElapsed;
			} else {
				slowDownTime = 0.25f;
			}
			// The scaled dt also feeds addDistance below: a 16 ms frame with slowDownTime 0.1
			// gives scale 0.8, so 12.8 ms of distance.
			pSecondsElapsed = dt;
		} else if (speedingUp) {
			float scale = 1 + (speedUpTime * 2);
			float dt = pSecondsElapsed * scale;

			super.onManagedUpdate(dt);

			if (speedUpTime < 0.5f) {
				speedUpTime += pSecondsElapsed;
			} else {
				speedUpTime = 0.5f;
			}
			pSecondsElapsed = dt;
		} else {
			super.onManagedUpdate(pSecondsElapsed);
		}

		// Distance accrues only between showScene(0) and the next scene change or onAction(0).
		if (gameRunning) {
			gameModel.addDistance(pSecondsElapsed);
		}
	}

	/**
	 * Only touch-down is consumed; while the player climbs, a tap makes it jump.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		if (action == TouchEvent.ACTION_DOWN) {
			if (player.isClimbing()) {
				player.jump();
			}
			return true;
		}

		return false;
	}
}
