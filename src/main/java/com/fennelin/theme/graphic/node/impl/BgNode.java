/*
 * Draws one background bitmap, scaled from a resource id by ImageUtil, at the left edge with its
 * bottom on the display's bottom edge; release recycles the bitmap, so drawing must stop first.
 */
package com.fennelin.theme.graphic.node.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.node.GNode;
import com.fennelin.theme.graphic.util.ImageUtil;

/**
 * 表示背景
 */
public class BgNode extends GNode {

    private Bitmap bg;
    private int bgY;

    /**
     * 背景图靠左
     *
     * @param ctx
     * @param bg
     */
    public BgNode(Context ctx, int bg) {
        super(ctx);
        this.bg = ImageUtil.scaleBitMap(bg, getResources());
        // Example: heightPixels 1920 and a scaled height of 1600 give bgY 320, while a bitmap
        // taller than the display gives a negative bgY and loses its top.
        bgY = dm.heightPixels - this.bg.getHeight();
    }

    @Override
    public void release() {
        recycleBitmap(bg);
        ctx = null;
    }

    @Override
    public void doDraw(Canvas canvas) {
        try {
            canvas.drawBitmap(bg, 0, bgY, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getBgY() {
        return bgY;
    }
}
