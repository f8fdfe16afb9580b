/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	boolean collidesWith(IShape pOtherShape);

	void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);
}
