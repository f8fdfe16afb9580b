/*
 * Applies the menu sound toggle to SoundManager: when the toggle is on it enables "all" and then
 * calls setVolume, and when it is off it disables "all".
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.hud.ToggleSprite;
import com.zensarel.game.jump.util.SoundManager;

class SoundToggleListener implements ToggleSprite.ToggleListener {
    final MainMenuScene owner;

    SoundToggleListener(MainMenuScene owner) {
        this.owner = owner;
    }

	@Override
	public void onTapped(ToggleSprite pToggle) {
		if (pToggle.isToggled()) {
			SoundManager.getInstance().enable("all");
			SoundManager.getInstance().setVolume(0);
		} else {
			SoundManager.getInstance().disable("all");
    }
	}
	}
