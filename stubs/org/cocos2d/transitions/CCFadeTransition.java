package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

/**
 * A plain stand-in for the engine's fade transition: handed to replaceScene, it makes the director keep the old
 * scene running for the duration and then run the new one.
 */
public class CCFadeTransition extends CCScene {
	private final float duration;
	private final CCScene inScene;

	/**
	 * Nothing fades here, unlike the engine's transition, which fades through a colour.
	 */
	protected CCFadeTransition(float duration, CCScene inScene) {
		this.duration = duration;
		this.inScene = inScene;
	}

	public static CCFadeTransition transition(float duration, CCScene scene) {
		return new CCFadeTransition(duration, scene);
	}

	public float getDuration() {
		return duration;
	}

	public CCScene getInScene() {
		return inScene;
	}
}
