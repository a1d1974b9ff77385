package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** A plain stand-in for the engine's spawn: its actions together; it lasts as long as the longest. */
public class CCSpawn extends CCAction {
	private final CCAction[] actions;

	protected CCSpawn(CCAction[] actions) {
		super(longest(actions));
		this.actions = actions;
	}

	private static float longest(CCAction[] actions) {
		float max = 0;
		for (CCAction action : actions)
			max = Math.max(max, action.getDuration());
		return max;
	}

	public static CCSpawn actions(CCAction... actions) {
		return new CCSpawn(actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		for (CCAction action : actions)
			action.start(aTarget);
	}

	/**
	 * Each unfinished action gets dt through its own step; the engine's spawn instead hands its
	 * progress to its actions' update.
	 */
	@Override
	public void step(float dt) {
		elapsed += dt;
		for (CCAction action : actions)
			if (target != null && !action.isDone())
				action.step(dt);
	}

	@Override
	public boolean isDone() {
		for (CCAction action : actions)
			if (!action.isDone())
				return false;
		return true;
	}

	@Override
	protected void update(float t) {
	}
}
