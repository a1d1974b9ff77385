/*
 * A CCMenu subclass whose only change is in touch moves: a move that the normal menu handling
 * rejects is retried as a touch-down at the new point.
 */
package com.solrelia.android.whacksytaxi.Layers;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.types.CGPoint;

/**
 * Menu for the held driving controls. An item stays selected while a finger is on it (the game
 * polls isSelected every tick) and its selector runs on release. Unlike a plain CCMenu, a finger
 * that went down elsewhere and slides onto an item selects it too, as if it had pressed there.
 */
public class CCMenuOnEnterResponder extends CCMenu {

	/**
	 * Static factory in the style of CCMenu.menu that returns this subclass.
	 */
	public static CCMenuOnEnterResponder menu(CCMenuItem... items)
	{
		return new CCMenuOnEnterResponder(items);
	}

	protected CCMenuOnEnterResponder(CCMenuItem... items) {
		super(items);
	}

	// A finger no menu has taken yet is picked up by the item it enters.
	@Override
	public boolean ccTouchMoved(int pointerId, CGPoint location) {
		// The short-circuit tries ccTouchBegan only when the normal move handling returns false,
		// so a finger that is already tracked keeps its item.
		return super.ccTouchMoved(pointerId, location) || ccTouchBegan(pointerId, location);
	}
}
