/*
 * Pans a wallpaper image that is wider than the screen back and forth behind the lock screen, and
 * unlocks on a long enough drag. Nothing scrolls until loadBitmapSuccess reports an image wider
 * than the display, which moves atomicStatus from wait to normal and sets the pan range slideDiss.
 * Automatic pans, tilt-sensor steering and flings each start a Scroller. computeScroll applies it
 * every frame, turns an automatic pan around at either edge, and lets a running fling take
 * precedence. A zoom animation scales the child to fit the screen and back, and touches are
 * swallowed while it runs.
 */
package com.fennelin.ls.theme.theme_beauty_day.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.fennelin.ls.theme.theme_beauty_day.ThemeBeautyDayDirector;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.concurrent.atomic.AtomicInteger;

public class WallpaperScroller extends FrameLayout {

    /**
     * Touch states for interception: REST lets children receive the gesture, while SCROLLING and
     * SCALE make onInterceptTouchEvent claim it.
     */
    private static final int TOUCH_STATE_REST = 0;

    private static final int TOUCH_STATE_SCROLLING = 1;

    private static final int TOUCH_STATE_SCALE = 2;

    private int mTouchState = TOUCH_STATE_REST;

    private static final String TAG = "WallpaperScroller";

    private Scroller mScroller;

    private Scroller mFlingScroller;

    private static final int SNAP_VELOCITX = 600;

    /**
     * Fallback milliseconds per pixel, used when snapDuration is not positive.
     */
    private final float snapFactor = 20;
    /**
     * Static, so every instance shares it; -1 means getDuration has not yet derived it from the
     * display density.
     */
    private static float snapDuration = -1;
    /**
     * Straight-line pixel distance between finger down and up that triggers an unlock;
     * setUnlockDistance overrides it.
     */
    private float unlockDistance = 200;

    /**
     * Lowest milliseconds per pixel an automatic pan may use.
     */
    private float minDuration = 5;

    /**
     * Fling velocity is counted in whole thousands of px/s and capped at this many, so a fling
     * covers at most the full remaining distance, in quarter steps.
     */
    private final int factor = 4;

    private boolean fling = true;

    private float mLastMotionX;

    /**
     * Rounded sensor reading that last steered; an identical reading does not restart the
     * scroller.
     */
    private int lastSensorX;

    /**
     * Direction of the current or next automatic pan; true heads toward slideDiss, false toward 0.
     */
    private boolean autoMoveToRight;

    private int mTouchSlop;

    private VelocityTracker mVelocityTracker;

    private boolean scrollable = true;

    private DisplayMetrics displayMetrics;

    private float translateX;

    /**
     * True while a zoom animation runs; both touch handlers then consume events without acting on
     * them.
     */
    private boolean isAnim;

    private volatile boolean isMove;

    private boolean scaleUp;

    private boolean loadedBitmap;

    /**
     * Set by pauseScroll and cleared by resumeScroll; while set, computeScroll does not turn the
     * pan around and a flat sensor reading does not restart it.
     */
    private boolean reqPauseScroll;

    int bitmapWidth;

    public WallpaperScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public WallpaperScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WallpaperScroller(Context context) {
        super(context);
        init(context);
    }

    private ThemeBeautyDayDirector beautyDayDirector;

    public void setDirector(ThemeBeautyDayDirector beautyDayDirector) {
        this.beautyDayDirector = beautyDayDirector;
    }

    public void setUnlockDistance(float unlockDistance) {
        this.unlockDistance = unlockDistance;
    }

    /**
     * 初始化资源
     */
    private void init(Context context) {
        // The linear interpolator keeps automatic and sensor pans at constant speed; the fling
        // scroller keeps the default easing.
        mScroller = new Scroller(context, new LinearInterpolator());
        mFlingScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        displayMetrics = context.getResources().getDisplayMetrics();
        // A platform slop under 8 px is replaced by 24 units scaled with getDimenSize.
        if (mTouchSlop < 8) {
            mTouchSlop = Math.round(getDimenSize(24));
        }
        tx = getDimenSize(50);
        ty = getDimenSize(100);
        getDuration();
    }

    /**
     * Scales a size given for density 3 to this screen, e.g. 24 at density 2 becomes 16.
     */
    private float getDimenSize(float size) {
        return size * displayMetrics.density / 3;
    }

    /**
     * Set once an automatic back-and-forth pan is requested; computeScroll only turns the pan
     * around while it is set.
     */
    private boolean autoMoved;

    /**
     * True while the tilt sensor drives the pan, which stops computeScroll from turning around at
     * the edges.
     */
    private boolean bySensor;

    /**
     * Starts at wait; only loadBitmapSuccess and reset move it to normal, and each scrolling entry
     * point checks for normal.
     */
    private AtomicInteger atomicStatus = new AtomicInteger(status_wait);

    /**
     * 感应移动
     */
    public void scrollBySensor(float x) {
        if (atomicStatus.get() == status_normal) {
            // Readings within ±1.8 are a dead zone. A pan the sensor drove, or none yet, goes to
            // the automatic pan, which turns around first if it already sits at the edge it was
            // heading for; a running or paused automatic pan is left as it is. The last steering
            // reading is forgotten, so the next tilt steers again.
            if (Math.abs(x) <= 1.8f) {
                if (reqPauseScroll || autoMoved && !bySensor)
                    return;
                bySensor = false;
                lastSensorX = 0;
                autoMoved = true;
                if (!mScroller.isFinished())
                    mScroller.forceFinished(true);
                int scrollTo = getScrollX();
                if (autoMoveToRight) {
                    if (scrollTo >= slideDiss)
                        autoMoveToRight = false;
                } else {
                    if (scrollTo <= 0)
                        autoMoveToRight = true;
                }
                resumeScroll();
            } else {
                // Tilt speed: 13/|xInt| ms per pixel, e.g. x=3.2 rounds to 3, giving about 4.33 ms
                // per pixel, so 600 px take about 2600 ms. A positive reading heads to slideDiss
                // and a negative one to 0. The reading is recorded even when the pan is already at
                // that edge.
                int xInt = Math.round(x);
                if (lastSensorX != xInt) {
                    bySensor = true;
                    int scrollTo = getScrollX();
                    float duration = Math.abs(13f / xInt);
                    if (xInt > 0) {
                        if (scrollTo != slideDiss) {
                            if (!mScroller.isFinished())
                                mScroller.forceFinished(true);
                            autoMoveToRight = true;
                            int dx = slideDiss - getScrollX();
                            mScroller.startScroll(getScrollX(), 0, dx, 0,
                                    (int) (Math.abs(dx) * duration));
                            postInvalidate();
                        }
                    } else {
                        if (scrollTo != 0) {
                            if (!mScroller.isFinished())
                                mScroller.forceFinished(true);
                            autoMoveToRight = false;
                            int dx = -getScrollX();
                            mScroller.startScroll(getScrollX(), 0, dx, 0,
                                    (int) (Math.abs(dx) * duration));
                            postInvalidate();
                        }
                    }
                    lastSensorX = xInt;
                }
            }
        }
    }

    /**
     * 自动向左移动
     */
    public void autoScrollToRight() {
        // autoMoved is set even before the image has loaded, so loadBitmapSuccess can start the
        // pan later.
        autoMoved = true;
        if (atomicStatus.get() == status_normal) {
            autoMoveToRight = true;
            int dx = slideDiss - getScrollX();
            if (dx == 0)
                return;
            if (snapDuration <= 0)
                snapDuration = snapFactor;
            // Milliseconds per pixel shrink with the distance left, so the total time grows with
            // its square. E.g. snapDuration 20 and slideDiss 600: from 0 it is 20 ms/px × 600 =
            // 12000 ms; from 300 it is 10 ms/px × 300 = 3000 ms.
            float duration = Math.abs(snapDuration * dx / slideDiss);
            if (duration < minDuration)
                duration = minDuration;
            mScroller.startScroll(getScrollX(), 0, dx, 0,
                    (int) (Math.abs(dx) * duration));
            postInvalidate();
        }
    }

    /**
     * 自动向右移动
     */
    public void autoScrollToLeft() {
        autoMoved = true;
        if (atomicStatus.get() == status_normal) {
            autoMoveToRight = false;
            // Mirror of autoScrollToRight, heading to 0 with the same timing rule.
            int dx = -getScrollX();
            if (dx == 0)
                return;
            if (snapDuration <= 0)
                snapDuration = snapFactor;
            float duration = Math.abs(snapDuration * dx / slideDiss);
            if (duration < minDuration)
                duration = minDuration;
            mScroller.startScroll(getScrollX(), 0, dx, 0,
                    (int) (Math.abs(dx) * duration));
            postInvalidate();
        }
    }

    private void flingToLeft(int velocityX) {
        fling = true;
        // Integer division drops the remainder: 2500 px/s gives 2, so half the distance to 0 is
        // covered at 1 ms per pixel.
        int i = velocityX / 1000;
        int quarters = i > factor ? factor : i;
        int dx = -getScrollX();
        dx *= (quarters * 1.0f / factor);
        float duration = 1f;
        mFlingScroller.startScroll(getScrollX(), 0, dx, 0,
                (int) (Math.abs(dx) * duration));
        postInvalidate();
    }

    private void flingToRight(int velocityX) {
        fling = true;
        int i = velocityX / 1000;
        // -3000 px/s gives -3, so the absolute value of three quarters of the distance to
        // slideDiss is taken.
        int quarters = i < -factor ? -factor : i;
        int dx = slideDiss - getScrollX();
        dx = Math.abs((int) (dx * (quarters * 1.0f / factor)));
        float duration = 1f;
        mFlingScroller.startScroll(getScrollX(), 0, dx, 0,
                (int) (Math.abs(dx) * duration));
        postInvalidate();
    }

    /**
     * 重置
     */
    public void reset() {
        // Returns to the left edge with the next pan heading right, but autoMoved is false, so no
        // pan runs until one is requested again.
        mScroller.abortAnimation();
        scrollTo(0, 0);
        autoMoveToRight = true;
        autoMoved = false;
        fling = false;
        scrollable = true;
        if (loadedBitmap)
            atomicStatus.set(status_normal);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured a second time, given this view's width size and the unchanged
        // height spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View v = getChildAt(i);
            v.measure(width, heightMeasureSpec);
        }
    }

    public void loadBitmapSuccess(int bitmapWidth) {
        loadedBitmap = true;
        this.bitmapWidth = bitmapWidth;
        // Pan range is the image's excess width, e.g. 1680 − 1080 = 600; an image no wider than
        // the screen leaves the status at wait.
        int dx = this.bitmapWidth - displayMetrics.widthPixels;
        if (dx > 0) {
            atomicStatus.set(status_normal);
            slideDiss = dx;
            if (autoMoved)
                autoScrollToRight();
        }
    }

    private int slideDiss;

    private void getDuration() {
        if (snapDuration == -1f) {
            // E.g. density 3 gives 20 ms per pixel and density 2 gives 30.
            float density = displayMetrics.density;
            snapDuration = 60f / density;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any pan and returns the velocity tracker to the pool when the view leaves the
        // window.
        mScroller.abortAnimation();
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // While fling is set, only the fling scroller is applied; once it ends, the next frame
        // goes back to mScroller.
        if (fling) {
            if (mFlingScroller.computeScrollOffset()) {
                scrollTo(mFlingScroller.getCurrX(), mFlingScroller.getCurrY());
                postInvalidate();
            } else {
                fling = false;
            }
        } else {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                postInvalidate();
            } else {
                // The automatic pan ended at an edge, so reverse direction and start the opposite
                // pan, giving an endless bounce.
                if (!reqPauseScroll && !bySensor && autoMoved) {
                    if (autoMoveToRight) {
                        autoMoveToRight = false;
                        autoScrollToLeft();
                    } else {
                        autoMoveToRight = true;
                        autoScrollToRight();
                    }
                }
            }
        }
    }

    private boolean pointerTouch;

    private WallpaperScrollerListener tempListener;

    public void setTempListener(WallpaperScrollerListener l) {
        this.tempListener = l;
    }

    private void absortScroll() {
        // Acts only in the watchBig status: stops both scrollers and clears autoMoved so no bounce
        // restarts.
        if (atomicStatus.get() == status_watchBig) {
            autoMoved = false;
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
            }
            if (fling && !mFlingScroller.isFinished()) {
                mFlingScroller.forceFinished(true);
            }
            fling = false;
        }
    }

    public void resumeScroll() {
        if (atomicStatus.get() == status_normal) {
            if (autoMoved) {
                reqPauseScroll = false;
                if (autoMoveToRight) {
                    autoScrollToRight();
                } else {
                    autoScrollToLeft();
                }
            }
        }
    }

    /**
     * Returns true only if an automatic pan was actually running and has now been stopped.
     */
    public boolean pauseScroll() {
        if (isScrolling()) {
            reqPauseScroll = true;
            if (!mScroller.isFinished()) {
                mScroller.forceFinished(true);
                return true;
            }
        }
        return false;
    }

    public boolean isScrolling() {
        if (atomicStatus.get() == status_normal && autoMoved && !mScroller.isFinished()) {
            return true;
        }
        return false;
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * Enters normal status and tells the listener. At either edge the direction points away from
     * it, so the pan resumes into the image.
     */
    private void updateStatusToNormal() {
        atomicStatus.set(status_normal);

        if (tempListener != null) {
            tempListener.showContentBar(true);
            tempListener.updateFlingStatus(true);
        }

        if (getScrollX() == slideDiss) {
            autoMoveToRight = false;
        }
        if (getScrollX() == 0) {
            autoMoveToRight = true;
        }
        if (autoMoveToRight) {
            autoScrollToRight();
        } else {
            autoScrollToLeft();
        }
    }

    @SuppressLint("FloatMath")
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    private float sx = 1;

    private float sy = 1;

    private final int time = 500;

    /**
     * Keeps isAnim in step with the zoom animation; only the end of a scale-up returns to normal
     * panning.
     */
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
            isAnim = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isAnim = false;
            if (scaleUp)
                updateStatusToNormal();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            isAnim = false;
        }
    };

    /**
     * Scale-down stores sx, sy and translateX, and scale-up plays them in reverse, so a scale-up
     * without a prior scale-down animates from scale 1 and no shift.
     */
    private void startImageViewAnim(boolean scaleUp) {
        this.scaleUp = scaleUp;
        View child = getChildAt(0);
        if (scaleUp) {// 放大
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator flyObjectAnimator = ObjectAnimator.ofFloat(child, "translationX", translateX, 0);

            ObjectAnimator scaleObjectAnimatorX = ObjectAnimator.ofFloat(child, "scaleX", sx, 1);
            ObjectAnimator scaleObjectAnimatorY = ObjectAnimator.ofFloat(child, "scaleY", sy, 1);

            set.playTogether(flyObjectAnimator, scaleObjectAnimatorX, scaleObjectAnimatorY);
            set.addListener(animatorListener);
            set.setDuration(time);
            set.start();
        } else {// 缩小
            // Fits the child to the screen width, e.g. 1080 / 1680 ≈ 0.643.
            sx = displayMetrics.widthPixels
                    * 1.0f / child.getWidth();
            sy = sx;
            // The shift is scrollX − slideDiss/2, e.g. −300 at scroll 0 and +300 at scroll 600
            // when slideDiss is 600.
            translateX = slideDiss / 2f - getScrollX();
            translateX = -1 * translateX;
            AnimatorSet set = new AnimatorSet();

            ObjectAnimator flyObjectAnimatorLeft = ObjectAnimator.ofFloat(child, "translationX", 0, translateX);
            ObjectAnimator scaleObjectAnimatorX = ObjectAnimator.ofFloat(child, "scaleX", 1, sx);
            ObjectAnimator scaleObjectAnimatorY = ObjectAnimator.ofFloat(child, "scaleY", 1, sy);

            set.playTogether(flyObjectAnimatorLeft, scaleObjectAnimatorX, scaleObjectAnimatorY);
            set.addListener(animatorListener);
            set.setDuration(time);
            set.start();
        }
    }

    float oldDist = 1f;
    private static final int status_wait = 1;
    private static final int status_normal = 2;
    private static final int status_watchBig = 3;
    private static final int status_watchAll = 4;
    float downX, downY;

    float tx, ty;

    float unlockX, unlockY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch is ignored until the image has loaded, or when scrolling is disabled.
        if (atomicStatus.get() == status_wait || !scrollable)
            return false;
        if (isAnim) {
            return true;
        }
        final int action = ev.getAction();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        switch (action) {

            case MotionEvent.ACTION_DOWN:
                unlockX = ev.getRawX();
                unlockY = ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float upX = ev.getRawX();
                float upY = ev.getRawY();
                // Cancel is treated like up. E.g. moving 120 px across and 160 px down gives 200,
                // which meets the default distance and unlocks.
                double length = Math.sqrt(Math.pow(upX - unlockX, 2)
                        + Math.pow(upY - unlockY, 2));
                if (length >= unlockDistance) {
                    if (beautyDayDirector != null) {
                        beautyDayDirector.unlockDirecotr();
                        return true;
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (atomicStatus.get() == status_wait || !scrollable)
            return false;
        if (isAnim) {
            return true;
        }
        final int action = ev.getAction();
        // Once a drag or pinch has been claimed, every later move is claimed too.
        if ((action == MotionEvent.ACTION_MOVE)
                && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }
        final float x = ev.getX();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                // A finger landing during an automatic pan is claimed immediately, so children
                // don't receive it.
                mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST
                        : TOUCH_STATE_SCROLLING;
                break;
            case MotionEvent.ACTION_MOVE:
                final int xDiff = (int) Math.abs(mLastMotionX - x);
                // Only horizontal travel counts toward the touch slop.
                if (xDiff > mTouchSlop) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                mTouchState = TOUCH_STATE_REST;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mTouchState = TOUCH_STATE_SCALE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mTouchState = TOUCH_STATE_REST;
                break;
        }
        return mTouchState != TOUCH_STATE_REST;
    }
}
