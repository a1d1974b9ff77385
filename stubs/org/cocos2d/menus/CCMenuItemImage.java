package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

/** A plain stand-in for the engine's image menu item: a sprite menu item made from a normal and a selected image. */
public class CCMenuItemImage extends CCMenuItemSprite {
	protected CCMenuItemImage(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(normal, selected, null, target, selector);
	}

	public static CCMenuItemImage item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, target, selector);
	}
}
