package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/** A plain stand-in for the engine's relative scale action: multiplies the node's scale by a factor over the duration. */
public class CCScaleBy extends CCScaleTo {
	private final float factor;

	protected CCScaleBy(float duration, float factor) {
		super(duration, factor, factor);
		this.factor = factor;
	}

	public static CCScaleBy action(float duration, float factor) {
		return new CCScaleBy(duration, factor);
	}

	/** Undoes this scale: the same duration, the inverse factor. */
	public CCScaleBy reverse() {
		return action(duration, 1 / factor);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		endX = startX * factor;
		endY = startY * factor;
	}
}
