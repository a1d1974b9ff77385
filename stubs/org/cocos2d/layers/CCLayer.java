package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

/** A plain stand-in for the engine's layer: a node that, once touch-enabled, gets each touch down. */
public class CCLayer extends CCNode {
	private boolean isTouchEnabled;

	public CCLayer() {
	}

	public static CCLayer node() {
		return new CCLayer();
	}

	public void setIsTouchEnabled(boolean enabled) {
		isTouchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled;
	}

	/** Called by the director with each touch down (after the menus had it) while touches are enabled. */
	public boolean ccTouchesBegan(MotionEvent event) {
		// Only touch downs reach layers here; the engine also delivers moves, releases and
		// cancels.
		return false;
	}
}
