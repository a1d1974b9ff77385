package org.cocos2d.particlesystem;

/** A plain stand-in for the engine's sun emitter: a particle system node that keeps its settings. */
public class CCParticleSun extends CCParticleSystem {
	/**
	 * Sets no preset values, unlike the engine's sun.
	 */
	protected CCParticleSun() {
	}

	public static CCParticleSun node() {
		return new CCParticleSun();
	}
}
