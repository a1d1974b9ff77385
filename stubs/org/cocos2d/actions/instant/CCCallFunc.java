package org.cocos2d.actions.instant;

import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

/** A plain stand-in for the engine's call action: calls the public no-argument method named by the selector. */
public class CCCallFunc extends CCAction {
	private final Object callTarget;
	private final String selector;

	protected CCCallFunc(Object callTarget, String selector) {
		super(0);
		this.callTarget = callTarget;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	protected void update(float t) {
		execute();
	}

	/** Calls the method now; a name that does not resolve to a public method fails. */
	public void execute() {
		Method method;
		try {
			// Looked up on each call, throwing if missing; the engine resolves it once at creation
			// and only prints the error.
			method = callTarget.getClass().getMethod(selector);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(callTarget.getClass().getName() + " has no public method " + selector + "()", e);
		}
		CCNode.invoke(method, callTarget);
	}
}
