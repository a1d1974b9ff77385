package org.cocos2d.types;

/** A plain stand-in for the engine's RGBA colour, each channel 0..255. */
public class ccColor4B {
	public int r, g, b, a;

	private ccColor4B(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public static ccColor4B ccc4(int r, int g, int b, int a) {
		return new ccColor4B(r, g, b, a);
	}
}
