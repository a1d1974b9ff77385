package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import android.graphics.BitmapFactory;

import org.cocos2d.opengl.CCTexture2D;

/**
 * A plain stand-in for the engine's texture cache: reads each image's pixel size once from the app's assets
 * (through the director's view) and keeps it by name; a missing file fails with its name.
 */
public class CCTextureCache {
	private static CCTextureCache sharedCache;
	private final Map<String, CCTexture2D> textures = new HashMap<>();

	public static CCTextureCache sharedTextureCache() {
		if (sharedCache == null)
			sharedCache = new CCTextureCache();
		return sharedCache;
	}

	public CCTexture2D addImage(String name) {
		CCTexture2D texture = textures.get(name);
		if (texture != null)
			return texture;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the image header's size is read, unlike the engine's cache, which loads the pixels
		// into an OpenGL texture.
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getOpenGLView().getContext().getAssets().open(name)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + name + " in the assets", e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0)
			throw new IllegalStateException("cannot read the size of image " + name);
		texture = new CCTexture2D(name, options.outWidth, options.outHeight);
		textures.put(name, texture);
		return texture;
	}
}
