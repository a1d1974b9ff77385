package org.cocos2d.nodes;

import android.graphics.Bitmap;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * A plain stand-in for the engine's sprite: a rectangle of an image (its content size is the rectangle's),
 * anchored at its centre, with an opacity and a tint; it draws nothing.
 */
public class CCSprite extends CCNode implements CCFadable {
	private final CCTexture2D texture;
	private int opacity = 255;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);

	protected CCSprite(CCTexture2D texture, CGRect rect) {
		this.texture = texture;
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		setTextureRect(rect);
	}

	/** The whole image file from the assets. */
	public static CCSprite sprite(String name) {
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(name);
		return new CCSprite(texture, CGRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	/** The rect is x, y, width, height in pixels of the image. */
	public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
		return new CCSprite(texture, rect);
	}

	public static CCSprite sprite(CCSpriteSheet sheet, CGRect rect) {
		return new CCSprite(sheet.getTexture(), rect);
	}

	public static CCSprite sprite(Bitmap bitmap, String name) {
		// Only the bitmap's size is kept; its pixels are ignored, unlike the engine, which makes a
		// texture of them.
		return new CCSprite(new CCTexture2D(name, bitmap.getWidth(), bitmap.getHeight()), CGRect.make(0, 0, bitmap.getWidth(), bitmap.getHeight()));
	}

	/** Shows another rectangle of the image; the content size becomes the rectangle's. */
	public void setTextureRect(CGRect rect) {
		// The rect's origin is ignored, unlike the engine's sprite, which uses it to pick the
		// shown region of the image.
		setContentSize(CGSize.make(rect.size.width, rect.size.height));
	}

	@Override
	public int getOpacity() {
		return opacity;
	}

	@Override
	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	/** A copy of the tint. */
	public ccColor3B getColor() {
		return ccColor3B.ccc3(color.r, color.g, color.b);
	}

	public void setColor(ccColor3B c) {
		color = ccColor3B.ccc3(c.r, c.g, c.b);
	}
}
