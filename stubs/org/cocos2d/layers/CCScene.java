package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

/** A plain stand-in for the engine's scene: the root node the director runs. */
public class CCScene extends CCNode {
	protected CCScene() {
	}

	public static CCScene node() {
		return new CCScene();
	}
}
