/*
 * Shows short-lived "+N" labels that grow, then fade and rise, and pools them by type. show takes
 * a label from the pool for its type, sets text and position, and registers a modifier sequence
 * whose listener calls recycle when it ends. recycle hides the label, frees it and drops it from
 * that type's active list. init must run first; it creates the shared instance and the three pools
 * over one parent.
 */
package com.zensarel.game.jump.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.jump.JumpActivity;
import com.zensarel.game.jump.state.GameState;
import com.zensarel.game.jump.ui.ComboText;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FloatingTextManager {

	/**
	 * The type codes select both the pool in show and the pool in recycle; a listener must pass
	 * the same code its label was taken with.
	 */
	public static final int TYPE_SCORE = 0;
	public static final int TYPE_PRIMARY = 1;
	public static final int TYPE_SECONDARY = 2;

	private static FloatingTextManager instance;

	private Pool<Text> textPool;
	private Pool<ComboText> primaryPointsPool;
	private Pool<ComboText> secondaryPointsPool;

	/**
	 * Each active list holds labels shown and not yet recycled, so recycleAll can reach labels
	 * still mid-animation.
	 */
	private Array<Text> activeTexts = new Array<Text>(false, 20);
	private Array<ComboText> activePrimaryPoints = new Array<ComboText>(false, 20);
	private Array<ComboText> activeSecondaryPoints = new Array<ComboText>(false, 20);

	public static FloatingTextManager getInstance() {
		return instance;
	}

	public static FloatingTextManager init(final IEntity parentEntity, VertexBufferObjectManager vbo) {
		instance = new FloatingTextManager(parentEntity, vbo);
		return instance;
	}

	private FloatingTextManager(IEntity parentEntity, VertexBufferObjectManager vbo) {
		textPool = new TextPool(this, vbo, parentEntity);
		primaryPointsPool = new DoubleKillPool(this, vbo, parentEntity);
		secondaryPointsPool = new TripleKillPool(this, vbo, parentEntity);
	}

	/**
	 * For TYPE_SCORE the label reads "+value"; both combo types ignore value and read their bonus
	 * from GameState. Any other type does nothing.
	 */
	public void show(int value, float x, float y, int type) {
		switch (type) {
		case TYPE_SCORE:
			Text scoreText = textPool.obtain();
			scoreText.setText("+" + String.valueOf(value));
			scoreText.setVisible(true);

			activeTexts.add(scoreText);

			// Keeps the label on screen: with screenWidth 720, width 100 and x 650, 750 > 720, so
			// it is placed at 720 - 100 - 10 = 610; otherwise it is centred on x.
			if (scoreText.getWidth() + x > JumpActivity.screenWidth) {
				scoreText.setPosition(JumpActivity.screenWidth - scoreText.getWidth() - 10, y);
			} else {
				scoreText.setPosition(x - (scoreText.getWidth() / 2), y);
			}

			scoreText.setScale(0.1f);
			// Scaling is about the label's centre, so growing from 0.1 does not shift it toward
			// its top-left corner.
			scoreText.setScaleCenter(scoreText.getWidth() / 2, scoreText.getHeight() / 2);
			// Clears any modifiers left on a reused label before the new sequence is registered.
			scoreText.clearEntityModifiers();
			// Scales 0.1 to 0.5 over 0.5 s, then fades alpha 1 to 0 while rising 20 units in
			// another 0.5 s; the listener sees the end after about 1 s.
			scoreText.registerEntityModifier(new SequenceEntityModifier(new FloatingTextRemoveListener(this), new ScaleModifier(0.5f, 0.1f, 0.5f), new ParallelEntityModifier(
				new AlphaModifier(0.5f, 1f, 0f), new MoveYModifier(0.5f, y, y - 20))));
			break;
		case TYPE_PRIMARY:
			// Combo labels start 80 units above the given y, so they sit above the score label
			// shown at the same point.
			y += -80f;
			ComboText scorePrimary = primaryPointsPool.obtain();
			scorePrimary.setLabel("+" + String.valueOf(GameState.getInstance().getDoubleKillBonus()));
			scorePrimary.setVisible(true);

			activePrimaryPoints.add(scorePrimary);

			if (scorePrimary.getWidth() + x > JumpActivity.screenWidth) {
				scorePrimary.setPosition(JumpActivity.screenWidth - scorePrimary.getWidth() - 10, y);
			} else {
				scorePrimary.setPosition(x - (scorePrimary.getWidth() / 2), y);
			}

			scorePrimary.setScale(0.1f);
			scorePrimary.setScaleCenter(scorePrimary.getWidth() / 2, scorePrimary.getHeight() / 2);
			scorePrimary.clearEntityModifiers();
			// Same timing as the score label, but the combo label grows to full scale 1 rather
			// than 0.5.
			scorePrimary.registerEntityModifier(new SequenceEntityModifier(new FloatingPointsRemoveListener(this), new ScaleModifier(0.5f, 0.1f, 1f), new ParallelEntityModifier(new AlphaModifier(
				0.5f, 1f, 0f), new MoveYModifier(0.5f, y, y - 20))));
			break;
		case TYPE_SECONDARY:
			y += -80f;
			ComboText scoreSecondary = secondaryPointsPool.obtain();
			scoreSecondary.setLabel("+" + String.valueOf(GameState.getInstance().getTripleKillBonus()));
			scoreSecondary.setVisible(true);

			activeSecondaryPoints.add(scoreSecondary);

			if (scoreSecondary.getWidth() + x > JumpActivity.screenWidth) {
				scoreSecondary.setPosition(JumpActivity.screenWidth - scoreSecondary.getWidth() - 10, y);
			} else {
				scoreSecondary.setPosition(x - (scoreSecondary.getWidth() / 2), y);
			}

			scoreSecondary.setScale(0.1f);
			scoreSecondary.setScaleCenter(scoreSecondary.getWidth() / 2, scoreSecondary.getHeight() / 2);
			scoreSecondary.clearEntityModifiers();
			scoreSecondary.registerEntityModifier(new SequenceEntityModifier(new FloatingComboRemoveListener(this), new ScaleModifier(0.5f, 0.1f, 1f), new ParallelEntityModifier(new AlphaModifier(0.5f,
				1f, 0f), new MoveYModifier(0.5f, y, y - 20))));
			break;
		default:
			break;
		}
	}

	/**
	 * Alpha is reset to 1 because the fade leaves the label at 0. The cast must match the type
	 * code, or a ClassCastException is thrown; an unknown code leaves the label untouched.
	 */
	public void recycle(IEntity iEntity, int type) {
		switch (type) {
		case TYPE_SCORE:
			iEntity.setAlpha(1);
			iEntity.setVisible(false);
			textPool.free((Text) iEntity);
			activeTexts.removeValue((Text) iEntity, true);
			break;
		case TYPE_PRIMARY:
			iEntity.setAlpha(1);
			iEntity.setVisible(false);
			primaryPointsPool.free((ComboText) iEntity);
			activePrimaryPoints.removeValue((ComboText) iEntity, true);
			break;
		case TYPE_SECONDARY:
			iEntity.setAlpha(1);
			iEntity.setVisible(false);
			secondaryPointsPool.free((ComboText) iEntity);
			activeSecondaryPoints.removeValue((ComboText) iEntity, true);
			break;
		default:
			break;
		}
	}

	public void recycleAll() {
		// Each loop walks backwards because recycle removes the entry from its active list. The
		// label's modifiers are cleared first, so that its listener does not recycle it again.
		for (int i = activeTexts.size - 1; i >= 0; i--) {
			activeTexts.get(i).clearEntityModifiers();
			recycle(activeTexts.get(i), TYPE_SCORE);
		}
		for (int i = activePrimaryPoints.size - 1; i >= 0; i--) {
			activePrimaryPoints.get(i).clearEntityModifiers();
			recycle(activePrimaryPoints.get(i), TYPE_PRIMARY);
		}
		for (int i = activeSecondaryPoints.size - 1; i >= 0; i--) {
			activeSecondaryPoints.get(i).clearEntityModifiers();
			recycle(activeSecondaryPoints.get(i), TYPE_SECONDARY);
		}
	}

}
