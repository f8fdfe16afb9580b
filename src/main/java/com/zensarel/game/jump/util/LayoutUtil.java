/*
 * Static helpers that place AndEngine shapes in their parent's coordinates and show or hide runs
 * of sprites by index.
 */
package com.zensarel.game.jump.util;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;

public class LayoutUtil {

	/** Centres the shape in a w by h box of its parent. */
	public static void centerIn(IAreaShape shape, float w, float h) {
		// For w = 480 and a 100-wide shape, x = (480 - 100) / 2 = 190.
		shape.setPosition((w - shape.getWidth()) / 2, (h - shape.getHeight()) / 2);
	}

	/** Places the shape with its middle at centreX and its top at y. */
	public static void placeCentered(IAreaShape shape, float centreX, float y) {
		shape.setPosition(centreX - shape.getWidth() / 2, y);
	}

	/** Places the entity at x, y in its parent's coordinates. */
	public static void place(IEntity entity, float x, float y) {
		entity.setPosition(x, y);
	}

	/**
	 * Sets the sprites side by side from x on, each gap past the scaled width of the one before (a
	 * negative gap overlaps them); each keeps its y.
	 */
	public static void layoutRow(float gap, float x, Sprite[] sprites) {
		for (Sprite sprite : sprites) {
			sprite.setPosition(x, sprite.getY());
			// x is a local copy, so the caller's value does not change. With gap 10, x 0 and
			// widths 50 and 30, the sprites land at 0 and 60, and x ends at 100.
			x += sprite.getWidthScaled() + gap;
		}
	}

	/**
	 * Hides the sprites from index from to the end and leaves the earlier ones as they are. If
	 * from is at or past the length, nothing changes.
	 */
	public static void hideFrom(int from, Sprite[] sprites) {
		for (int i = from; i < sprites.length; i++) {
			sprites[i].setVisible(false);
		}
	}

	/** Shows the first count sprites and hides the rest. */
	public static void showFirst(int count, Sprite[] sprites) {
		for (int i = 0; i < sprites.length; i++) {
			// A count of 0 or less hides every sprite; a count at or above the length shows them
			// all.
			sprites[i].setVisible(i < count);
		}
	}
}
