package org.cocos2d.particlesystem;

/** A plain stand-in for the engine's fireworks emitter: a particle system node that keeps its settings. */
public class CCParticleFireworks extends CCParticleSystem {
	/**
	 * Sets no preset values, unlike the engine's fireworks.
	 */
	protected CCParticleFireworks() {
	}

	public static CCParticleFireworks node() {
		return new CCParticleFireworks();
	}
}
