package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** A plain stand-in for the engine's blink: hides and shows the node the given number of times, then restores it. */
public class CCBlink extends CCAction {
	private final int times;
	private boolean wasVisible;

	protected CCBlink(float duration, int times) {
		super(duration);
		this.times = times;
	}

	public static CCBlink action(float duration, int times) {
		return new CCBlink(duration, times);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		wasVisible = aTarget.getVisible();
	}

	@Override
	protected void update(float t) {
		float slice = 1f / times;
		target.setVisible(t >= 1 ? wasVisible : t % slice > slice / 2);
	}
}
