package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.ccColor4F;

/** A plain stand-in for the engine's particle emitter: a node that keeps its settings; it emits and draws nothing. */
public class CCParticleSystem extends CCNode {
	private CCTexture2D texture;
	private float emissionRate, angle, life, speed, speedVar, startSize, startSizeVar, endSize;
	private ccColor4F startColor, startColorVar, endColor, endColorVar;

	protected CCParticleSystem() {
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}

	/** Particles per second; 0 keeps the emitter idle. */
	public void setEmissionRate(float rate) {
		emissionRate = rate;
	}

	public void setAngle(float degrees) {
		angle = degrees;
	}

	public void setLife(float seconds) {
		life = seconds;
	}

	public void setSpeed(float s) {
		speed = s;
	}

	public void setSpeedVar(float v) {
		speedVar = v;
	}

	public void setStartSize(float s) {
		startSize = s;
	}

	public void setStartSizeVar(float v) {
		startSizeVar = v;
	}

	public void setEndSize(float s) {
		endSize = s;
	}

	public void setStartColor(ccColor4F c) {
		startColor = c;
	}

	public void setStartColorVar(ccColor4F c) {
		startColorVar = c;
	}

	public void setEndColor(ccColor4F c) {
		endColor = c;
	}

	public void setEndColorVar(ccColor4F c) {
		endColorVar = c;
	}
}
