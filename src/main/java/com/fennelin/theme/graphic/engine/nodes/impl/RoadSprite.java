package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;

import com.fennelin.theme.graphic.engine.actions.base.CCRepeatForever;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCSprite;
import com.fennelin.theme.graphic.engine.types.CGPoint;
import com.fennelin.theme.graphic.util.ImageUtil;

public class RoadSprite extends CCSprite {

    public static final int LEFT = 0;

    public static final int RIGHT = 1;

    private float time = 3; // 一次移动的时长, 默认3秒

    private int direction;

    public RoadSprite(Context context, int image) {
        super(context, image);
        bitmap = ImageUtil.scaleGEScreenWidth(bitmap, getResources());
        setContentSize(bitmap.getWidth(), bitmap.getHeight());
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 开始动作
     */
    public void startAnim() {
        if (direction == LEFT) {
            // 向左移动一个图片宽度的距离
            CCMoveTo move = CCMoveTo.action(time, CGPoint.ccp(
                    -bitmap.getWidth(), getPositionRef().y));
            CCMoveTo reset = CCMoveTo.action(
                    0f, // 移动开始点
                    CGPoint.ccp(0, getPositionRef().y));
            CCRepeatForever repeat = CCRepeatForever.action(CCSequence.actions(move, reset));
            runAction(repeat);
        } else if (direction == RIGHT) {
            CCMoveTo move = CCMoveTo.action(time, CGPoint.ccp(
                    bitmap.getWidth() * 2, getPositionRef().y));
            CCMoveTo reset = CCMoveTo.action(
                    0f, // 移动开始点
                    CGPoint.ccp(0, getPositionRef().y));
            CCRepeatForever repeat = CCRepeatForever.action(CCSequence.actions(move, reset));
            runAction(repeat);
        }
    }

    @Override
    public void doDraw(Canvas canvas) {//移动时绘制衔接的图片以形成循环滚动
        super.doDraw(canvas);
        float x = transfromer.position_.x;
        drawBitmap(canvas, x);
        if (direction == LEFT) {
            if (x != 0) {
                canvas.drawBitmap(bitmap, bitmap.getWidth() + x, transfromer.position_.y, paint);
            }
        } else if (direction == RIGHT) {
            if (x != 0) {
                drawBitmap(canvas, x - bitmap.getWidth());
                drawBitmap(canvas, x - bitmap.getWidth() * 2);
            }
        }
    }

    private void drawBitmap(Canvas canvas, float x) {
        boolean canSee = false;
        if (x >= 0 && x <= dm.widthPixels) {
            canSee = true;
        } else if (x < 0 && (bitmap.getWidth() + x) >= 0) { //部分移出左边界时仍然可见
            canSee = true;
        }
        if (canSee) {
            canvas.drawBitmap(bitmap, x, transfromer.position_.y, paint);
        }
    }

}
