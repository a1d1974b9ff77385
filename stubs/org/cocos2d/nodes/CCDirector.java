package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A plain stand-in for the engine's director: runs one scene at a time on the main looper, ticking every
 * animation interval (timers and actions of the running nodes by the elapsed time, then visit(null) of the
 * scene), and hands the GL view's touches to the scene's menus and touch-enabled layers; it draws nothing.
 */
public class CCDirector {
	private static CCDirector sharedDirector;

	private CCGLSurfaceView openGLView;
	private Handler handler;
	private final Runnable frame = this::drawFrame;
	private float animationInterval = 1.0f / 60;
	private boolean paused;
	private long lastFrameTime;
	private CCScene runningScene, nextScene;
	private float transitionTimeLeft;
	/** The menu that took each pointer, by pointer id. */
	private final Map<Integer, CCMenu> touchOwners = new HashMap<>();

	public static CCDirector sharedDirector() {
		if (sharedDirector == null)
			sharedDirector = new CCDirector();
		return sharedDirector;
	}

	/** Takes the view's touches; its context is the activity. Starts over with no scene. */
	public void attachInView(CCGLSurfaceView view) {
		if (handler != null)
			handler.removeCallbacks(frame);
		openGLView = view;
		// Frames run on the main looper here; the engine ticks and draws on the GL view's render
		// thread instead.
		handler = new Handler(Looper.getMainLooper());
		runningScene = nextScene = null;
		paused = false;
		touchOwners.clear();
		view.setOnTouchListener((v, event) -> {
			dispatchTouch(event);
			return true;
		});
	}

	public CCGLSurfaceView getOpenGLView() {
		return openGLView;
	}

	public Activity getActivity() {
		return (Activity) openGLView.getContext();
	}

	/** The view's size once laid out, else the display size of its context. */
	public CGSize winSize() {
		if (openGLView.getWidth() > 0 && openGLView.getHeight() > 0)
			return CGSize.make(openGLView.getWidth(), openGLView.getHeight());
		DisplayMetrics metrics = openGLView.getContext().getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	/** The activity's own orientation applies; nothing to do here. */
	public void setDeviceOrientation(int orientation) {
	}

	public void setAnimationInterval(float seconds) {
		animationInterval = seconds;
	}

	/** Nothing is drawn, so there is no counter to show. */
	public void setDisplayFPS(boolean show) {
	}

	/** The scene that gets the frames and touches; during a transition, still the old one. */
	public CCScene getRunningScene() {
		return runningScene;
	}

	/** Runs the scene now; a scene already running exits with cleanup. */
	public void runWithScene(CCScene scene) {
		if (runningScene != null)
			exit(runningScene);
		nextScene = null;
		runningScene = scene;
		scene.onEnter();
		startFrames();
	}

	/** The old scene runs on for the transition's duration (none without one), then exits with cleanup. */
	public void replaceScene(CCScene scene) {
		if (runningScene == null) {
			runWithScene(scene instanceof CCFadeTransition ? ((CCFadeTransition) scene).getInScene() : scene);
			return;
		}
		if (scene instanceof CCFadeTransition) {
			// Only the in scene is kept and no fade is drawn; in the engine the transition itself
			// becomes the running scene and fades between both.
			nextScene = ((CCFadeTransition) scene).getInScene();
			transitionTimeLeft = ((CCFadeTransition) scene).getDuration();
		} else {
			nextScene = scene;
			transitionTimeLeft = 0;
		}
	}

	public void pause() {
		// Frames stop entirely here; the engine keeps drawing at a slow interval while paused and
		// only halts the scheduler.
		paused = true;
		handler.removeCallbacks(frame);
	}

	public void resume() {
		paused = false;
		startFrames();
	}

	/** The running scene exits with cleanup and the frames stop. */
	public void end() {
		handler.removeCallbacks(frame);
		if (runningScene != null)
			exit(runningScene);
		runningScene = nextScene = null;
		touchOwners.clear();
	}

	private void exit(CCScene scene) {
		scene.onExit();
		scene.cleanup();
	}

	private void startFrames() {
		if (paused || runningScene == null)
			return;
		handler.removeCallbacks(frame);
		lastFrameTime = SystemClock.uptimeMillis();
		handler.postDelayed(frame, frameDelay());
	}

	private long frameDelay() {
		return Math.max(1, Math.round(animationInterval * 1000));
	}

	private void drawFrame() {
		handler.postDelayed(frame, frameDelay());
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		if (nextScene != null && (transitionTimeLeft -= dt) <= 0) {
			CCScene scene = nextScene;
			nextScene = null;
			exit(runningScene);
			runningScene = scene;
			scene.onEnter();
		}
		((CCNode) runningScene).tick(dt);
		if (runningScene != null)
			runningScene.visit(null);
	}

	// touches

	/**
	 * A touch down goes to the menus front to back until one has an item under it, then to every touch-enabled
	 * layer; moves and the release go to the menu that took the pointer (a move of a pointer no menu took is
	 * offered to the menus again).
	 */
	private void dispatchTouch(MotionEvent event) {
		// No scene takes touches while a transition hands over.
		if (runningScene == null || nextScene != null)
			return;
		int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchOwners.clear();
			// fall through
		case MotionEvent.ACTION_POINTER_DOWN: {
			int id = event.getPointerId(index);
			List<CCMenu> menus = new ArrayList<>();
			List<CCLayer> layers = new ArrayList<>();
			collect(runningScene, menus, layers);
			for (CCMenu menu : menus)
				if (menu.ccTouchBegan(id, toGL(event, index))) {
					touchOwners.put(id, menu);
					break;
				}
			// Layers get every touch down, whether or not a menu took it; in the engine a menu
			// swallows the touches it claims, so layers miss those.
			for (CCLayer layer : layers)
				layer.ccTouchesBegan(event);
			break;
		}
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				int id = event.getPointerId(i);
				CCMenu owner = touchOwners.get(id);
				if (owner != null) {
					owner.ccTouchMoved(id, toGL(event, i));
					continue;
				}
				List<CCMenu> menus = new ArrayList<>();
				collect(runningScene, menus, new ArrayList<>());
				for (CCMenu menu : menus)
					if (menu.ccTouchMoved(id, toGL(event, i))) {
						touchOwners.put(id, menu);
						break;
					}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP: {
			int id = event.getPointerId(index);
			CCMenu owner = touchOwners.remove(id);
			if (owner != null)
				owner.ccTouchEnded(id, toGL(event, index));
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			for (Map.Entry<Integer, CCMenu> owner : touchOwners.entrySet())
				owner.getValue().ccTouchCancelled(owner.getKey());
			touchOwners.clear();
			break;
		default:
			break;
		}
	}

	/** Android coordinates (y down) to GL coordinates (y up). */
	private CGPoint toGL(MotionEvent event, int index) {
		return CGPoint.ccp(event.getX(index), winSize().height - event.getY(index));
	}

	/** Menus and touch-enabled layers under the node, front to back: higher z and later-added first. */
	private void collect(CCNode node, List<CCMenu> menus, List<CCLayer> layers) {
		List<CCNode> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--)
			if (children.get(i).getZOrder() >= 0)
				collect(children.get(i), menus, layers);
		if (node instanceof CCMenu)
			menus.add((CCMenu) node);
		else if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			layers.add((CCLayer) node);
		for (int i = children.size() - 1; i >= 0; i--)
			if (children.get(i).getZOrder() < 0)
				collect(children.get(i), menus, layers);
	}
}
