package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** A plain stand-in for the engine's sequence: its actions one after another; it lasts their total. */
public class CCSequence extends CCAction {
	private final CCAction[] actions;
	private int current;

	protected CCSequence(CCAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(CCAction[] actions) {
		float sum = 0;
		for (CCAction action : actions)
			sum += action.getDuration();
		return sum;
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		current = 0;
		actions[0].start(aTarget);
	}

	/** Time left over when one action ends goes to the next. */
	@Override
	public void step(float dt) {
		elapsed += dt;
		CCAction action = actions[current];
		action.step(dt);
		while (target != null && action.isDone() && current < actions.length - 1) {
			float left = action.getElapsed() - action.getDuration();
			action = actions[++current];
			action.start(target);
			action.step(left);
		}
	}

	@Override
	public boolean isDone() {
		return current == actions.length - 1 && actions[current].isDone();
	}

	@Override
	protected void update(float t) {
	}
}
