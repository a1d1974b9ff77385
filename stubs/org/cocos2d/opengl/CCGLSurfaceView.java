package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * A plain stand-in for the engine's GL view: an Android view that renders nothing; the director it is
 * attached to takes its touch events.
 */
public class CCGLSurfaceView extends GLSurfaceView {
	public CCGLSurfaceView(Context context) {
		super(context);
	}
}
