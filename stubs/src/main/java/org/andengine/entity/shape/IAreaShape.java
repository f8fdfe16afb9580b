/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.shape;

public interface IAreaShape extends IShape {
	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	void setSize(float pWidth, float pHeight);
}
