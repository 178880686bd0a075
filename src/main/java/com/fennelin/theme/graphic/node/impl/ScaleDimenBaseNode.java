/*
 * Nodes extending this convert design dimensions as GNode does and then multiply by
 * ImageUtil.SCALE, so a SCALE of 0.5 turns a converted 100 into 50.
 */
package com.fennelin.theme.graphic.node.impl;

import android.content.Context;

import com.fennelin.theme.graphic.node.GNode;
import com.fennelin.theme.graphic.util.ImageUtil;

/**
 * 根据如果缩放了图片素材大小来修改视图的坐标、大小等属性的接口
 */
public abstract class ScaleDimenBaseNode extends GNode {
    public ScaleDimenBaseNode(Context ctx) {
        super(ctx);
    }

    @Override
    public float getDimenSize(float size) {
        float dimenSize = super.getDimenSize(size);
        return dimenSize * ImageUtil.SCALE;
    }
}
