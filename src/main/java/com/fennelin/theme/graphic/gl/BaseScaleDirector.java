/*
 * A GDirector that, after the superclass constructors run, initialises ImageUtil with the
 * resources and sets ScaleUtil's static default bitmap decoder and dimension size, which
 * Director.getDimenSize then reads.
 */
package com.fennelin.theme.graphic.gl;

import android.content.Context;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.ScaleBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.ScaleDimenSize;
import com.fennelin.theme.graphic.util.ImageUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;

/**
 * 类功能 :按标准UI缩放图片和尺寸的GDirector
 */
public abstract class BaseScaleDirector extends GDirector {

    public BaseScaleDirector(Context ctx) {
        this(ctx, 0);
    }

    public BaseScaleDirector(Context ctx, int flag) {
        super(ctx, flag);
        ImageUtil.init(getResource());
        ScaleUtil.setDefaultBaseBitmapDecoder(ScaleBitmapDecoder.getInstance());
        ScaleUtil.setDefaultBaseDimenSize(new ScaleDimenSize());
    }
}
