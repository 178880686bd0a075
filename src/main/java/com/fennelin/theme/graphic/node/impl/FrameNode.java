/*
 * Plays a looping frame animation built from a run of consecutive bitmap resource ids, with timing
 * left to a TimeLoopFrameAnimation sized to the frame count. doDraw asks for the next index
 * through logic and draws that bitmap at the position from setPosition, while drawFrame draws the
 * index reported by getFrame. setPosition also builds the rectangle that onTouch tests. release
 * recycles every frame and sets the list to null, so it must be the last call.
 */
package com.fennelin.theme.graphic.node.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.animation.TimeLoopFrameAnimation;
import com.fennelin.theme.graphic.node.GNode;

import java.util.ArrayList;
import java.util.List;

/**帧动画：不同图元间的循环
 */
@Deprecated
public class FrameNode extends GNode {
    List<Bitmap> frames = new ArrayList<Bitmap>();
    private float x;
    private float y;
    private RectF touchRect;
    private TimeLoopFrameAnimation loopFrameAnimation;

    public FrameNode(Context ctx, int startRes, int endRes, int frameRate) {
        super(ctx);

        // Ids are loaded inclusively, so startRes 10 and endRes 12 load three frames, and startRes
        // above endRes leaves the list empty.
        for (int i = startRes; i <= endRes; i++) {
            frames.add(getBitmap(i));
        }
        loopFrameAnimation = new TimeLoopFrameAnimation(frameRate, frames.size());
    }

    public int getFrameSize() {
        return frames.size();
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        // Needs at least one frame, and the hit area takes only the first frame's width and
        // height.
        touchRect = new RectF(x, y, x + getFirstFrame().getWidth(), y + getFirstFrame().getHeight());
    }


    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Bitmap getFirstFrame() {
        return frames.get(0);
    }

    @Override
    public void release() {
        for (Bitmap bitmap : frames) {
            recycleBitmap(bitmap);
        }
        frames.clear();
        frames = null;
        ctx = null;
    }

    public int getCount() {
        return loopFrameAnimation.getCount();
    }

    @Override
    public void doDraw(Canvas canvas) {
        try {
            canvas.drawBitmap(frames.get(logic()), x, y, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawFrame(Canvas canvas) {
        try {
            canvas.drawBitmap(frames.get(loopFrameAnimation.getFrame()), x, y, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 逻辑处理，返回新的index
     *
     * @return 新的index(帧数)
     */

    public int logic() {
        return loopFrameAnimation.doAnim();
    }

    public int getFrame() {
        return loopFrameAnimation.getFrame();
    }

    public void setFrame(int frame) {
        loopFrameAnimation.setFrame(frame);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // && binds tighter than ||, so a down event inside the rectangle returns true, and
        // anything else, including every touch before setPosition, goes to GNode's handling.
        return event.getAction() == MotionEvent.ACTION_DOWN && touchRect != null && touchRect.contains(x, y) || super.onTouch(event);
    }
}
