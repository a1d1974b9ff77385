package org.cocos2d.opengl;

/** A plain stand-in for the engine's texture: an image's name and its pixel size; no pixels, no GL. */
public class CCTexture2D {
	private final String name;
	private final int width, height;

	public CCTexture2D(String name, int width, int height) {
		this.name = name;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
