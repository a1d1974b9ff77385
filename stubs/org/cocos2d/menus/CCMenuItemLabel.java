package org.cocos2d.menus;

/** A plain stand-in for the engine's label menu item: the game only declares fields of this type. */
public class CCMenuItemLabel extends CCMenuItem {
	private CCMenuItemLabel() {
		super(null, null);
	}
}
