package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** A plain stand-in for the engine's jump: moves the node by an offset in arcs of the given height. */
public class CCJumpBy extends CCAction {
	private final CGPoint delta;
	private final float height;
	private final int jumps;
	private float startX, startY, lastX, lastY;

	protected CCJumpBy(float duration, CGPoint offset, float height, int jumps) {
		super(duration);
		delta = CGPoint.ccp(offset.x, offset.y);
		this.height = height;
		this.jumps = jumps;
	}

	public static CCJumpBy action(float duration, CGPoint offset, float height, int jumps) {
		return new CCJumpBy(duration, offset, height, jumps);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		startX = aTarget.getPosition().x;
		startY = aTarget.getPosition().y;
		lastX = lastY = 0;
	}

	@Override
	protected void update(float t) {
		float f = (t * jumps) % 1f;
		// The engine's jump instead sets the position to start plus this part, so other moves made
		// meanwhile are lost there.
		float x = delta.x * t, y = delta.y * t + height * 4 * f * (1 - f);
		CGPoint p = target.getPosition();
		// Moves made by others since the last step are kept; this jump's own part is counted from where it
		// started, so alone it ends exactly at start + offset (the game tests lanes by exact x).
		target.setPosition(p.x - (startX + lastX) + (startX + x), p.y - (startY + lastY) + (startY + y));
		lastX = x;
		lastY = y;
	}
}
