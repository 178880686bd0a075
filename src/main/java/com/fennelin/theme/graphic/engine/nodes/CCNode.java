package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.engine.actions.CCActionManager;
import com.fennelin.theme.graphic.engine.actions.CCScheduler;
import com.fennelin.theme.graphic.engine.actions.UpdateCallback;
import com.fennelin.theme.graphic.engine.actions.base.CCAction;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.engine.protocols.CCRGBAProtocol;
import com.fennelin.theme.graphic.engine.types.CGPoint;
import com.fennelin.theme.graphic.engine.types.CGRect;
import com.fennelin.theme.graphic.engine.types.CGSize;
import com.fennelin.theme.graphic.engine.types.ccColor3B;
import com.fennelin.theme.graphic.node.GNode;
import com.fennelin.theme.graphic.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A CCNode is the main element. Anything that gets drawn or contains things that get drawn is
 * a CCNode.
 * <p>
 * The main features of a CCNode are:
 * <ul><li> They can contain other CCNode nodes (addChild, getChild, removeChild, etc)</li>
 * <li> They can schedule periodic callback (schedule, unschedule, etc)</li>
 * <li> They can execute actions (runAction, stopAction, etc)</li></ul>
 * <p>
 * Features of CCNode:
 * <ul><li> position</li>
 *  <li> scale (x, y)</li>
 *  <li> rotation (in degrees)</li>
 *  <li> skew</li>
 *  <li> size</li>
 *  <li> visible</li>
 *  <li> z-order</li>
 * </ul>
 * <p>
 * Transformations are accumulated from the parent into {@link Transfromer} before drawing.
 */
public class CCNode extends GNode implements CCRGBAProtocol {

	public static final int kCCNodeTagInvalid = -1;
	
	private static final String ON_TOUCH_TAG = "ontouch ";
	
	// User data pointer.
	private Object userData;
	
	public Transfromer transfromer = new Transfromer();

	/**
	 * Compare zOrder of nodes.
	 */
	private static Comparator<CCNode> zOrderComparator = new Comparator<CCNode>() {
		@Override
		public int compare(CCNode o1, CCNode o2) {
			// Ascending zOrder. insertChild's binary search and visit's early break both rely on
			// children_ staying sorted by this order.
			return o1.zOrder_ - o2.zOrder_;
		}
	};
	public Paint boundingPaint;
	public boolean drawBoundingRect;

	public Paint getPaint() {
		// A copy, so changes to it do not affect this node. getPaintRef returns the live paint.
		return new Paint(paint);
	}

	public Paint getPaintRef() {
		return paint;
	}

	public void setPaint(Paint paint) {
		this.paint = paint;
	}
	
	public Transfromer getTransfromer() {
		return transfromer;
	}
	
	public void setBoundingPaint(Paint boundingPaint) {
		this.boundingPaint = boundingPaint;
	}

	public Paint getBoundingPaint() {
		return boundingPaint;
	}

	public void drawBoundingRect(boolean drawBoundingRect) {
		this.drawBoundingRect = drawBoundingRect;
	}
	
	/** The position of the node relative to its parent. */
	protected CGPoint position_ = CGPoint.ccp(0.0f, 0.0f);
	protected CGPoint startPosition_ = CGPoint.ccp(0.0f, 0.0f);
	protected boolean visible_;

	/** The rotation (angle) of the node in degrees. 0 is the default rotation angle. */
	protected float rotation_ = 0.0f;

	/** The scale factor of the node. 1.0 is the default scale factor. */
	protected float scaleY_ = 1.0f;
	protected float scaleX_ = 1.0f;

	/**
	 * The skew of the node.
	 */
	public float skewY_ = 0f;
	public float skewX_ = 0f;

	/** Whether or not the node needs to be flipped horizontally. */
	public boolean flipX_ = false;

	/** Whether or not the node needs to be flipped vertically. */
	public boolean flipY_ = false;

	/** Opacity: conforms to CCRGBAProtocol protocol */
	int opacity_ = 255;

	/** Color: conforms to CCRGBAProtocol protocol */
	ccColor3B color_ = new ccColor3B(ccColor3B.ccWHITE);

	/** The size in pixels of the node. */
	protected CGSize contentSize_;
	protected CGRect boundingBox = new CGRect();
	
	// z-order value
	private int zOrder_;
	protected CCNode parent_;

	// whether or not the node is running
	private boolean isRunning_ = false;
	// Array of children (lazy alloc)
	protected List<CCNode> children_;

	// a tag. any number you want. It is used for your convenience.
	private int tag_;

	public CCNode(Context context) {
		this(context, null, null);
	}
	
	
	public CCNode(Context context, BaseBitmapDecoder resDecoder, BaseDimenSize sizeDecoder) {
		super(context, resDecoder, sizeDecoder);
		// The transform starts from the defaults. position_ is copied so that the two points never
		// share one object.
		transfromer.rotation_ = rotation_;
		transfromer.scaleX_ = scaleX_;
		transfromer.scaleY_ = scaleY_;
		transfromer.skewX_ = skewX_;
		transfromer.skewY_ = skewY_;
		transfromer.position_ = CGPoint.ccp(position_.x, position_.y);
		transfromer.size = CGSize.zero();
		contentSize_ = CGSize.zero();
		zOrder_ = 0;
		visible_ = true;
		tag_ = kCCNodeTagInvalid;
		children_ = null;
		userData = null;
	}

	@Override
	public void release() {
		// Pauses via onExit, then stops actions and schedules for the whole subtree via cleanup.
		isRunning_ = false;
		onExit();
		cleanup();
		ctx = null;
	}

	/**
	 * setContentSize
	 * @param size
	 */
	public void setContentSize(CGSize size) {
		setContentSize(size.width, size.height);
	}
	/**
	 * setContentSize
	 * @param width
	 * @param height
	 */
	public void setContentSize(float width, float height) {
		contentSize_.set(width, height);
	}
	/**
	 * getContentSize
	 * @return a copy of the content size
	 */
	public CGSize getContentSize() {
		// A copy; mutate through getContentSizeRef or setContentSize instead.
		return CGSize.make(contentSize_.width, contentSize_.height);
	}
	/**
	 * getContentSizeRef
	 * @return the content size itself
	 */
	public CGSize getContentSizeRef() {
		return contentSize_;
	}
	
	/**
	 * getBoundingBox
	 * @return the bounding box, scaled around the center once the node has been transformed
	 */
	public CGRect getBoundingBox() {
		// A node whose transformed x is exactly 0 is treated as not yet transformed. It gets its
		// local position and unscaled content size, even when its true absolute x is 0.
		if (transfromer.position_.x == 0) {
			boundingBox.set(position_.x, position_.y, contentSize_.width, contentSize_.height);
			return boundingBox;
		}
		// Scales around the center of the transformed rectangle. For example, with size 100x50,
		// transformed position (10,20) and scale (2,1), the center is (60,45) and the box is
		// (-40,20,200,50).
		float cX = transfromer.position_.x + contentSize_.width / 2;
		float cY = transfromer.position_.y + contentSize_.height / 2;
		float left = cX - (contentSize_.width * transfromer.scaleX_) / 2;
		float right = left + contentSize_.width * transfromer.scaleX_;
		float top = cY - (contentSize_.height * transfromer.scaleY_) / 2;
		float bottom = top + contentSize_.height * transfromer.scaleY_;
		boundingBox.set(left, top, right - left, bottom - top);
		return boundingBox;
	}

	/**
	 * Position (x,y) of the node relative to its parent.
	 */
	public CGPoint getPosition() {
		return CGPoint.make(position_.x, position_.y);
	}

	public CGPoint getPositionRef() {
		return position_;
	}

	public float getPositionBottomY() {
		return this.position_.y + contentSize_.height;
	}

	public float getPositionRightX() {
		return this.position_.x + contentSize_.width;
	}

	public float getRightX() {
		return this.position_.x + contentSize_.width;
	}

	public CGPoint getAbsolutePos() {
		return transfromer.position_;
	}
	
	public CGPoint getAbsolutePosBeforeDraw() {
		CCNode parent = getParent();
		// Sums local positions up the parent chain without needing a draw. getAbsolutePos returns
		// only what the last transform stored.
		float x = position_.x + (parent != null ? parent.getAbsolutePosBeforeDraw().x : 0);
		float y = position_.y + (parent != null ? parent.getAbsolutePosBeforeDraw().y : 0);
		return CGPoint.ccp(x, y);
	}

	public void setPositionCenterX(float centreParentWidth, float y) {
		// For example, a parent width of 320 and a content width of 100 give x = 110. The value is
		// also stored as the start position.
		this.setStartPosition((centreParentWidth - contentSize_.width) / 2, y);
	}

	public void setPositionCenter(float parentWidth, float parentHeight) {
		this.setStartPosition((parentWidth - contentSize_.width) / 2, (parentHeight - contentSize_.height) / 2);
	}

	public void setPosition(CGPoint newPosition) {
		setPosition(newPosition.x, newPosition.y);
	}

	public void setStartPosition(float x, float y) {
		// Recorded so that resetPosition can restore it later.
		startPosition_.set(x, y);
		setPosition(x, y);
	}

	public CGPoint getStartPositionRef() {
		return startPosition_;
	}

	public void setPosition(float x, float y) {
		position_.set(x, y);
	}

	public void resetPosition() {
		position_.set(startPosition_);
	}

	/** If true, the node will be visible. Default value: true. */
	public boolean getVisible() {
		return visible_;
	}

	public void setVisible(boolean visible) {
		visible_ = visible;
	}

	public CCNode getParent() {
		return parent_;
	}

	public void setParent(CCNode parent) {
		parent_ = parent;
	}

	/**
	 * A tag used to identify the node easily.
	 */
	public int getTag() {
		return tag_;
	}

	public void setTag(int tag) {
		tag_ = tag;
	}

	/**
	 * The z order of the node relative to its "siblings": children of the same
	 * parent
	 */
	public int getZOrder() {
		return zOrder_;
	}

	/**
	 * Only used to sort the nodes inside the CCNode class.
	 */
	private void _setZOrder(int z) {
		zOrder_ = z;
	}

	/** Array of children */
	public List<CCNode> getChildren() {
		return children_;
	}

	/**
	 * @return the userData
	 */
	public Object getUserData() {
		return userData;
	}

	/**
	 * @param userData the userData to set
	 */
	public void setUserData(Object userData) {
		this.userData = userData;
	}

	/**
	 * Whether or not the node is running.
	 */
	public boolean isRunning() {
		return isRunning_;
	}

	/**
	 * Add child CCNode.
	 * 
	 * <p>
	 * If the child is added to a 'running' node, then 'onEnter' will be called immediately.
	 * </p>
	 */
	public CCNode addChild(CCNode child, int zOrder, int tag) {
		if (children_ == null) {
			childrenAlloc();
		}

		// The list stays sorted; setParent and onEnter only follow the insert.
		insertChild(child, zOrder);

		child.tag_ = tag;

		child.setParent(this);

		// When the parent is not running, the child stays paused until the parent's onEnter.
		if (isRunning_) {
			child.onEnter();
		}

		return this;
	}

	public CCNode addChild(CCNode child, int zOrder) {
		// Keeps the tag the child already has.
		return addChild(child, zOrder, child.tag_);
	}

	public CCNode addChild(CCNode child) {
		// Re-adding keeps the child's current z and tag.
		return addChild(child, child.zOrder_, child.tag_);
	}

	/**
	 * Removes this Node from its parent.
	 */
	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent_ != null) {
			parent_.removeChild(this, cleanup);
		}
	}

	/**
	 * Remove self.
	 */
	public void removeSelf() {
		removeFromParentAndCleanup(true);
	}

	/**
	 * <p>
	 * Removes a child from the children array.
	 * </p>
	 * 
	 * <p>
	 * If cleanup is true, its actions and schedulers are stopped too.
	 * </p>
	 */
	public void removeChild(CCNode child, boolean cleanup) {
		// explicit null handling
		if (child == null) {
			return;
		}

		// Only remove this node if it is a child of the container.
		if (children_ != null && children_.contains(child)) {
			detachChild(child, cleanup);
		}
	}

	/**
	 * <p>
	 * Removes a child from the children array by tag.
	 * </p>
	 * 
	 * <p>
	 * If cleanup is true, its actions and schedulers are stopped too.
	 * </p>
	 */
	public void removeChildByTag(int tag, boolean cleanup) {

		CCNode child = getChildByTag(tag);

		if (child != null) {
			removeChild(child, cleanup);
		}
	}

	/**
	 * Removes all the children.
	 * <p>
	 * If cleanup is true, it also stops all running actions and schedulers of the children.
	 * </p>
	 */
	public void removeAllChildren(boolean cleanup) {
		// not using detachChild improves speed here
		if (children_ != null) {
			for (int i = 0; i < children_.size(); i++) {
				CCNode node = children_.get(i);

				// IMPORTANT:
				// -1st do onExit
				// -2nd cleanup
				if (isRunning_) {
					node.onExit();
				}
				
				if (cleanup) {
					node.cleanup();
				}
				// set parent nil at the end
				node.setParent(null);
			}
			children_.clear();
		}
	}

	/**
	 * @param tag
	 * @return CCNode
	 */
	public CCNode getChildByTag(int tag) {
		if (children_ != null) {
			for (int i = 0; i < children_.size(); i++) {
				CCNode node = children_.get(i);
				if (node.tag_ == tag) {
					return node;
				}
			}
		}
		return null;
	}

	/**
	 * Detaches a child from this node.
	 *
	 * @param child
	 * @param doCleanup
	 */
	private void detachChild(CCNode child, boolean doCleanup) {
		// IMPORTANT:
		// -1st do onExit
		// -2nd cleanup
		if (isRunning_) {
			child.onExit();
		}

		if (doCleanup) {
			child.cleanup();
		}

		// set parent nil at the end
		child.setParent(null);

		children_.remove(child);
	}

	/**
	 * <p>
	 * Reorders a child according to a new z value.
	 * </p>
	 * 
	 * @param child     An already added child
	 * @param zOrder    A new z value
	 */
	public void reorderChild(CCNode child, int zOrder) {
		// children_ is null until the first addChild, so the child must already have been added.
		// If the child is absent, remove does nothing and the child is inserted anyway.
		assert child != null : "Child must be non-null";

		children_.remove(child);
		insertChild(child, zOrder);
	}

	/**
	 * Transforms the node, then draws children with negative z order, the node itself,
	 * and children with non-negative z order.
	 */
	public void visit(Canvas canvas) {
		// quick return if not visible
		if (!visible_) {
			return;
		}
		// The node is transformed before its children visit, because each child's transform reads
		// this node's transfromer values.
		transform(canvas);
		if (children_ != null) {
			for (int i = 0; i < children_.size(); i++) {
				CCNode node = children_.get(i);
				// Children are sorted by z, so the first non-negative child ends the
				// behind-the-node pass.
				if (node.zOrder_ >= 0) {
					break;
				} else {
					node.visit(canvas);
				}
			}
		}
		doDraw(canvas);
		if (children_ != null) {
			for (int i = 0; i < children_.size(); i++) {
				CCNode node = children_.get(i);
				if (node.zOrder_ >= 0) {
					node.visit(canvas);
				}
			}
		}
	}

	public void drawBoundingRect(Canvas canvas) {
		if (drawBoundingRect) {
			if (boundingPaint == null) {
				// Created lazily from a copy of paint as a red stroke, 2 dp wide. Later changes to
				// paint do not reach it.
				boundingPaint = new Paint(paint);
				boundingPaint.setStyle(Paint.Style.STROKE);
				boundingPaint.setStrokeWidth(getDPX(2.0f));
				boundingPaint.setColor(Color.RED);
			}
			CGRect rect = getBoundingBox();
			canvas.drawRect(rect.origin.x, rect.origin.y, rect.origin.x + rect.size.width, rect.origin.y + rect.size.height,
					boundingPaint);
		}
	}

	public void transform(Canvas canvas) {
		// Scale must come before the size line below. Every step reads the parent's transfromer,
		// so the parent has to be transformed first, which visit does.
		transformScale();
		transformSkew();
		// abs keeps the size positive for flipped nodes. For example, width 100 at scaleX -2 gives
		// 200.
		transfromer.size.set(contentSize_.width * Math.abs(transfromer.scaleX_), contentSize_.height * Math.abs(transfromer.scaleY_));
		transformPosition();
		transformRotation();
	}

	public void transformPosition(){
		float x = position_.x;
		float y = position_.y;
		if (parent_ != null) {
			// Adds the parent's absolute position only. The parent's scale and rotation do not
			// move this node's origin.
			x += parent_.transfromer.position_.x;
			y += parent_.transfromer.position_.y;
		}
		transfromer.position_.set(x, y);
	}
	
	public CGPoint getTransformPositionValue(){
		// Recomputed from the parent's last transfromer values, which are stale until the parent
		// has been transformed.
		transformPosition();
		return CGPoint.ccp(transfromer.position_.x, transfromer.position_.y);
	}
	
	public void transformScaleX(){
		float scaleX = scaleX_;
		if (parent_ != null) {
			// Scale multiplies down the tree, while skew and rotation add. For example, a parent
			// scale of 2 and a child scale of 1.5 give 3.
			scaleX *= parent_.transfromer.scaleX_;
		}
		transfromer.scaleX_ = scaleX;
	}
	
	public float getTransformScaleXValue(){
		transformScaleX();
		return transfromer.scaleX_;
	}
	
	public void transformScaleY(){
		float scaleY = scaleY_;
		if (parent_ != null) {
			scaleY *= parent_.transfromer.scaleY_;
		}
		transfromer.scaleY_ = scaleY;
	}
	
	public float getTransformScaleYValue(){
		transformScaleY();
		return transfromer.scaleY_;
	}
	
	public void transformScale(){
		float scaleX = scaleX_;
		float scaleY = scaleY_;
		if (parent_ != null) {
			scaleX *= parent_.transfromer.scaleX_;
			scaleY *= parent_.transfromer.scaleY_;
		}
		transfromer.scaleX_ = scaleX;
		transfromer.scaleY_ = scaleY;
	}

	public CGPoint getTransformScaleValue(){
		transformScale();
		return CGPoint.ccp(transfromer.scaleX_, transfromer.scaleY_);
	}
	
	public void transformRotation(){
		float degress = rotation_;
		if (parent_ != null) {
			degress += parent_.transfromer.rotation_;
		}
		transfromer.rotation_ = degress;
	}
	
	public float getTransformRotationValue(){
		transformRotation();
		return transfromer.rotation_;
	}
	
	public void transformSkewX(){
		float skewX = skewX_;
		if (parent_ != null) {
			skewX += parent_.transfromer.skewX_;
		}
		transfromer.skewX_ = skewX;
	}
	
	public float getTransformSkewXValue(){
		transformSkewX();
		return transfromer.skewX_;
	}
	
	public void transformSkewY(){
		float skewY = skewY_;
		if (parent_ != null) {
			skewY += parent_.transfromer.skewY_;
		}
		transfromer.skewY_ = skewY;
	}
	
	public float getTransformSkewYValue(){
		transformSkewY();
		return transfromer.skewY_;
	}
	
	public void transformSkew(){
		float skewX = skewX_;
		float skewY = skewY_;
		if (parent_ != null) {
			skewX += parent_.transfromer.skewX_;
			skewY += parent_.transfromer.skewY_;
		}
		transfromer.skewX_ = skewX;
		transfromer.skewY_ = skewY;
	}
	
	public CGPoint getTransformSkewValue(){
		transformSkew();
		return CGPoint.ccp(transfromer.skewX_, transfromer.skewY_);
	}
	
	/**
	 * <p>
	 * Whether or not to flip the node horizontally.<br/>
	 * 设置X轴翻转
	 * </p>
	 * 
	 * <p>
	 * It only negates the X scale factor.<br/>
	 * 只翻转X轴缩放比例
	 * </p>
	 */
	public void setFlipX(boolean b) {
		// The guard makes repeated calls idempotent. A second setFlipX(true) does not flip back,
		// and scale 1.5 becomes -1.5 exactly once.
		if (flipX_ != b) {
			flipX_ = b;
			scaleX_ = -scaleX_;
		}
	}

	/**
	 * @return true if the node is flipped horizontally.
	 */
	public boolean getFlipX() {
		return flipX_;
	}

	/**
	 * <p>
	 * Whether or not to flip the node vertically.
	 * </p>
	 * 
	 * <p>
	 * It only negates the Y scale factor.
	 * </p>
	 */
	public void setFlipY(boolean b) {
		if (flipY_ != b) {
			flipY_ = b;
			scaleY_ = -scaleY_;
		}
	}

	/**
	 * @return true if the node is flipped vertically.
	 */
	public boolean getFlipY() {
		return flipY_;
	}

	/**
	 * @return a copy of the color
	 */
	// Color protocol
	@Override
	public ccColor3B getColor() {
		return new ccColor3B(color_);
	}

	/**
	 * Sets the color and applies it to the paint.
	 * @param color ccColor3B
	 */
	@Override
	public void setColor(ccColor3B color) {
		color_ = color;
		// The paint's alpha becomes 255 here, and opacity_ is not reapplied.
		paint.setColor(Color.argb(255, color.r, color.g, color.b));
	}

	public void setColor(String color) {
		// Color.parseColor throws IllegalArgumentException for an unknown string. color_ is not
		// updated by this overload.
		paint.setColor(Color.parseColor(color));
	}

	@Override
	public int getAlpha() {
		return opacity_;
	}

	@Override
	public void setAlpha(int opacity) {
		opacity_ = opacity;
		paint.setAlpha(opacity_);
	}

	public void setAlpha(float opacity) {
		// The fraction is truncated, so 127.9 becomes 127.
		opacity_ = (int) opacity;
		paint.setAlpha(opacity_);
	}

	/**
	 * Runs an action. The action is paused while the node is not running.
	 */
	public CCAction runAction(CCAction action) {
		// Added paused when the node is not running; onEnter resumes it.
		CCActionManager.sharedManager().addAction(action, this, !isRunning_);
		return action;
	}

	// ActionManager
	/**
	 * Removes all actions from the running action list
	 */
	public void stopAllActions() {
		CCActionManager.sharedManager().removeAllActions(this);
	}

	/**
	 * Removes an action from the running action list
	 *
	 * @param   action      A certain action.
	 */
	public void stopAction(CCAction action) {
		CCActionManager.sharedManager().removeAction(action);
	}

	/**
	 * Removes an action from the running action list by its tag.
	 *
	 * @param   tag         A certain action's  tag.
	 */
	public void stopAction(int tag) {
		CCActionManager.sharedManager().removeAction(tag, this);
	}

	/**
	 * Gets an action from the running action list by its tag.
	 *
	 * @param   tag       A certain action's tag.
	 * @return  The action this tag specifies.
	 */
	public CCAction getAction(int tag) {
		return CCActionManager.sharedManager().getAction(tag, this);
	}

	/**
	 * Returns the number of actions of this node known to the action manager.
	 */
	public int numberOfRunningActions() {
		return CCActionManager.sharedManager().numberOfRunningActions(this);
	}

	/**
	 * Schedules update events with the default priority 0.
	 */
	public void scheduleUpdate() {
		scheduleUpdate(0);
	}

	/**
	 * Schedules update events with the given priority.
	 *
	 * @param   priority    Priority of the update.
	 */
	public void scheduleUpdate(int priority) {
		// Paused until onEnter when the node is not running.
		CCScheduler.sharedScheduler().scheduleUpdate(this, priority, !isRunning_);
	}

	/**
	 * Unschedule update events.
	 */
	public void unscheduleUpdate() {
		CCScheduler.sharedScheduler().unscheduleUpdate(this);
	}

	/**
	 * Schedules a selector by name. It is paused while the node is not running.
	 *
	 * @param   selector    Name of the method to call.
	 */
	public void schedule(String selector) {
		schedule(selector, 0.0f);
	}

	/**
	 * Schedules a selector by name for a certain time interval.
	 *
	 * @param   selector    Name of the method to call.
	 * @param   interval    Tick interval in seconds.
	 */
	public void schedule(String selector, float interval) {
		CCScheduler.sharedScheduler().schedule(selector, this, interval, !isRunning_);
	}

	/**
	 * Schedules a callback. It is paused while the node is not running.
	 *
	 * @param   callback    The callback to schedule.
	 */
	public void schedule(UpdateCallback callback) {
		schedule(callback, 0.0f);
	}

	/**
	 * Schedules a callback for a certain time interval.
	 *
	 * @param   callback    The callback to schedule.
	 * @param   interval    Tick interval in seconds.
	 */
	public void schedule(UpdateCallback callback, float interval) {
		CCScheduler.sharedScheduler().schedule(callback, this, interval, !isRunning_);
	}

	/**
	 * Unschedule a scheduled selector.
	 *
	 * @param   selectorName    Selector which to be removed.
	 */
	public void unschedule(String selectorName) {
		// explicit null handling
		if (selectorName == null)
			return;

		CCScheduler.sharedScheduler().unschedule(selectorName, this);
	}

	/**
	 * Unschedule a scheduled callback.
	 *
	 * @param   callback    The callback which to be removed.
	 */
	public void unschedule(UpdateCallback callback) {
		// explicit null handling
		if (callback == null)
			return;

		CCScheduler.sharedScheduler().unschedule(callback, this);
	}

	/**
	 * Unschedule all scheduled selectors.
	 */
	public void unscheduleAllSelectors() {
		CCScheduler.sharedScheduler().unscheduleAllSelectors(this);
	}

	/**
	 * Resumes all scheduled selectors and actions.
	 */
	public void resumeSchedulerAndActions() {
		CCScheduler.sharedScheduler().resume(this);
		CCActionManager.sharedManager().resume(this);
	}

	/**
	 * Pause all scheduled selectors and actions.
	 */
	public void pauseSchedulerAndActions() {
		CCScheduler.sharedScheduler().pause(this);
		CCActionManager.sharedManager().pause(this);
	}

	// CCNode - Children

	/**
	 * Alloc children list lazily.
	 */
	private void childrenAlloc() {
		// A synchronized list with initial capacity 4. Only single calls are synchronized, not the
		// loops over it.
		children_ = Collections.synchronizedList(new ArrayList<CCNode>(4));
	}

	/**
	 * Inserts a child into the children list, after all children with the same z order.
	 *
	 * @param 	child       Inserted child.
	 * @param 	zOrder      ZOrder of child.
	 */
	private void insertChild(CCNode child, int zOrder) {
		// The z value must be set before searching, because the comparator reads child.zOrder_.
		child._setZOrder(zOrder);

		// On a hit, step past every child with the same z so the new child goes last among equals.
		// For example, in [-1,0,0,2], inserting a 0 lands at index 3.
		int index = Collections.binarySearch(children_, child, zOrderComparator);
		if (index >= 0) {
			int size = children_.size();
			while (++index < size && children_.get(index).zOrder_ == child.zOrder_) {
			}
		} else {
			// A miss returns -(insertion point)-1. For example, inserting 1 into [-1,0,0,2] gives
			// -4, which becomes index 3.
			index = -(index + 1);
		}
		children_.add(index, child);
	}

	/**
	 * <p>
	 * Stops all running actions and schedulers
	 * </p>
	 */
	public void cleanup() {
		// actions
		stopAllActions();
		// Stops this node's work and recurses. Children stay attached, and their parents are not
		// cleared.
		unscheduleAllSelectors();

		// children
		if (children_ != null) {
			for (int i = 0; i < children_.size(); i++) {
				CCNode child = children_.get(i);
				child.cleanup();
			}
		}
	}

	@Override
	public String toString() {
		return "<instance of " + this.getClass() + "| Tag = " + String.valueOf(tag_) + ">";
	}

	/**
	 * Activates timers and actions of this node and its children.
	 */
	public void onEnter() {
		// Children enter first and this node last. onExit runs in the reverse order.
		if (children_ != null) {
			for (CCNode child : children_) {
				child.onEnter();
			}
		}

		resumeSchedulerAndActions();
		isRunning_ = true;
	}

	/**
	 * onEnterTransitionDidFinish
	 */
	public void onEnterTransitionDidFinish() {
		if (children_ != null) {
			for (CCNode child : children_) {
				child.onEnterTransitionDidFinish();
			}
		}
	}

	/**
	 * Pauses timers and actions of this node and its children.
	 */
	public void onExit() {
		pauseSchedulerAndActions();
		isRunning_ = false;

		if (children_ != null) {
			for (CCNode child : children_) {
				child.onExit();
			}
		}
	}

	@Override
	public void  doDraw(Canvas canvas) {
		// A node that never entered a running parent starts its actions and schedules on its first
		// draw.
		if (!isRunning_) {
			onEnter();
		}
		drawBoundingRect(canvas);
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// An invisible node neither handles the event nor passes it to its children.
		boolean consumed = true;
		if (!visible_) {
			consumed = false;
		} else {
			if (children_ != null) {
				int i;
				// Children are tried in reverse order, so the topmost is tried first. Non-negative
				// z goes before negative z, and the node itself goes last.
				for ( i = children_.size()-1; i >= 0; i--) {
					CCNode node = children_.get(i);
					if (node.zOrder_ >= 0) {
						if (node.onTouch(event)) {
							LogUtil.d(ON_TOUCH_TAG + node.getClass().getSimpleName());
							return true;
						}
					}
				}
				
				for ( i = children_.size() - 1; i >= 0; i--) {
					CCNode node = children_.get(i);
					if (node.zOrder_ < 0) {
						if (node.onTouch(event)) {
							LogUtil.d(ON_TOUCH_TAG + node.getClass().getSimpleName());
							return true;
						}
					}
				}
			}
			consumed = super.onTouch(event);
		}
		return consumed;
	}

	protected Rect measureBitmapBounds(Bitmap bitmap) {
		// Returns null for a missing or recycled bitmap.
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}
	
	/**
	 * Holds the values accumulated from the parent chain by transform. alpha is never written in
	 * this class.
	 */
	public class Transfromer{
		public float rotation_;
		public float scaleX_;
		public float scaleY_;
		public float skewX_;
		public float skewY_;
		public int alpha;
		public CGPoint position_;
		public CGSize size;
		
		public String toString(){
			return "position_="+position_+",scale="+CGPoint.ccp(scaleX_, scaleY_).toString()+",rotation="+rotation_+",skew="+CGPoint.ccp(skewX_, skewY_).toString()+",alpha="+alpha +",size="+size.toString();
		}
	}
}
