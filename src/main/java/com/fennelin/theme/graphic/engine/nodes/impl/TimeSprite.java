package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.paint.BaseTextPaint;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.paint.TextPaint;

/**
 * @title: TimeSprite.java
 * @package com.fennelin.theme.graphic.engine.nodes.impl
 * @description: 锁屏系统公共 时间功能类
 */
public class TimeSprite extends CCNode {

    public static final int CENTER = 0;

    public static final int NONE = 1;

    private Rect bounds = new Rect();

    protected String text;

    private int gravity = 0;

    private float centerMarginLeft;

    BaseTextPaint textPaint;

    public TimeSprite(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        textPaint = new TextPaint();
    }

    public BaseTextPaint getTextPaint() {
        return textPaint;
    }

    public void setTextPaint(BaseTextPaint textPaint) {
        this.textPaint = textPaint;
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        if (!TextUtils.isEmpty(text)) {
            textPaint.getPaint().getTextBounds(text, 0, text.length(), bounds);
            setContentSize(bounds.width(), bounds.height());
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCenterMarginLeft(float centerMarginLeft) {
        this.centerMarginLeft = centerMarginLeft;
    }

    public void setText(String text) {
        Paint paint = textPaint.getPaint();
        this.text = text;
        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length(), bounds);
            setContentSize(bounds.width(), bounds.height());
            CCNode parent = getParent();
            if (gravity == CENTER && parent != null && parent.getContentSizeRef().width > contentSize_.width) {
                float x = (parent.getContentSizeRef().width - contentSize_.width) / 2 + centerMarginLeft;
                setPosition(x, getPositionRef().y);
            }
        }
    }

    /**
     * @description: 根据给定宽度水平居中设置位置
     */
    public void setCenterXPosition(float sceenWidgth, float y) {
        float x = (sceenWidgth - contentSize_.width) / 2;
        super.setPosition(x, y);
    }

    public void setTypeFace(Typeface typeFace) {
        textPaint.setTypeface(typeFace);
    }

    public void setTypeface(String path) {
        if (!TextUtils.isEmpty(path)) {
            Typeface typeface = createFont(path);
            if (typeface != null) {
                textPaint.setTypeface(typeface);
            }
        }
    }

    public Paint getPaintRef() {
        return textPaint.getPaint();
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        doDrawImpl(canvas);
    }

    protected void doDrawImpl(Canvas canvas) {
        float rx = bounds.width() / 2;
        float ry = bounds.height() / 2;
        canvas.save();
        canvas.translate(transfromer.position_.x, transfromer.position_.y);
        canvas.scale(transfromer.scaleX_, transfromer.scaleY_, rx, ry);
        canvas.skew(transfromer.skewX_, transfromer.skewY_);
        canvas.rotate(transfromer.rotation_, rx, ry);
        textPaint.drawText(canvas, text, 0, 0);
        canvas.restore();
    }

    @Override
    public void visit(Canvas canvas) {
        super.visit(canvas);

        float currentAlpha = 1;
        currentAlpha *= this.getAlpha() / MAX_ALPHA;

        if (parent_ != null) {
            currentAlpha *= parent_.getAlpha() / MAX_ALPHA;
        }
        transfromer.alpha = (int) (MAX_ALPHA * currentAlpha);
    }


}
