/*
 * Abstract base for drawn nodes. The constructor captures the display metrics once, sets up an
 * anti-aliased, dithered, bitmap-filtering paint, and picks a bitmap decoder and a dimension
 * scaler, falling back to ScaleUtil's defaults when null is passed. Subclasses implement doDraw
 * and release, and use the helpers for scaling sizes, measuring and centering text and bitmaps,
 * decoding and recycling bitmaps, and loading fonts from the assets font folder. Touch events are
 * ignored unless onTouch is overridden.
 */
package com.fennelin.theme.graphic.node;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.util.DisplayUtil;
import com.fennelin.theme.graphic.util.GUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;
import com.fennelin.theme.graphic.util.StandardUI;

import java.util.List;

/**
 * 类功能 :
 * 节点基类
 */
public abstract class GNode {
    /**
     * Takes the runtime subclass's simple name, not "GNode".
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected Context ctx;
    protected Paint paint;
    protected DisplayMetrics dm;


    BaseBitmapDecoder bitmapDecoder;
    private BaseDimenSize baseDimenSize;

    public static final float MAX_ALPHA = 255;

    public GNode(Context ctx) {
        // Null for both the decoder and the scaler selects the ScaleUtil defaults.
        this(ctx, null, null);
    }


    /**
     * 拷贝paint
     *
     * @param src
     * @return
     */
    public Paint copyPaint(Paint src) {
        return new Paint(src);
    }

    /**
     * 拷贝bitmap
     *
     * @param src
     * @return
     */
    public Bitmap copyBitmap(Bitmap src) {
        // Makes a mutable copy with the source's pixel config.
        return src.copy(src.getConfig(), true);
    }

    /**
     * 类功能 :
     * 构造函数
     *
     * @param ctx
     * @param bitmapDecoder 当传入null时，采用默认的图片缩放位图解码器（ScaleUtil默认）
     * @param baseDimenSize 当传入null时，采用默认的缩放接口（ScaleUtil默认）
     */
    public GNode(Context ctx
            , BaseBitmapDecoder bitmapDecoder
            , BaseDimenSize baseDimenSize) {
        this.ctx = ctx;
        // Read once. Every screen-size helper uses this snapshot, not a fresh read.
        dm = DisplayUtil.getDisplayMetrics(ctx);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        this.bitmapDecoder = bitmapDecoder == null
                ? ScaleUtil.getDefaultBaseBitmapDecoder() : bitmapDecoder;

        this.baseDimenSize = baseDimenSize == null
                ? ScaleUtil.getDefaultBaseDimenSize()
                : baseDimenSize;
    }

    public Resources getResources() {
        return this.ctx.getResources();
    }

    public Context getContext() {
        return this.ctx;
    }


    /**
     * 执行绘制(需要覆盖)
     *
     * @param canvas
     */
    public abstract void doDraw(Canvas canvas);

    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * 获取屏幕宽高
     *
     * @return width, height
     * @see
     */
    public PointF getScreenWH() {
        float width = dm.widthPixels;
        float height = dm.heightPixels;
        // x holds the width and y the height, in pixels.
        return new PointF(width, height);
    }

    /**
     * 根据设备分辨率大小，调整缩放倍数
     *
     * @param dimenSize
     * @return
     */
    public float getDimenSize(float dimenSize) {
        return baseDimenSize.getDimenSize(dm, dimenSize);
    }

    /**
     * 使用 DP
     *
     * @param dpSize
     * @return
     */
    public float getDP(float dpSize) {
        return StandardUI.getDP(dm, dpSize);
    }

    /**
     * 使用 SP
     *
     * @param spSize
     * @return
     */
    public float getSP(float spSize) {
        return StandardUI.getSP(dm, spSize);
    }


    /**
     * 使用 横向 dpx
     *
     * @param dpxSize
     * @return
     */
    public float getDPX(float dpxSize) {
        return StandardUI.getDPX(dm, dpxSize);
    }

    /**
     * 使用 纵向 dpy
     *
     * @param dpySize
     * @return
     */
    public float getDPY(float dpySize) {
        return StandardUI.getDPY(dm, dpySize);
    }

    /**
     * @param content
     * @param p
     * @return
     * @see
     */
    public Rect measureTxt(String content, Paint p) {
        Rect textBounds = new Rect();
        measureTxt(content, textBounds, p);
        return textBounds;
    }

    /**
     * 测量文本边界，结果写入r
     */
    public void measureTxt(String content, Rect r, Paint p) {
        // Android writes tight bounds measured from the baseline origin, so top is usually
        // negative. A null content throws.
        p.getTextBounds(content, 0, content.length(), r);

    }

    /**
     * 获取图片绘制在屏幕正中的X坐标
     *
     * @param bitmap
     * @return
     * @see
     */
    public int getScreenHCenterX(Bitmap bitmap) {
        // Adding 0.5 rounds half up. Example: screen 1080 and bitmap 301 give 779 * 0.5 = 389.5,
        // plus 0.5 is 390. If the bitmap is wider than the screen, the result is negative.
        return (int) (0.5f + (dm.widthPixels - bitmap.getWidth()) * 0.5f);
    }

    /**
     * 获取文字绘制在屏幕正中的X坐标
     *
     * @param content
     * @param p
     * @return
     * @see
     */
    public int getScreenHCenterX(String content, Paint p) {
        Rect bound = measureTxt(content, p);
        return (int) (0.5f + (dm.widthPixels - bound.width()) * 0.5f);
    }

    /**
     * 通过位图解码器获取图片
     *
     * @param resId
     * @return
     */
    public Bitmap getBitmap(int resId) {
        // Decoding and any scaling are left to the decoder chosen in the constructor.
        return bitmapDecoder.getBitmap(resId, getResources());
    }


    /**
     * 回收Bitmap
     *
     * @param bitmaps
     */
    public void recycleBitmap(Bitmap... bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            GUtil.recycleBitmap(bitmap);
        }
    }

    /**
     * 回收Bitmap
     *
     * @param bitmapList
     */
    public void recycleBitmap(List<Bitmap> bitmapList) {
        for (Bitmap bitmap : bitmapList) {
            GUtil.recycleBitmap(bitmap);
        }
        // The list is emptied after recycling so it keeps no references to recycled bitmaps.
        bitmapList.clear();
    }


    /**
     * 创建字体
     *
     * @param typefaceName 字库名称
     * @return
     * @see
     */
    public Typeface createFont(String typefaceName) {
        Typeface tf = null;
        try {
            // 查找字体
            String fontName = typefaceName;
            // Appends the extension only when missing. Example: "title" loads "font/title.ttf".
            if (!fontName.endsWith(".ttf")) {
                fontName = typefaceName + ".ttf";
            }
            tf = Typeface.createFromAsset(ctx.getAssets(), "font/" + fontName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tf;
    }

    /**
     * 设置字体，该字体名称，必须放在Assets目录的font目录下
     *
     * @param font
     * @param paints
     */
    public void setTypeFace(String font, Paint... paints) {
        Typeface tf = createFont(font);
        // When loading fails, every paint keeps its current typeface.
        if (tf != null) {
            for (Paint p : paints) {
                p.setTypeface(tf);
            }
        }
    }

    /**
     * 类功能 :
     * 触屏事件
     */
    public boolean onTouch(MotionEvent event) {
        // The default does not consume the event.
        return false;
    }
}
