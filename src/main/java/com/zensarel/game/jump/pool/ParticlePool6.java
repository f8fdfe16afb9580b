/*
 * Pool of BaseEntity particles. Each new particle is built from the given texture region, set to
 * standard alpha blending, attached to the parent entity and tagged with type 6. Particles are
 * only created when the pool has no free one to hand out.
 */
package com.zensarel.game.jump.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.jump.entity.BaseEntity;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ParticlePool6 extends Pool<BaseEntity> {
	private final ITextureRegion region;
	private final VertexBufferObjectManager vertexBufferObjectManager;
	private final IEntity parent;

	final EffectManager owner;

	ParticlePool6(EffectManager owner, ITextureRegion region,
			VertexBufferObjectManager vbo, IEntity parent) {
		super();

		this.owner = owner;
		this.region = region;
		this.vertexBufferObjectManager = vbo;
		this.parent = parent;
	}

	protected BaseEntity createParticle() {
		final BaseEntity particle = new BaseEntity(region, vertexBufferObjectManager);
		// Source alpha with one-minus-source-alpha blends partly transparent texels over what is
		// already drawn.
		particle.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		parent.attachChild(particle);
		particle.setType(6);
		return particle;
	}

	@Override
	protected BaseEntity newObject() {
		return createParticle();
	}
}
