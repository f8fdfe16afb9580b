/*
 * Shows an integer in a font and can count up to a new value frame by frame. animateTo stores the
 * start value, the target and the duration. onManagedUpdate, which the engine calls every frame,
 * interpolates between them in a straight line. Every new text goes through show, which places the
 * text again because its width changes with the number of digits.
 */
package com.zensarel.game.jump.text;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A number in a font, starting at "0". animateTo counts it up to a value; setAlignment places it
 * within a width that starts at its first x.
 */
public class TextSprite extends Text {

	/**
	 * The x given to the constructor. All alignment is measured from here, so later setX calls do
	 * not move the base.
	 */
	private final float left;
	private float boxWidth;
	/**
	 * Mode 0 until setAlignment is called, and boxWidth starts at 0, so the text stays at left
	 * until then.
	 */
	private int alignment;

	private float from;
	private int value;
	private float duration;
	private float elapsed;
	private boolean counting;

	public TextSprite(float pX, float pY, IFont pFont, int pCapacity, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, "0", pCapacity, pVertexBufferObjectManager);
		left = pX;
	}

	/**
	 * Counts from pFrom up to pValue over pSeconds.
	 */
	public void animateTo(int pValue, float pSeconds, float pFrom) {
		value = pValue;
		duration = pSeconds;
		from = pFrom;
		elapsed = 0;
		counting = true;
		// The start value is shown at once, before the first frame update.
		show(pFrom);
	}

	/**
	 * Mode 0, 1 or 2 puts the text at the left, in the centre or at the right of pWidth.
	 */
	public void setAlignment(int pMode, float pWidth) {
		alignment = pMode;
		boxWidth = pWidth;
		align();
	}

	private void align() {
		// For a 200-wide box and text 60 wide, mode 1 gives left + 140 * 1 / 2 = left + 70, and
		// mode 2 gives left + 140.
		setX(left + (boxWidth - getWidth()) * alignment / 2);
	}

	private void show(float pNumber) {
		// The cast truncates, so 24.9 shows as 24.
		setText(String.valueOf((int) pNumber));
		// The width follows the digits, so the text is placed again.
		align();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (counting) {
			elapsed += pSecondsElapsed;
			// Once the time is up, the exact target is shown. A duration of 0 finishes on the
			// first update.
			if (elapsed >= duration) {
				counting = false;
				show(value);
			} else {
				// For a count from 0 to 100 over 2 s, an elapsed time of 0.5 s shows 0 + 100 * 0.5
				// / 2 = 25.
				show(from + (value - from) * elapsed / duration);
			}
		}
	}
}
