/*
 * Press listener for the HUD pause button, which asks the HUD's scene to show scene 1.
 */
package com.zensarel.game.jump.hud;

class PauseClickHandler implements PressableSprite.PressListener {
	final HudView hud;

	PauseClickHandler(HudView hud) {
		this.hud = hud;
	}

	@Override
	public void onPressed(PressableSprite sprite) {
		hud.scene.showScene(1);
	}
}
