/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/** A node of the scene tree: position, scale and rotation relative to its parent, look, children, modifiers. */
public interface IEntity extends IDrawHandler, IUpdateHandler {
	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	int getZIndex();

	void setZIndex(int pZIndex);

	void sortChildren();

	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();
}
