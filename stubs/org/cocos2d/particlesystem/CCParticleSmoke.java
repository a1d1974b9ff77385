package org.cocos2d.particlesystem;

/** A plain stand-in for the engine's smoke emitter: a particle system node that keeps its settings. */
public class CCParticleSmoke extends CCParticleSystem {
	/**
	 * Sets no preset values, unlike the engine's smoke.
	 */
	protected CCParticleSmoke() {
	}

	public static CCParticleSmoke node() {
		return new CCParticleSmoke();
	}
}
