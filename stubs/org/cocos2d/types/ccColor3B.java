package org.cocos2d.types;

/** A plain stand-in for the engine's RGB colour, each channel 0..255. */
public class ccColor3B {
	public int r, g, b;

	public static final ccColor3B ccGRAY = ccc3(166, 166, 166);
	public static final ccColor3B ccGREEN = ccc3(0, 255, 0);
	public static final ccColor3B ccRED = ccc3(255, 0, 0);
	public static final ccColor3B ccYELLOW = ccc3(255, 255, 0);

	private ccColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	public static ccColor3B ccc3(int r, int g, int b) {
		return new ccColor3B(r, g, b);
	}
}
