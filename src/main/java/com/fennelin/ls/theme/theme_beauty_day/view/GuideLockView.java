/*
 * Animates a lock bitmap that bounces up and down, centred horizontally in the view. Each onDraw
 * advances the position, draws, and posts the view itself to a handler. run then calls invalidate,
 * which forms a loop about every 10 ms until the view is detached. doLogic reverses direction at
 * the top and bottom edges.
 */
package com.fennelin.ls.theme.theme_beauty_day.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.theme.graphic.util.ScaleUtils;

/**
 * 动态的锁image
 */
public final class GuideLockView extends View implements Runnable {
    private Bitmap mLockBitmap;

    private float x, y;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Handler mHandler = new Handler();
    private int width, height;
    /**
     * The step per frame is 0.5 dp, for example 1.5 px at density 3.
     */
    private float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            0.5f, getResources().getDisplayMetrics());
    private long interval = 10;


    public GuideLockView(Context context) {
        super(context);
        initParams();
    }

    public GuideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams();
    }

    public GuideLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParams();
    }

    private void initParams() {
        ScaleUtils.initScale(getContext(), R.drawable.beatury_bg);

        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);
        mLockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.beauty_lock);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the horizontal position depends on the size. y keeps its current value across size
        // changes.
        x = w / 2 - mLockBitmap.getWidth() / 2;

        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long curr = System.currentTimeMillis();
        doLogic();
        canvas.drawBitmap(mLockBitmap, x, y, mPaint);
        long dt = System.currentTimeMillis() - curr;
        // The draw time is subtracted so frames start about interval apart. A 3 ms draw posts the
        // next one after 7 ms.
        if (dt < interval) {
            mHandler.postDelayed(this, interval - dt);
        } else
            mHandler.post(this);
    }

    private void doLogic() {
        y += offset;
        int bmHeight = mLockBitmap.getHeight();
        // With height 500 and a 100 px bitmap, y=400.5 is clamped to 400 and the step turns
        // negative.
        if (y + bmHeight > height) {
            offset = -offset;
            y = height - bmHeight;
        } else if (y  < 0) {
            offset = Math.abs(offset);
            y = 0;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending frame request so the loop ends with the view.
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        invalidate();
    }
}
