package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.paint.StrokeTextPaint;

/**
 * @title: StrokeTimeSprite.java
 * @package com.fennelin.theme.graphic.engine.nodes.impl
 * @description: 带描边效果的时间显示
 */
@Deprecated
public class StrokeTimeSprite extends TimeSprite {

    public StrokeTimeSprite(Context context, int color, float strokeSize) {
        super(context);
        setTextPaint(new StrokeTextPaint(color, strokeSize));
    }
}
