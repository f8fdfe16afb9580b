/*
 * A scene holding fields for a point particle emitter and a sprite particle system; its
 * constructor takes the activity but sets neither field.
 */
package com.zensarel.game.jump.promo;

import com.zensarel.game.jump.JumpActivity;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.scene.Scene;

public class ParticleScene extends Scene
{
	private PointParticleEmitter emitter;

	private SpriteParticleSystem particleSystem;

	public ParticleScene(JumpActivity activity)
	{
	}

}
