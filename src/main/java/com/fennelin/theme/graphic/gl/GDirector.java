/*
 * Supplies a plain View as the plugin view and runs a frame loop on it. Each onDraw works out the
 * seconds since the last frame, ticks the shared CCScheduler (which steps the actions first), then
 * calls doDraw. While resumed, each frame posts the next invalidate; onPause only stops that
 * posting.
 */
package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fennelin.theme.graphic.engine.actions.CCScheduler;

/**
 * 类功能 :绘制引擎节点的Director, 每一帧驱动CCScheduler并调用doDraw
 */
public abstract class GDirector extends Director {
    protected View surfaceView;
    private boolean resumed;
    private long lastFrameTime;

    public GDirector(Context ctx) {
        this(ctx, 0);
    }

    public GDirector(Context ctx, int flag) {
        super(ctx, flag);
        surfaceView = new View(ctx) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawFrame(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Touches go to onTouch, which consumes none here.
                return onTouch(event);
            }
        };
    }

    private void drawFrame(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // The first frame, and the first after a pause, moves nothing.
        float dt = lastFrameTime == 0 ? 0 : (now - lastFrameTime) / 1000f;
        // Example: frames at 1000 and 1016 ms give dt 0.016.
        lastFrameTime = now;
        CCScheduler.sharedScheduler().tick(dt);
        doDraw(canvas);
        if (resumed) {
            surfaceView.postInvalidate();
        }
    }

    protected abstract void doDraw(Canvas canvas);

    public boolean onTouch(MotionEvent event) {
        return false;
    }

    @Override
    public View getPluginView() {
        return surfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        lastFrameTime = 0;
        // Restarts the loop, which stopped posting frames while paused.
        surfaceView.postInvalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }
}
