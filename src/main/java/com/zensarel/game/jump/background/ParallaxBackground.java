/*
 * Draws a solid-colour background and then a stack of layers, each shifted by one shared scroll
 * offset multiplied by that layer's own factor. Layers are drawn in the order they were added, so
 * later layers paint over earlier ones. Each drawLayer pushes the model-view matrix, translates
 * it, draws its shape one or more times and then pops the matrix. That keeps one layer's
 * translation from reaching the next layer or the rest of the scene.
 */
package com.zensarel.game.jump.background;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

public class ParallaxBackground extends Background {

	/**
	 * Kept equal to layers.size(), because onDraw loops up to this count; it must change together
	 * with the list in addLayer and removeLayer.
	 */
	private int layerCount;
	/**
	 * Shared offset in world units; each layer multiplies it by its parallaxFactor, and subclasses
	 * change it directly.
	 */
	protected float scrollOffset;
	private final ArrayList<ParallaxLayer> layers = new ArrayList<ParallaxLayer>();

	public ParallaxBackground(final float r, final float g, final float b) {
		super(r, g, b);
	}

	public void addLayer(final ParallaxLayer layer) {
		layers.add(layer);
		layerCount++;
	}

	public void setScrollOffset(final float scrollOffset) {
		this.scrollOffset = scrollOffset;
	}

	public boolean removeLayer(final ParallaxLayer layer) {
		// Decrements first and restores the count if the layer was not in the list, so the count
		// still matches the list size when removal fails.
		layerCount--;
		boolean removed = layers.remove(layer);
		if (!removed) {
			layerCount++;
		}
		return removed;
	}

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		super.onDraw(pGLState, pCamera);
		// Read once so every layer in this frame is drawn with the same offset.
		float scrollOffset = this.scrollOffset;
		final ArrayList<ParallaxLayer> layers = this.layers;

		for (int i = 0; i < layerCount; i++) {
			layers.get(i).drawLayer(pGLState, pCamera, scrollOffset);
		}
	}

	public static abstract class ParallaxLayer {
		/**
		 * Multiplier on the shared offset: 0 keeps the layer still, 1 moves it at the full scroll
		 * rate, 0.5 at half.
		 */
		final float parallaxFactor;
		final IAreaShape shape;
		/**
		 * Read only by VerticalRepeatLayer, where false caps the offset instead of wrapping it.
		 */
		final boolean repeating;

		public ParallaxLayer(final float parallaxFactor, final IAreaShape shape) {
			this.parallaxFactor = parallaxFactor;
			this.shape = shape;
			this.repeating = true;
		}

		public ParallaxLayer(final float parallaxFactor,
				final IAreaShape shape, final boolean repeating) {
			this.parallaxFactor = parallaxFactor;
			this.shape = shape;
			this.repeating = repeating;
		}

		public abstract void drawLayer(final GLState pGLState,
				final Camera pCamera, final float pScrollOffset);
	}

	public static class HorizontalRepeatLayer extends ParallaxLayer {

		public HorizontalRepeatLayer(float parallaxFactor, IAreaShape shape) {
			super(parallaxFactor, shape);
		}

		@Override
		public void drawLayer(GLState pGLState, Camera pCamera,
				float pScrollOffset) {
			pGLState.pushModelViewGLMatrix();
			{
				final float cameraWidth = pCamera.getWidth();
				final float shapeWidthScaled = shape.getWidthScaled();
				// Wraps the offset into one tile width. Example: factor 0.5, offset 700 and width
				// 300 give 350 % 300 = 50, which the loop turns into -250. A negative remainder is
				// already left of the edge and is kept as is.
				float baseOffset = (parallaxFactor * pScrollOffset)
						% shapeWidthScaled;
				// Move the first tile to start at or left of the screen edge
				while (baseOffset > 0) {
					baseOffset -= shapeWidthScaled;
				}
				pGLState.translateModelViewGLMatrixf(baseOffset, 0, 0);
				float currentMaxX = baseOffset;
				// The do-while draws at least one tile and adds more until the row reaches the
				// camera width. With a 480-wide camera and a start of -250, tiles are drawn at
				// -250, 50 and 350.
				do {
					shape.onDraw(pGLState, pCamera);
					pGLState.translateModelViewGLMatrixf(shapeWidthScaled, 0, 0);
					currentMaxX += shapeWidthScaled;
				} while (currentMaxX < cameraWidth);
			}
			pGLState.popModelViewGLMatrix();
		}
	}

	public static class VerticalRepeatLayer extends ParallaxLayer {

		public VerticalRepeatLayer(final float parallaxFactor,
				final IAreaShape shape) {
			super(parallaxFactor, shape);
		}

		public VerticalRepeatLayer(final float parallaxFactor,
				final IAreaShape shape, final boolean repeating) {
			super(parallaxFactor, shape, repeating);
		}

		@Override
		public void drawLayer(final GLState pGLState, final Camera pCamera,
				final float pScrollOffset) {
			pGLState.pushModelViewGLMatrix();
			{
				if (repeating) {
					final float cameraHeight = pCamera.getHeight();
					final float shapeHeightScaled = shape.getHeightScaled();
					// Same wrapping as the horizontal layer, applied along y with the scaled
					// height.
					float baseOffset = (parallaxFactor * pScrollOffset)
							% shapeHeightScaled;
					while (baseOffset > 0) {
						baseOffset -= shapeHeightScaled;
					}
					pGLState.translateModelViewGLMatrixf(0, baseOffset, 0);
					float currentMaxY = baseOffset;
					do {
						shape.onDraw(pGLState, pCamera);
						pGLState.translateModelViewGLMatrixf(0, shapeHeightScaled,
								0);
						currentMaxY += shapeHeightScaled;
					} while (currentMaxY < cameraHeight);
				} else {
					final float cameraHeight = pCamera.getHeight();
					final float shapeHeightScaled = shape.getHeightScaled();
					float baseOffset = parallaxFactor * pScrollOffset;
					// Clamp so the layer does not scroll past its end
					if (baseOffset > shapeHeightScaled - cameraHeight) {
						// Example: a shape height of 1200 and a camera height of 800 cap the
						// offset at 400.
						baseOffset = shapeHeightScaled - cameraHeight;
					}
					while (baseOffset > 0) {
						baseOffset -= shapeHeightScaled;
					}
					pGLState.translateModelViewGLMatrixf(0, baseOffset, 0);
					float currentMaxY = baseOffset;
					// Draws copies downward until the strip reaches the camera height; at least
					// one copy is always drawn.
					do {
						shape.onDraw(pGLState, pCamera);
						pGLState.translateModelViewGLMatrixf(0, shapeHeightScaled,
								0);
						currentMaxY += shapeHeightScaled;
					} while (currentMaxY < cameraHeight);
				}
			}
			pGLState.popModelViewGLMatrix();
		}
	}
}
