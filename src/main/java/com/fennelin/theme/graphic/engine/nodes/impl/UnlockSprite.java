package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.fennelin.theme.graphic.engine.actions.instant.CCCallFunc;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeIn;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCSprite;
import com.fennelin.theme.graphic.engine.types.CGPoint;

public class UnlockSprite extends CCSprite {

    private final float time = 0.8f;

    public boolean isOver;

    private float moveX;

    private float moveY;

    private PointF startPos;

    private boolean isAnim;

    public UnlockSprite(Context context, int image, float moveX, float moveY) {
        super(context, image);
        this.moveX = moveX;
        this.moveY = moveY;
    }

    public void setPos(float x, float y) {
        startPos = new PointF(x - moveX, y - moveY);
        reset();
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public void startAction() {
        if (!isAnim) {
            isAnim = true;
            CCMoveBy moveBy = CCMoveBy.action(time, CGPoint.ccp(moveX, moveY));
            CCSequence seq = CCSequence.actions(CCFadeIn.action(time), CCCallFunc.action(this, "actionOver"));
            this.runAction(seq);
            this.runAction(moveBy);
        }
    }

    public void actionOver() {
        isOver = true;
        this.stopAllActions();
    }

    public void reset() {
        isOver = false;
        isAnim = false;
        this.setPosition(startPos.x, startPos.y);
        this.setAlpha(0);
    }

}
