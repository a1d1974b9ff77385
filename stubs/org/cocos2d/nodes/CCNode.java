package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * A plain stand-in for the engine's scene-graph node: children by z order and tag, the node's transform, its
 * timers and actions (run by the director while the node is in the running scene); it draws nothing.
 */
public class CCNode {
	/** The tag of a child added without one; the game's own tags start at 0. */
	private static final int NO_TAG = -1;

	private final List<CCNode> children = new ArrayList<>();
	private final List<CCAction> actions = new ArrayList<>();
	private final List<Timer> timers = new ArrayList<>();
	private CCNode parent;
	private int tag = NO_TAG;
	private int zOrder;
	private CGPoint position = CGPoint.ccp(0, 0);
	private CGPoint anchorPoint = CGPoint.ccp(0, 0);
	private CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1, scaleY = 1, rotation;
	private boolean visible = true, running;

	/** A selector called by name every interval. */
	private static class Timer {
		final String selector;
		final Method method;
		final float interval;
		float elapsed;

		Timer(String selector, Method method, float interval) {
			this.selector = selector;
			this.method = method;
			this.interval = interval;
		}
	}

	protected CCNode() {
	}

	// children

	public void addChild(CCNode child) {
		addChild(child, 0, NO_TAG);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, NO_TAG);
	}

	/** Equal z: the later child draws on top. */
	public void addChild(CCNode child, int z, int aTag) {
		if (child == null)
			throw new IllegalArgumentException("addChild: child is null");
		if (child.parent != null)
			throw new IllegalStateException("addChild: " + child.getClass().getName() + " already has a parent");
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		children.add(i, child);
		child.zOrder = z;
		child.tag = aTag;
		child.parent = this;
		if (running)
			child.onEnter();
	}

	/** Null when no child has the tag. */
	public CCNode getChild(int aTag) {
		for (CCNode child : children)
			if (child.tag == aTag)
				return child;
		return null;
	}

	/** Children in drawing order: by z, then by order of adding. */
	public List<CCNode> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public CCNode getParent() {
		return parent;
	}

	/** A child of another node, or null, is ignored. Cleanup stops the child's actions and timers. */
	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || child.parent != this)
			return;
		if (running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		children.remove(child);
		child.parent = null;
	}

	public void removeChild(int aTag, boolean cleanup) {
		removeChild(getChild(aTag), cleanup);
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<>(children))
			removeChild(child, cleanup);
	}

	public int getTag() {
		return tag;
	}

	public int getZOrder() {
		return zOrder;
	}

	// transform

	/** A copy of the position. */
	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = CGPoint.ccp(p.x, p.y);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setContentSize(CGSize size) {
		contentSize = CGSize.make(size.width, size.height);
	}

	/** The X scale (the game reads it only where both scales are equal). */
	public float getScale() {
		return scaleX;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	/** Degrees, clockwise. */
	public float getRotation() {
		return rotation;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	/**
	 * The point (in the running scene's coordinates) in this node's own coordinates, measured from its
	 * lower-left corner; null when a zero scale on the way flattens the node.
	 */
	public CGPoint convertToNodeSpace(CGPoint scenePoint) {
		CGPoint p = parent == null ? CGPoint.ccp(scenePoint.x, scenePoint.y) : parent.convertToNodeSpace(scenePoint);
		if (p == null || scaleX == 0 || scaleY == 0)
			return null;
		float x = p.x - position.x, y = p.y - position.y;
		double a = Math.toRadians(rotation);
		float rx = (float) (x * Math.cos(a) - y * Math.sin(a)), ry = (float) (x * Math.sin(a) + y * Math.cos(a));
		return CGPoint.ccp(rx / scaleX + anchorPoint.x * contentSize.width, ry / scaleY + anchorPoint.y * contentSize.height);
	}

	// life cycle

	public boolean isRunning() {
		return running;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<>(children))
			child.onEnter();
	}

	public void onExit() {
		for (CCNode child : new ArrayList<>(children))
			child.onExit();
		running = false;
	}

	/** Stops the actions and timers of this node and its children. */
	public void cleanup() {
		stopAllActions();
		timers.clear();
		for (CCNode child : new ArrayList<>(children))
			child.cleanup();
	}

	/** Called by the director every frame on the running scene; visits the visible children in z order. */
	public void visit(GL10 gl) {
		if (!visible)
			return;
		// This only recurses, unlike the engine's visit, which also applies the node's transform
		// and draws the children of negative z, then the node itself, then the other children.
		for (CCNode child : new ArrayList<>(children))
			child.visit(gl);
	}

	// actions

	/** One action instance runs on one node: running it here takes it off any other node. */
	public void runAction(CCAction action) {
		CCNode old = action.getTarget();
		if (old != null)
			old.actions.remove(action);
		action.start(this);
		actions.add(action);
	}

	public void stopAllActions() {
		for (CCAction action : actions)
			action.stop();
		actions.clear();
	}

	public int numberOfRunningActions() {
		return actions.size();
	}

	// timers

	/** Calls the public method selector(float dt) every interval seconds, the first time one interval from now. */
	public void schedule(String selector, float interval) {
		Method method;
		try {
			method = getClass().getMethod(selector, float.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(getClass().getName() + " has no public method " + selector + "(float)", e);
		}
		unschedule(selector);
		timers.add(new Timer(selector, method, interval));
	}

	public void unschedule(String selector) {
		for (Timer timer : new ArrayList<>(timers))
			if (timer.selector.equals(selector))
				timers.remove(timer);
	}

	/** Advances the timers and actions of this node and its running children by dt seconds. */
	void tick(float dt) {
		// This stands in for the engine's scheduler and action manager. A node that is not running
		// advances nothing, much as the engine pauses the timers and actions of a node that has
		// left the running scene.
		for (Timer timer : new ArrayList<>(timers)) {
			if (!running || !timers.contains(timer))
				continue;
			timer.elapsed += dt;
			if (timer.elapsed >= timer.interval) {
				float fired = timer.elapsed;
				timer.elapsed = timer.elapsed - timer.interval >= timer.interval ? 0 : timer.elapsed - timer.interval;
				invoke(timer.method, this, fired);
			}
		}
		for (CCAction action : new ArrayList<>(actions)) {
			if (!running || !actions.contains(action))
				continue;
			action.step(dt);
			if (action.isDone() && actions.remove(action))
				action.stop();
		}
		for (CCNode child : new ArrayList<>(children))
			if (child.running && child.parent == this)
				child.tick(dt);
	}

	/** Calls a selector's method on its target, passing on what the method throws. */
	public static void invoke(Method method, Object target, Object... args) {
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException("cannot call " + method, e);
		}
	}
}
