package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** A plain stand-in for the engine's relative move: moves the node by an offset over the duration. */
public class CCMoveBy extends CCAction {
	protected CGPoint delta;
	private float applied;

	protected CCMoveBy(float duration, CGPoint offset) {
		super(duration);
		delta = CGPoint.ccp(offset.x, offset.y);
	}

	public static CCMoveBy action(float duration, CGPoint offset) {
		return new CCMoveBy(duration, offset);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		applied = 0;
	}

	/** Adds only the part of the offset due since the last step, so other moves of the node add up. */
	@Override
	protected void update(float t) {
		CGPoint p = target.getPosition();
		// The engine's move instead sets start plus offset times t outright.
		target.setPosition(p.x + delta.x * (t - applied), p.y + delta.y * (t - applied));
		applied = t;
	}
}
