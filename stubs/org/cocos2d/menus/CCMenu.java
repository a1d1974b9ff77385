package org.cocos2d.menus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * A plain stand-in for the engine's menu: a layer of menu items that takes its own touches (from the director,
 * per pointer): a touch down on a shown, enabled item selects it while the finger stays on it, and the release
 * over it calls the item's selector.
 */
public class CCMenu extends CCLayer {
	/** The item under each pointer this menu took (null while off every item), by pointer id. */
	private final Map<Integer, CCMenuItem> touches = new HashMap<>();

	protected CCMenu(CCMenuItem... items) {
		setIsTouchEnabled(true);
		for (CCMenuItem item : items)
			addChild(item);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	/** Takes the pointer when it goes down on an item. Location in GL coordinates. */
	public boolean ccTouchBegan(int pointerId, CGPoint location) {
		if (!isTouchEnabled() || !isRunning())
			return false;
		CCMenuItem item = itemForTouch(location);
		if (item == null)
			return false;
		item.selected();
		// Each pointer is tracked on its own, so two fingers can hold two items; the engine's menu
		// tracks one touch at a time.
		touches.put(pointerId, item);
		return true;
	}

	/** Follows a pointer this menu took from item to item; returns whether the menu has the pointer. */
	public boolean ccTouchMoved(int pointerId, CGPoint location) {
		if (!touches.containsKey(pointerId))
			return false;
		CCMenuItem old = touches.get(pointerId), item = itemForTouch(location);
		if (item != old) {
			if (old != null)
				old.unselected();
			if (item != null)
				item.selected();
			touches.put(pointerId, item);
		}
		return true;
	}

	/** The release over an item calls its selector. */
	public void ccTouchEnded(int pointerId, CGPoint location) {
		CCMenuItem item = touches.remove(pointerId);
		if (item != null) {
			item.unselected();
			item.activate();
		}
	}

	public void ccTouchCancelled(int pointerId) {
		CCMenuItem item = touches.remove(pointerId);
		if (item != null)
			item.unselected();
	}

	@Override
	public void onExit() {
		for (Integer pointerId : new ArrayList<>(touches.keySet()))
			ccTouchCancelled(pointerId);
		super.onExit();
	}

	/**
	 * The front-most enabled item under the location whose whole parent chain is visible; the hit test goes
	 * through every parent's position, anchor, scale and rotation, so a zero scale takes no taps.
	 */
	protected CCMenuItem itemForTouch(CGPoint location) {
		List<CCNode> children = getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			if (!(children.get(i) instanceof CCMenuItem))
				continue;
			CCMenuItem item = (CCMenuItem) children.get(i);
			if (!item.isEnabled() || !shown(item))
				continue;
			CGPoint p = item.convertToNodeSpace(location);
			if (p != null && p.x >= 0 && p.y >= 0 && p.x <= item.getContentSize().width && p.y <= item.getContentSize().height)
				return item;
		}
		return null;
	}

	private static boolean shown(CCNode node) {
		for (; node != null; node = node.getParent())
			if (!node.getVisible())
				return false;
		return true;
	}
}
