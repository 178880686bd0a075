package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * @title: RoundRectSprite.java
 * @package com.fennelin.theme.graphic.engine.nodes.impl
 * @description: 带圆角的矩形
 */
public class RoundRectSprite extends CCNode {

    private float rx;

    public RoundRectSprite(Context context, float rx, int color) {
        super(context);
        paint.setColor(color);
        this.rx = rx;
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        RectF rect = new RectF(transfromer.position_.x, transfromer.position_.y,
                (transfromer.position_.x + contentSize_.width), (transfromer.position_.y + contentSize_.height));
        canvas.drawRoundRect(rect, rx, rx, paint);
    }

}
