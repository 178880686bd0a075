package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.theme.graphic.gl.GDirector;

/**
 * @title: NoBgReminderSprite.java
 * @package com.fennelin.theme.graphic.engine.nodes.impl
 * @description: SMS提醒和电话提醒的图标和数值显示(不绘制数字背景)
 */
public class NoBgReminderSprite extends RemindSprite {

    public NoBgReminderSprite(Context context, int image, StartActRequest request, GDirector director) {
        this(context, image, 0, 0, request, director);
    }

    public NoBgReminderSprite(Context context, int image, float numBgMarginLeft, float numBgMarginTop,
                              StartActRequest request, GDirector director) {
        super(context, image, numBgMarginLeft, numBgMarginTop, request, director);
        drawNumBg = false;
        txtPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void setRemindderNum(int n) {
        this.reminderNum = n;
        if (n > 0) {
            float x = position_.x + numBgMarginLeft;
            float y = position_.y + numBgMarginTop;
            Rect bounds = measureTxt(n + "", txtPaint);
            txtX = x;
            if (numGravity == VERTICAL_CENTER) {
                float h = contentSize_.height;
                txtY = position_.y + (h - bounds.height()) / 2 + bounds.height();
            } else {
                txtY = y + bounds.height();
            }
            float left = position_.x;
            float top = position_.y;
            float right = left + contentSize_.width;
            float bottom = top + contentSize_.height;
            left = left > txtX ? txtX : left;
            right = right < txtX + bounds.width() ? txtX + bounds.width()
                    : right;
            top = top > txtY ? txtY : top;
            bottom = bottom < txtY ? txtY : bottom;
            touchArea = new RectF(left, top, right, bottom);
        }
    }

}
