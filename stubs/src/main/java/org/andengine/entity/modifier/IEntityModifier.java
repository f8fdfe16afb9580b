/* Stand-in for the AndEngine GLES2 engine, not served by any registry here: only the members this game calls. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	/** Nothing here copies the engine's own modifiers; a game modifier may override this. */
	@Override
	default IEntityModifier deepCopy() throws DeepCopyNotSupportedException {
		// AndEngine's own modifiers return a copy of themselves instead of throwing.
		throw new DeepCopyNotSupportedException();
	}

	public interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
