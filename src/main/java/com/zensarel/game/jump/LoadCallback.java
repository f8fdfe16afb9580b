/*
 * Does the two halves of background loading: load() registers the rest of the resources and then
 * builds the game scene, and onLoaded tells the start menu to finish loading.
 */
package com.zensarel.game.jump;

import com.zensarel.game.jump.util.LoadListener;

class LoadCallback implements LoadListener {
	final JumpActivity activity;

	LoadCallback(JumpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void load() {
		// Resources are registered before initScene runs, so scene setup comes after every texture
		// and sound is in place.
		activity.loadResources();
		activity.gameScene.initScene(activity);
	}

	@Override
	public void onLoaded() {
		activity.gameScene.getStartMenu().finishLoading(4.0F);
	}
}
