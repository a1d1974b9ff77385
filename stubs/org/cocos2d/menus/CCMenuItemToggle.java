package org.cocos2d.menus;

import org.cocos2d.types.CGPoint;

/**
 * A plain stand-in for the engine's toggle menu item: shows one of its sub-items (its children) at a time; each
 * activation shows the next one and calls the toggle's own selector once (never the sub-items').
 */
public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] subItems;
	private int selectedIndex;

	protected CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
		super(target, selector);
		subItems = items;
		for (CCMenuItem item : items) {
			item.setAnchorPoint(CGPoint.ccp(0, 0));
			item.setPosition(0, 0);
			addChild(item);
		}
		show(0);
	}

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	public void setSelectedIndex(int index) {
		show(index);
	}

	@Override
	public void selected() {
		super.selected();
		subItems[selectedIndex].selected();
	}

	@Override
	public void unselected() {
		super.unselected();
		subItems[selectedIndex].unselected();
	}

	@Override
	public void setIsEnabled(boolean enabled) {
		super.setIsEnabled(enabled);
		for (CCMenuItem item : subItems)
			item.setIsEnabled(enabled);
	}

	@Override
	public void setOpacity(int opacity) {
		super.setOpacity(opacity);
		for (CCMenuItem item : subItems)
			item.setOpacity(opacity);
	}

	@Override
	public void activate() {
		if (!isEnabled())
			return;
		show((selectedIndex + 1) % subItems.length);
		super.activate();
	}

	private void show(int index) {
		selectedIndex = index;
		for (int i = 0; i < subItems.length; i++)
			subItems[i].setVisible(i == index);
		setContentSize(subItems[index].getContentSize());
	}
}
