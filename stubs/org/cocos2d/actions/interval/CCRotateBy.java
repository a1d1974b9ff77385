package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** A plain stand-in for the engine's rotation: turns the node by an angle (degrees) over the duration. */
public class CCRotateBy extends CCAction {
	private final float angle;
	private float applied;

	protected CCRotateBy(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateBy action(float duration, float angle) {
		return new CCRotateBy(duration, angle);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		applied = 0;
	}

	@Override
	protected void update(float t) {
		// The engine's rotation instead sets start angle plus angle times t outright.
		target.setRotation(target.getRotation() + angle * (t - applied));
		applied = t;
	}
}
