package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * A plain stand-in for the engine's action: something that changes its node over a duration, stepped by the
 * director every frame while the node runs; update(t) gets the fraction of the duration gone by (0..1).
 */
public abstract class CCAction {
	protected CCNode target;
	protected final float duration;
	protected float elapsed;

	protected CCAction(float duration) {
		this.duration = duration;
	}

	/** The node this action runs on, or null when it runs on none. */
	public CCNode getTarget() {
		return target;
	}

	public float getDuration() {
		return duration;
	}

	public float getElapsed() {
		return elapsed;
	}

	public void start(CCNode aTarget) {
		target = aTarget;
		elapsed = 0;
	}

	public void stop() {
		target = null;
	}

	/**
	 * The first step's dt counts here; the engine's interval actions treat their first step as
	 * time zero.
	 */
	public void step(float dt) {
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	protected abstract void update(float t);
}
