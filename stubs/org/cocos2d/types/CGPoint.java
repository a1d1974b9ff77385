package org.cocos2d.types;

/** A plain stand-in for the engine's point: a mutable x, y pair (y grows upward); every helper returns a new point. */
public class CGPoint {
	public float x, y;

	private CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CGPoint ccp(float x, float y) {
		return new CGPoint(x, y);
	}

	public static CGPoint make(float x, float y) {
		return ccp(x, y);
	}

	public static CGPoint ccpAdd(CGPoint a, CGPoint b) {
		return ccp(a.x + b.x, a.y + b.y);
	}

	public static CGPoint ccpSub(CGPoint a, CGPoint b) {
		return ccp(a.x - b.x, a.y - b.y);
	}

	public static CGPoint ccpMult(CGPoint p, float f) {
		return ccp(p.x * f, p.y * f);
	}
}
