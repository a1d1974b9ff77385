package org.cocos2d.types;

/** A plain stand-in for the engine's RGBA colour, each channel 0..1. */
public class ccColor4F {
	public float r, g, b, a;

	private ccColor4F(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public static ccColor4F ccc4FFromccc4B(ccColor4B c) {
		return new ccColor4F(c.r / 255f, c.g / 255f, c.b / 255f, c.a / 255f);
	}
}
