/*
 * A white splash scene. showSplash loads one logo image into its own 410 by 138 texture atlas,
 * then centres it on the camera at 80% scale. startDelay then starts a 3-second timer whose
 * SplashListener calls onFinished when it ends. onFinished does nothing in this class, so acting
 * after the delay needs a subclass that overrides it.
 */
package com.zensarel.game.jump.promo;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class SplashScene extends Scene
{

	public SplashScene()
	{
		super();

		// The colour components are 1, 1, 1, which gives a white background.
		setBackground(new Background(1, 1, 1));
	}

	protected void onFinished()
	{
	}

	public void showSplash(final BaseGameActivity pActivity)
	{
		final BitmapTextureAtlas textureAtlas = new BitmapTextureAtlas(
				pActivity.getTextureManager(), 410, 138,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		TextureRegion logoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(textureAtlas, pActivity, "splash/zensarel.png",
						0, 0);

		// The atlas must be loaded before the logo sprite can draw its region.
		textureAtlas.load();

		Sprite logo = new Sprite(0f, 0f, logoRegion,
				pActivity.getVertexBufferObjectManager());
		final float screenWidth = pActivity.getEngine().getCamera().getWidth();
		final float screenHeight = pActivity.getEngine().getCamera()
				.getHeight();
		// Centres the logo on the camera: a 480-wide camera and a 410-wide logo give x = (480 -
		// 410) / 2 = 35.
		logo.setPosition((screenWidth - logo.getWidth()) * 0.5f,
				(screenHeight - logo.getHeight()) * 0.5f);
		// Scaling about the logo's own centre keeps the shrunken 328-pixel-wide image centred
		// where the line above placed it.
		logo.setScaleCenter(logo.getWidth() * 0.5f, logo.getHeight() * 0.5f);
		logo.setScale(0.8f);
		attachChild(logo);
	}

	public void startDelay()
	{
		// Clearing first means a second startDelay call replaces the pending timer instead of
		// adding one, which would call onFinished twice.
		clearEntityModifiers();
		registerEntityModifier(new DelayModifier(3f, new SplashListener(this)));
	}
}
