package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** A plain stand-in for the engine's absolute move: moves the node to a position over the duration. */
public class CCMoveTo extends CCMoveBy {
	private final CGPoint end;

	protected CCMoveTo(float duration, CGPoint position) {
		super(duration, position);
		end = CGPoint.ccp(position.x, position.y);
	}

	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		delta = CGPoint.ccpSub(end, aTarget.getPosition());
	}
}
