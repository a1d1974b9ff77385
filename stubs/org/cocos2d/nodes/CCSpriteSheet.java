/*
 * No node here, unlike the engine's sprite sheet, a node batching its sprites.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;

/** A plain stand-in for the engine's sprite sheet: only a source image that sprites are cut from. */
public class CCSpriteSheet {
	private final CCTexture2D texture;

	private CCSpriteSheet(CCTexture2D texture) {
		this.texture = texture;
	}

	public static CCSpriteSheet spriteSheet(String name) {
		return new CCSpriteSheet(CCTextureCache.sharedTextureCache().addImage(name));
	}

	CCTexture2D getTexture() {
		return texture;
	}
}
