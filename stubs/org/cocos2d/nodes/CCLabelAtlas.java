package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * A plain stand-in for the engine's bitmap-font label: holds its string, drawn (in a real engine) with glyphs of
 * itemWidth x itemHeight from the char map image, the first glyph being startChar; it draws nothing.
 */
public class CCLabelAtlas extends CCNode implements CCFadable {
	private final CCTexture2D charMap;
	private final int itemWidth, itemHeight;
	private final char startChar;
	private String string;
	private int opacity = 255;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);

	protected CCLabelAtlas(String string, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		charMap = CCTextureCache.sharedTextureCache().addImage(charMapFile);
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.startChar = startChar;
		setString(string);
	}

	public static CCLabelAtlas label(String string, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		return new CCLabelAtlas(string, charMapFile, itemWidth, itemHeight, startChar);
	}

	public String getString() {
		return string;
	}

	/** The content size follows: one glyph width per character. */
	public void setString(String s) {
		string = s;
		setContentSize(CGSize.make(s.length() * itemWidth, itemHeight));
	}

	@Override
	public int getOpacity() {
		return opacity;
	}

	@Override
	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	public void setColor(ccColor3B c) {
		color = ccColor3B.ccc3(c.r, c.g, c.b);
	}
}
