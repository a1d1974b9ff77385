package org.cocos2d.particlesystem;

/** A plain stand-in for the engine's flower emitter: a particle system node that keeps its settings. */
public class CCParticleFlower extends CCParticleSystem {
	/**
	 * Sets no preset values, unlike the engine's flower.
	 */
	protected CCParticleFlower() {
	}

	public static CCParticleFlower node() {
		return new CCParticleFlower();
	}
}
