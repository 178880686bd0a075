/*
 * Fills the whole canvas with one color on each draw, taking either a ready color value in the
 * constructor or a resource id resolved later through setColorId.
 */
package com.fennelin.theme.graphic.node.impl;

import android.content.Context;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.node.GNode;

public class ColorNode extends GNode {

    private int color;

    /**
     * color stays 0 until setColorId resolves a resource id.
     */
    public ColorNode(Context ctx) {
        super(ctx);
    }

    public void setColorId(int color) {
        this.color = ctx.getResources().getColor(color);
    }

    public ColorNode(Context ctx, int color) {
        super(ctx);
        this.color = color;
    }

    @Override
    public void release() {
        ctx = null;
    }

    @Override
    public void doDraw(Canvas canvas) {
        try {
            canvas.drawColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
