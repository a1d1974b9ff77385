package org.cocos2d.types;

/** A plain stand-in for the engine's size: a width, height pair in pixels. */
public class CGSize {
	public float width, height;

	private CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static CGSize make(float width, float height) {
		return new CGSize(width, height);
	}
}
