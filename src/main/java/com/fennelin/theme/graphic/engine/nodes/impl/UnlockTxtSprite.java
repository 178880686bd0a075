package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;

import com.fennelin.theme.graphic.engine.actions.instant.CCCallFunc;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeIn;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCLabel;
import com.fennelin.theme.graphic.engine.types.CGPoint;

public class UnlockTxtSprite extends CCLabel {

    private final float time = 0.4f;
    public boolean isOver;
    private float moveY;

    private PointF startPos;

    private boolean isAnim;

    public UnlockTxtSprite(Context context, String text, String fileName, float size, float moveY) {
        super(context, text, fileName, size);
        paint.setColor(Color.WHITE);
        this.moveY = moveY;
        startPos = new PointF(0f, 0f);
        reset();
    }

    public void setPos(float x, float y) {
        startPos = new PointF(x, y - moveY);
        reset();
    }

    public Rect getRect() {
        return bounds;
    }

    public void startAction() {
        if (!isAnim) {
            isAnim = true;
            CCMoveBy moveBy = CCMoveBy.action(time, CGPoint.ccp(0f, moveY));
            CCSequence seq = CCSequence.actions(CCFadeIn.action(time), CCCallFunc.action(this, "actionOver"));
            this.runAction(seq);
            this.runAction(moveBy);
        }
    }

    public void reset() {
        isOver = false;
        isAnim = false;
        this.setPosition(startPos.x, startPos.y);
        this.setAlpha(0);
    }

    public void actionOver() {
        isOver = true;
        this.stopAllActions();
    }

}
