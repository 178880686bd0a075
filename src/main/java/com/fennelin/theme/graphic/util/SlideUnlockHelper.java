/*
 * Tracks a finger dragging a lock screen slider and decides when it unlocks. ACTION_DOWN inside
 * touchArea arms the drag. ACTION_MOVE records the offsets diffX and diffY and updates unlock for
 * the configured direction. ACTION_UP either calls director.unlock() or resets the state through
 * restoreUnlockBar. Drawing code reads the clamped slider position from getRightSlideX and
 * getUpSlideY. Instances come from Builder, which fills unset distances from gNode.getDimenSize.
 */
package com.fennelin.theme.graphic.util;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.gl.GDirector;
import com.fennelin.theme.graphic.node.GNode;

/**
 * 锁屏滑块帮助类
 */
public class SlideUnlockHelper {

    private GNode gNode;
    private GDirector director;

    //滑块初始位置
    private float startX;
    private float startY;

    //触摸区域
    private RectF touchArea;
    //解锁距离,即滑块移动超过这个距离,即为解锁
    private float unlockDis;
    //滑动方向(上下滑动 or 左右滑动)
    boolean isVertical;
    //最大滑动距离
    private float maxDisY;
    private float maxDisX;
    private float maxX;

    //手指按下位置
    private float downX;
    float downY;

    //记录解锁滑动距离
    private float diffX;
    private float diffY;

    //是否点中滑块
    boolean isTouch;
    //是否解锁
    boolean unlock;

    private SlideUnlockHelper(Builder builder) {
        gNode = builder.gNode;
        director = builder.director;
        startX = builder.startX;
        startY = builder.startY;
        float extendDis = builder.extendDis;
        // Enlarges the slider's rectangle by extendDis on every side. Example: start (100,200),
        // size 80x40 and extendDis 50 give (50,150,230,290).
        touchArea = new RectF(startX - extendDis, startY - extendDis,
                startX + builder.width + extendDis,
                startY + builder.height + extendDis);
        unlockDis = builder.unlockDis;
        isVertical = builder.isVertical;
        PointF screenWH = gNode.getScreenWH();
        // Keeps the slider's right edge a 10-unit margin from the screen's right edge. Example:
        // screen width 1080, slider width 80 and a 15-pixel margin give maxX 985; with startX 100,
        // maxDisX is 885.
        maxX = screenWH.x - builder.width - gNode.getDimenSize(10f);
        maxDisX = maxX - startX;
        maxDisY = builder.maxDisY;
    }

    public boolean onTouch(MotionEvent event) {
        boolean handle = false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Once unlocked, later downs are ignored and return false until restoreUnlockBar
                // clears the state.
                if (unlock) {
                    break;
                }
                isTouch = false;
                unlock = false;
                // Touches outside the area return false so the event can go to other handlers.
                if (touchArea.contains(x, y)) {
                    isTouch = true;
                    downY = y;
                    downX = x;
                    handle = true; //拦截了此次touch事件
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are handled only if the preceding down hit the slider. This branch uses
                // gNode, so release must not come before touch handling ends.
                if (isTouch) {
                    diffY = y - downY;
                    diffX = x - downX;
                    if (isVertical) {
                        // Moves within the 10-size threshold leave unlock unchanged. Past it, only
                        // upward or rightward travel of at least unlockDis sets unlock, and
                        // shorter travel clears it.
                        if (-diffY > gNode.getDimenSize(10f)) {
                            unlock = -diffY >= unlockDis;
                        }
                    } else {
                        if (diffX > gNode.getDimenSize(10f)) {
                            unlock = diffX >= unlockDis;
                        }
                    }
                    handle = true; //拦截了此次touch事件
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTouch) {
                    // After director.unlock(), isTouch and unlock stay true, so later downs keep
                    // being ignored.
                    if (unlock) {
                        //解锁
                        if (director != null) {
                            director.unlock();
                        }
                    } else {
                        restoreUnlockBar();
                        unlock = false;
                    }
                    handle = true; //拦截了此次touch事件
                }
                break;
        }
        return handle;
    }

    public float getRightSlideX() {
        return startX + getRightSildeDisX();
    }

    public float getUpSlideY() {
        return startY + getUpSildeDisY();
    }

    public float getRightSildeDisX() {
        float x = 0f;
        // Only rightward travel counts, clamped to 0 to maxDisX. Example: with maxDisX 885, diffX
        // 1000 gives 885 and diffX -20 gives 0.
        if (diffX > 0) {
            if (diffX > maxDisX) {
                x = maxDisX;
            } else {
                x = diffX;
            }
        }
        return x;
    }

    public float getUpSildeDisY() {
        float y = 0f;
        // Upward travel is capped at maxDisY, but a positive (downward) diffY passes through
        // unclamped. Example: with maxDisY 300, diffY -450 gives -300 and diffY 40 gives 40.
        if (diffY < -maxDisY) {
            y = -maxDisY;
        } else {
            y = diffY;
        }
        return y;
    }

    /**
     * Drops the references to the node and director; the helper should not handle touches
     * afterwards.
     */
    public void release() {
        gNode = null;
        director = null;
    }

    /**
     * 恢复起始位置
     */
    public void restoreUnlockBar() {
        isTouch = false;
        unlock = false;
        diffY = 0f;
        diffX = 0f;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

    public RectF getTouchArea() {
        return touchArea;
    }

    public static class Builder {

        private GDirector director;
        private GNode gNode;

        private float startX;
        private float startY;
        private int width;
        private int height;
        /**
         * -1 marks the value as unset, so an explicit -1 also gets the default; 0 is kept and
         * means no enlargement.
         */
        private float extendDis = -1;
        private float unlockDis;
        public float maxDisY;
        /**
         * Defaults to false, which means horizontal sliding.
         */
        boolean isVertical;

        /**
         * gNode must not be null, because build and the helper's constructor both call it.
         */
        public Builder(GDirector director, GNode gNode) {
            this.director = director;
            this.gNode = gNode;
        }

        public Builder position(float startX, float startY, int width, int height) {
            this.startX = startX;
            this.startY = startY;
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder unlockDis(float unlockDis) {
            this.unlockDis = unlockDis;
            return this;
        }

        public Builder maxDisY(float maxDisY) {
            this.maxDisY = maxDisY;
            return this;
        }

        public Builder isVertical(boolean isVertical) {
            this.isVertical = isVertical;
            return this;
        }

        public Builder extendDis(float extendDis) {
            this.extendDis = extendDis;
            return this;
        }

        public SlideUnlockHelper build() {
            initEmptyFieldsWithDefaultValues();
            return new SlideUnlockHelper(this);
        }

        /**
         * 利用默认值初始化空的域值
         */
        private void initEmptyFieldsWithDefaultValues() {
            // 0 counts as unset, so an unlock distance of exactly zero cannot be configured; it
            // becomes 150 scaled units.
            if (unlockDis == 0) {
                unlockDis = gNode.getDimenSize(150f);
            }

            if (extendDis == -1) {
                extendDis = gNode.getDimenSize(50f);
            }
        }

    }
}
