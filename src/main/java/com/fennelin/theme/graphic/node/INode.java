/*
 * Adds to GNode cached Resources, AssetManager and screen bounds, bitmap loading with optional
 * per-axis scaling through ScaleUtils, and null-tolerant bounds helpers for text and bitmaps.
 * doDraw here only runs doLogic, so subclasses either override doDraw to paint or put per-frame
 * state updates in doLogic.
 */
package com.fennelin.theme.graphic.node;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennelin.theme.graphic.util.ScaleUtils;

public abstract class INode extends GNode {

    /**
     * Hides GNode's TAG with the same value. Code in GNode reads its own field.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected AssetManager mAssetManager;
    protected Resources mResources;
    protected RectF mScreenBounds;

    public INode(Context ctx) {
        super(ctx);
        // Runs after the superclass constructor, so dm and ctx are already set when the screen
        // bounds are built.
        initParams();
    }

    private void initParams() {
        mResources = getResources();
        mAssetManager = ctx.getAssets();
        mScreenBounds = getScreenBounds();
    }

    protected float getScaleDimenSize(float dimenSize, ScaleUtils.ScaleType scaleType) {
        return ScaleUtils.getScaleDimenSize(dimenSize, scaleType);
    }

    protected float getTextSize(float textSize) {
        return ScaleUtils.getTextSize(textSize);
    }

    public Bitmap getBitmap(int resId, boolean isScale) {
        Bitmap src = super.getBitmap(resId);
        if (isScale) {
            float xScale = ScaleUtils.getScale(ScaleUtils.ScaleType.X);
            float yScale = ScaleUtils.getScale(ScaleUtils.ScaleType.Y);
            // Each axis is scaled and rounded separately. Example: 200x100 with X 1.5 and Y 1.2
            // gives 300x120.
            int width = Math.round(src.getWidth() * xScale);
            int height = Math.round(src.getHeight() * yScale);

            Bitmap temp = Bitmap.createScaledBitmap(src, width, height, true);
            // createScaledBitmap can return the source itself when the size is unchanged.
            // Recycling only a distinct source keeps the returned bitmap usable.
            if (temp != src) {
                // 如果生成的图片与创建的不是同一个，则回收之
                recycleBitmap(src);
            }
            src = temp;
        }
        return src;
    }

    private RectF getScreenBounds() {
        return new RectF(0, 0, dm.widthPixels, dm.heightPixels);
    }

    protected int getDimensionPixelSize(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    protected int getColor(int id) {
        return this.getResources().getColor(id);
    }

    /**
     * 测量文字占用的具体范围
     *
     * @param text
     * @param textPaint
     * @return
     */
    protected RectF measureText(String text, Paint textPaint) {
        // Returns null for null or empty text or a null paint, so callers must check the result.
        if (TextUtils.isEmpty(text) || textPaint == null) return null;
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return new RectF(bounds);
    }

    protected RectF getBitmapBounds(Bitmap bitmap) {
        return getBitmapBounds(0, 0, bitmap);
    }

    /**
     * 获取图片的边距信息
     *
     * @param left
     * @param top
     * @param bitmap
     * @return RectF
     */
    protected RectF getBitmapBounds(float left, float top, Bitmap bitmap) {
        if (bitmap == null) return null;
        // Example: left 10, top 20 and a 50x30 bitmap give (10, 20, 60, 50).
        float right = left + bitmap.getWidth();
        float bottom = top + bitmap.getHeight();
        return new RectF(left, top, right, bottom);
    }

    protected RectF cloneBounds(RectF rect) {
        // A separate instance, so later edits to the copy leave the source unchanged.
        return new RectF(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * 启动吐司
     *
     * @param msg
     */
    protected void toast(Object msg) {
        // A null msg throws here. Toasts must be shown from a thread with a Looper, normally the
        // main thread.
        Toast.makeText(ctx, msg.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doDraw(Canvas canvas) {
        // Runs the per-frame logic only. Nothing is drawn to the canvas unless a subclass
        // overrides this.
        doLogic();
    }

    /**
     * 每次绘制时执行的逻辑
     */
    protected void doLogic() {

    }


}
