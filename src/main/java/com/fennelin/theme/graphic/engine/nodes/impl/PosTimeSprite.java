package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;

/**
 * @title: PosTimeSprite.java
 * @package com.fennelin.theme.graphic.engine.nodes.impl
 * @description: 时间公用类
 */
public class PosTimeSprite extends TimeSprite {

    public PosTimeSprite(Context context) {
        super(context);
    }

    @Override
    protected void doDrawImpl(Canvas canvas) {
        textPaint.setAlpha(transfromer.alpha);
        textPaint.drawText(canvas, text, transfromer.position_.x, transfromer.position_.y);
    }
}
