package org.cocos2d.menus;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.nodes.CCFadable;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * A plain stand-in for the engine's menu item: a node anchored at its centre that its menu selects while a finger
 * is on it and activates on release, calling the target's public no-argument method named by the selector.
 */
public class CCMenuItem extends CCNode implements CCFadable {
	private final Object target;
	private final String selector;
	private boolean isEnabled = true, isSelected;
	private int opacity = 255;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
	}

	public String getSelector() {
		return selector;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	/** A disabled item takes no taps. */
	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public void selected() {
		isSelected = true;
	}

	public void unselected() {
		isSelected = false;
	}

	/** Calls the selector on the target. */
	public void activate() {
		if (isEnabled)
			CCCallFunc.action(target, selector).execute();
	}

	@Override
	public int getOpacity() {
		return opacity;
	}

	@Override
	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}
}
