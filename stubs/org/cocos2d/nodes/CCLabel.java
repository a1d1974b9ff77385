package org.cocos2d.nodes;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

/** A plain stand-in for the engine's text label: holds its string, font and colour; it draws nothing. */
public class CCLabel extends CCNode {
	/**
	 * The text is fixed once the label is made, unlike the engine's label, whose setString
	 * replaces it.
	 */
	private final String string;
	private final String fontName;
	private final float fontSize;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);

	protected CCLabel(String string, String fontName, float fontSize) {
		this.string = string;
		this.fontName = fontName;
		this.fontSize = fontSize;
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
	}

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string, fontName, fontSize);
	}

	public String getString() {
		return string;
	}

	public void setColor(ccColor3B c) {
		color = ccColor3B.ccc3(c.r, c.g, c.b);
	}
}
