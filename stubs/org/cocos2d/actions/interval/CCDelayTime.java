package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;

/** A plain stand-in for the engine's delay: does nothing for its duration. */
public class CCDelayTime extends CCAction {
	protected CCDelayTime(float duration) {
		super(duration);
	}

	public static CCDelayTime action(float duration) {
		return new CCDelayTime(duration);
	}

	@Override
	protected void update(float t) {
	}
}
