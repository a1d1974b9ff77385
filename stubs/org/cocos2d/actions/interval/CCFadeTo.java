package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCFadable;
import org.cocos2d.nodes.CCNode;

/** A plain stand-in for the engine's fade: takes the node's opacity from its current value to another (0..255). */
public class CCFadeTo extends CCAction {
	private final int to;
	private int from;

	protected CCFadeTo(float duration, int opacity) {
		super(duration);
		to = opacity;
	}

	public static CCFadeTo action(float duration, int opacity) {
		return new CCFadeTo(duration, opacity);
	}

	@Override
	public void start(CCNode aTarget) {
		// Here a node without an opacity fails at start with an IllegalArgumentException; the
		// engine's fade just casts the node.
		if (!(aTarget instanceof CCFadable))
			throw new IllegalArgumentException(getClass().getSimpleName() + " needs a node with an opacity, not " + aTarget.getClass().getName());
		super.start(aTarget);
		from = ((CCFadable) aTarget).getOpacity();
	}

	@Override
	protected void update(float t) {
		((CCFadable) target).setOpacity(Math.round(from + (to - from) * t));
	}
}
