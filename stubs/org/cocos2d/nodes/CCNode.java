// Stand-in for cocos2d-android's CCNode: scene graph, transforms and actions; draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	// Kept sorted by z, then by insertion.
	final ArrayList<CCNode> children = new ArrayList<CCNode>();
	int zOrder;
	boolean running;
	boolean paused;

	private CCNode parent;
	private CGPoint position = CGPoint.make(0, 0);
	private CGPoint anchorPoint = CGPoint.make(0, 0);
	private CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1;
	private float scaleY = 1;
	private float rotation;
	private boolean visible = true;
	private int opacity = 255;
	private int tag = -1;
	private Object userData;

	public CCNode() {
	}

	/* ---- scene graph ---- */

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		if (child.parent != null) {
			throw new IllegalStateException("child already has a parent");
		}
		child.parent = this;
		insertChild(child, z);
		if (running) {
			child.onEnter();
		}
	}

	public void reorderChild(CCNode child, int z) {
		if (children.remove(child)) {
			insertChild(child, z);
		}
	}

	private void insertChild(CCNode child, int z) {
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	/** A copy of the children, or null when there are none. */
	public List<CCNode> getChildren() {
		return children.isEmpty() ? null : new ArrayList<CCNode>(children);
	}

	public CCNode getParent() {
		return parent;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || child.parent != this) {
			return;
		}
		if (child.running) {
			child.onExit();
		}
		if (cleanup) {
			child.cleanup();
		}
		children.remove(child);
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			removeChild(child, cleanup);
		}
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) {
			parent.removeChild(this, cleanup);
		}
	}

	/* ---- life cycle ---- */

	public void onEnter() {
		// Unlike cocos2d-android, where onEnter also resumes the node's actions and schedule and
		// onExit pauses them, this stub never touches the paused flag.
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnter();
		}
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnterTransitionDidFinish();
		}
	}

	public void onExit() {
		running = false;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onExit();
		}
	}

	/**
	 * Here cleanup only stops actions, because the stub has no scheduler; cocos2d-android's
	 * cleanup also unschedules the node's selectors.
	 */
	public void cleanup() {
		stopAllActions();
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.cleanup();
		}
	}

	public boolean isRunning() {
		return running;
	}

	/* ---- actions ---- */

	public CCAction runAction(CCAction action) {
		action.start(this);
		CCDirector.sharedDirector().actions.add(action);
		return action;
	}

	public void stopAllActions() {
		ArrayList<CCAction> list = CCDirector.sharedDirector().actions;
		for (int i = list.size() - 1; i >= 0; i--) {
			CCAction a = list.get(i);
			if (a.getTarget() == this) {
				list.remove(i);
				a.stop();
			}
		}
	}

	public void pauseSchedulerAndActions() {
		paused = true;
	}

	public void resumeSchedulerAndActions() {
		paused = false;
	}

	/* ---- properties ---- */

	public void setPosition(CGPoint p) {
		position = CGPoint.make(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.make(position.x, position.y);
	}

	public void setAnchorPoint(CGPoint p) {
		anchorPoint = CGPoint.make(p.x, p.y);
	}

	public CGPoint getAnchorPoint() {
		return CGPoint.make(anchorPoint.x, anchorPoint.y);
	}

	public void setContentSize(CGSize s) {
		contentSize = CGSize.make(s.width, s.height);
	}

	public CGSize getContentSize() {
		return CGSize.make(contentSize.width, contentSize.height);
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public float getScale() {
		return scaleX;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleY() {
		return scaleY;
	}

	/** Degrees, clockwise. */
	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setTag(int t) {
		tag = t;
	}

	public int getTag() {
		return tag;
	}

	public void setUserData(Object data) {
		userData = data;
	}

	public Object getUserData() {
		return userData;
	}

	/* ---- transforms ---- */

	// Node space to parent space: translate position, rotate, scale, minus anchor * size.
	private CGPoint toParent(float x, float y) {
		float lx = (x - anchorPoint.x * contentSize.width) * scaleX;
		float ly = (y - anchorPoint.y * contentSize.height) * scaleY;
		double rad = Math.toRadians(rotation);
		float c = (float) Math.cos(rad);
		float s = (float) Math.sin(rad);
		return CGPoint.make(position.x + lx * c + ly * s, position.y - lx * s + ly * c);
	}

	public CGRect getBoundingBox() {
		return enclose(toParent(0, 0), toParent(contentSize.width, 0),
			toParent(0, contentSize.height), toParent(contentSize.width, contentSize.height));
	}

	/** The axis-aligned box around the points. */
	protected static CGRect enclose(CGPoint... p) {
		float minX = p[0].x, maxX = p[0].x, minY = p[0].y, maxY = p[0].y;
		for (CGPoint q : p) {
			minX = Math.min(minX, q.x);
			maxX = Math.max(maxX, q.x);
			minY = Math.min(minY, q.y);
			maxY = Math.max(maxY, q.y);
		}
		return CGRect.make(minX, minY, maxX - minX, maxY - minY);
	}

	public CGPoint convertToWorldSpace(float x, float y) {
		CGPoint p = CGPoint.make(x, y);
		for (CCNode n = this; n != null; n = n.parent) {
			p = n.toParent(p.x, p.y);
		}
		return p;
	}
}
