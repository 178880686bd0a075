package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.engine.nodes.CCSprite;

/**
 * A sprite that draws its bitmap through the sprite's matrix.
 */
public class CCBitmapSprite extends CCSprite {

    public CCBitmapSprite(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
