package org.cocos2d.nodes;

/** A plain stand-in for the engine's opacity protocol: a node with an opacity 0..255, which the fade actions change. */
public interface CCFadable {
	int getOpacity();

	void setOpacity(int opacity);
}
