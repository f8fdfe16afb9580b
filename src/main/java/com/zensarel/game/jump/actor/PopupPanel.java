/*
 * Shows a mission notice that slides down from above the screen. showAt sets the icon tile from
 * the mission, drops the panel in and waits three seconds; ShowCompleteListener then calls
 * fadeOut, which slides the panel back up while fading it. HideCompleteListener calls hide when
 * the fade ends. The shown flag is the shared state: showAt refuses to run while it is set,
 * fadeOut acts only while it is set, and hide clears it.
 */
package com.zensarel.game.jump.actor;

import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.entity.BaseEntity;
import com.zensarel.game.jump.util.LayoutUtil;
import com.zensarel.game.jump.util.SoundManager;
import com.zensarel.game.jump.util.TextureLoader;
import com.zensarel.game.jump.state.Mission;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class PopupPanel extends BaseEntity {

	/**
	 * True from a successful showAt until hide; it stops a second notice from overlapping the
	 * first.
	 */
	private boolean shown;
	private TiledSprite icon;

	public PopupPanel(final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTextureRegion, pVertexBufferObjectManager);
		setScale(0.8f, 0.8f);
		shown = false;
		icon = new TiledSprite(0f, 0f, TextureLoader.getTiledRegion("ui", "a_",
				10), pVertexBufferObjectManager);
		icon.setPosition(mWidth * 0.5f - icon.getWidth() * 0.5f, 55f);
		this.attachChild(icon);
		LayoutUtil.placeCentered(this, JumpActivity.screenWidth / 2, -mHeight);
	}

	public void restoreHidden() {
		// Alpha goes back to 1 because a finished fade leaves it at 0, and showAt does not set
		// alpha itself.
		setAlpha(1f);
		hide();
	}

	public boolean showAt(Mission mission) {
		if (shown)
			return false;
		// The mission id is used as the icon's tile index.
		icon.setCurrentTileIndex(mission.getId());

		SoundManager.getInstance().play(18);
		setY(-mHeight);
		setVisible(true);
		// Clearing modifiers first drops any slide or fade still running, so the new sequence does
		// not fight an old one.
		clearEntityModifiers();
		shown = true;
		// slide in, then fade out after a short delay
		registerEntityModifier(new SequenceEntityModifier(new MoveYModifier(1f,
				-mHeight, 50f, EaseBackOut.getInstance()),
				new DelayModifier(3f, new ShowCompleteListener(this))));
		// Returns false with no side effects if a notice is already up, and true once the slide-in
		// sequence is registered.
		return true;
	}

	public void fadeOut() {
		if (shown) {
			setAlpha(1f);
			AlphaModifier fade = new AlphaModifier(0.8f, 1f, 0f,
					new HideCompleteListener(this));
			MoveYModifier move = new MoveYModifier(0.8f, 50f, -mHeight,
					EaseBackIn.getInstance());
			// The fade and the upward slide both take 0.8 seconds and run together; the hide
			// callback fires when the alpha reaches 0.
			registerEntityModifier(new ParallelEntityModifier(fade, move));
		}
	}

	public void hide() {
		setVisible(false);
		// The position is not reset here; the next showAt moves the panel back above the screen.
		setVelocity(0f, 0f);
		shown = false;
	}

}
