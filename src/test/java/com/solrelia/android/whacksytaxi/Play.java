/*
 * Helpers shared by the tests for driving the game under Robolectric. start launches
 * WTMainActivity, and idle advances the paused main looper so the game's scheduled updates run.
 * nodes, find and item walk the running cocos2d scene depth first. Touches are built by hand:
 * screenPoint maps a node's middle to GL coordinates, and touch flips y and sends a MotionEvent to
 * the director's GL view, so press, slide and release reach the game as a finger would. music and
 * played read Robolectric shadows of MediaPlayer and SoundPool.
 */
package com.solrelia.android.whacksytaxi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helpers: start the game as the host does, let time pass, find nodes, and tap or hold menu items. */
public final class Play {

	private Play() {
	}

	/** The host's part: media can play. Then the launcher activity is created, started and resumed. */
	public static ActivityController<WTMainActivity> start() {
		// Gives every media source a 10-second length and no preparation delay, so the game's
		// music can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		// setup runs create, start, resume and makes the activity visible.
		return Robolectric.buildActivity(WTMainActivity.class).setup();
	}

	public static void idle(double seconds) {
		// For example, 0.5 runs everything due within 500 ms; parts of a millisecond are dropped
		// by the cast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public static CCNode scene() {
		return CCDirector.sharedDirector().getRunningScene();
	}

	/** Every node of the running scene, parents before children. */
	public static List<CCNode> nodes() {
		List<CCNode> all = new ArrayList<>();
		collect(scene(), all);
		return all;
	}

	/**
	 * Pre-order recursion: a node is added before its children, in child order.
	 */
	private static void collect(CCNode node, List<CCNode> all) {
		all.add(node);
		for (CCNode child : node.getChildren())
			collect(child, all);
	}

	/**
	 * Returns the first instance in pre-order, so an outer layer wins over one nested in it; null
	 * when there is none.
	 */
	public static <T extends CCNode> T find(Class<T> type) {
		for (CCNode node : nodes())
			if (type.isInstance(node))
				return type.cast(node);
		return null;
	}

	/** The shown menu item (in no hidden or zero-width parent) that calls this selector; null when none. */
	public static CCMenuItem item(String selector) {
		// Only items whose whole parent chain is visible count, and the first in scene order wins.
		for (CCNode node : nodes())
			if (node instanceof CCMenuItem && selector.equals(((CCMenuItem) node).getSelector()) && screenPoint(node) != null)
				return (CCMenuItem) node;
		return null;
	}

	/** Taps the shown item with this selector, then lets the menus animate. */
	public static void tap(String selector) {
		CCMenuItem item = item(selector);
		assertNotNull("no item shown for " + selector, item);
		press(item);
		release(item);
		// One second lets menu transitions finish before the next step.
		idle(1);
	}

	/** A finger down on the middle of the node (held until release). */
	public static void press(CCNode node) {
		touch(node, MotionEvent.ACTION_DOWN);
	}

	public static void release(CCNode node) {
		touch(node, MotionEvent.ACTION_UP);
	}

	private static void touch(CCNode node, int action) {
		// GL y grows upward and Android y downward, so y is flipped. For example, at 320 high a GL
		// y of 40 becomes 280.
		CGPoint p = screenPoint(node);
		float height = CCDirector.sharedDirector().winSize().height;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, p.x, height - p.y, 0);
		CCDirector.sharedDirector().getOpenGLView().dispatchTouchEvent(event);
		// The event returns to Android's pool once dispatched.
		event.recycle();
	}

	/** The GL point (y up) over the middle of the node, found by inverting convertToNodeSpace; null when hidden. */
	public static CGPoint screenPoint(CCNode node) {
		// Any invisible node on the way to the root makes the node count as hidden.
		for (CCNode n = node; n != null; n = n.getParent())
			if (!n.getVisible())
				return null;
		// convertToNodeSpace is affine: local = M·world + o. Converting (0,0), (1,0) and (0,1)
		// gives o and M's columns. The 2x2 inverse then solves M·world = middle - o. For example,
		// a node at (100,50) with no scale gives o = (-100,-50). With a content size of 40x20, tx
		// = 20 + 100 = 120 and ty = 10 + 50 = 60, so the point is (120,60).
		CGPoint o = node.convertToNodeSpace(CGPoint.ccp(0, 0));
		CGPoint ex = node.convertToNodeSpace(CGPoint.ccp(1, 0));
		CGPoint ey = node.convertToNodeSpace(CGPoint.ccp(0, 1));
		if (o == null)
			return null;
		float a = ex.x - o.x, b = ey.x - o.x, c = ex.y - o.y, d = ey.y - o.y;
		float tx = node.getContentSize().width / 2 - o.x, ty = node.getContentSize().height / 2 - o.y;
		float det = a * d - b * c;
		return CGPoint.ccp((d * tx - b * ty) / det, (a * ty - c * tx) / det);
	}

	/** Slides the held finger onto the middle of the node (e.g. from the screen onto a driving control). */
	public static void slide(CCNode node) {
		// The finger stays down and moves, so the control under it is held with no new press.
		touch(node, MotionEvent.ACTION_MOVE);
	}

	/** Runs the activity this one started last as Android would: found through the manifest, built from the intent. */
	public static Activity runStarted(Activity from) {
		// Reading the next started intent consumes it, so each started activity is run once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		// The activity is resolved through the package manager from the manifest, instantiated by
		// class name and set up with the intent.
		ResolveInfo target = from.getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity takes " + intent, target);
		try {
			return Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The raw resource of the music WTAudio is playing; 0 when none plays. */
	public static int music() {
		MediaPlayer music = WTMainActivity.mAudio.mGameMusic;
		// The resource id comes from the shadow player; paused or absent music gives 0.
		return music != null && music.isPlaying() ? shadowOf(music).getSourceResId() : 0;
	}

	/** How often the effect has been played so far through the engine's sound pool. */
	public static int played(int effect) throws Exception {
		// Reflection reads SoundEngine's private effectsPool. The shadow pool lists each playback
		// of the given resource id.
		Field pool = SoundEngine.class.getDeclaredField("effectsPool");
		pool.setAccessible(true);
		return shadowOf((SoundPool) pool.get(SoundEngine.sharedEngine())).getResourcePlaybacks(effect).size();
	}
}
