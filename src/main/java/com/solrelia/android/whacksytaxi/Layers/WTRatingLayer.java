/*
 * Holds a reference to the main menu layer that created it and adds no content or behaviour of its
 * own.
 */
package com.solrelia.android.whacksytaxi.Layers;

import org.cocos2d.layers.CCLayer;

public class WTRatingLayer extends CCLayer {
	WTMainMenuLayer parentLayer;

	//Static constructor for the Cocos2d Engine
	public static WTRatingLayer layer(WTMainMenuLayer pLayer)
	{
        return new WTRatingLayer(pLayer);
	}

	protected WTRatingLayer(WTMainMenuLayer pLayer) {
		parentLayer = pLayer;
	}
}
