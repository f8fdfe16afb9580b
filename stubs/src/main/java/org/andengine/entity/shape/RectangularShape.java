/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.shape;

/**
 * A shape of mWidth x mHeight with its top-left corner at its position. Scale and rotation centres
 * start at its middle.
 */
public abstract class RectangularShape extends Shape implements IAreaShape {
	protected float mWidth;
	protected float mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		setScaleCenter(pWidth * 0.5f, pHeight * 0.5f);
		setRotationCenter(pWidth * 0.5f, pHeight * 0.5f);
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public float getWidthScaled() {
		return mWidth * mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return mHeight * mScaleY;
	}

	/** The centres stay where they were. */
	@Override
	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** The scene point, taken back through every parent's and this shape's transform, lies in the rectangle. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/**
	 * The outline collisions use: x,y pairs of a convex polygon in scene coordinates. By default
	 * the four transformed corners; a subclass may give its own outline.
	 */
	protected float[] getCollisionVertices() {
		final float[] vertices = new float[8];
		final float[] corners = new float[] { 0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight };
		for (int i = 0; i < 8; i += 2) {
			final float[] scene = convertLocalToSceneCoordinates(corners[i], corners[i + 1]);
			vertices[i] = scene[0];
			vertices[i + 1] = scene[1];
		}
		return vertices;
	}

	/** Both outlines in scene coordinates overlap (touching counts), so rotation and scale count too. */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		if (!(pOtherShape instanceof RectangularShape)) {
			// Any other shape gives false in this stub, whereas AndEngine also tests a rectangular
			// shape against a Line.
			return false;
		}
		final float[] mine = getCollisionVertices();
		final float[] other = ((RectangularShape) pOtherShape).getCollisionVertices();
		return !separates(mine, other) && !separates(other, mine);
	}

	/** Some edge normal of polygon A has A's and B's projections apart (separating axis test). */
	private static boolean separates(final float[] pA, final float[] pB) {
		final int count = pA.length / 2;
		for (int i = 0; i < count; i++) {
			final int j = (i + 1) % count;
			final float axisX = pA[j * 2 + 1] - pA[i * 2 + 1];
			final float axisY = pA[i * 2] - pA[j * 2];
			final float[] a = project(pA, axisX, axisY);
			final float[] b = project(pB, axisX, axisY);
			if (a[1] < b[0] || b[1] < a[0]) {
				return true;
			}
		}
		return false;
	}

	/** The least and greatest projection of the polygon's points on the axis. */
	private static float[] project(final float[] pPolygon, final float pAxisX, final float pAxisY) {
		final float[] range = { Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY };
		for (int k = 0; k < pPolygon.length; k += 2) {
			final float projection = pPolygon[k] * pAxisX + pPolygon[k + 1] * pAxisY;
			range[0] = Math.min(range[0], projection);
			range[1] = Math.max(range[1], projection);
		}
		return range;
	}
}
