package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.MissedCallListener;
import com.fennelin.plugin.theme.container.service.MissedMsgListener;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.gl.GDirector;
import com.fennelin.theme.graphic.util.LogUtil;

import java.util.List;

/**
 * @title: RemindSprite.java
 * @package com.fennelin.theme.graphic.engine.nodes.impl
 * @description: 提醒图片显示, 数字根据锁屏APK中设置的数字显示
 */
public class RemindSprite extends CCNode implements MissedMsgListener,
        MissedCallListener {

    public static final int VERTICAL_CENTER = 1;   //垂直居中

    protected int numGravity;   //未接或者未读数的居中显示

    protected Paint txtPaint;   //未接或者未读数字的字体指定的画笔

    protected int reminderNum; // 未接或者未读数

    protected float txtX, txtY; // 未接或者未读数的坐标

    protected float numBgMarginLeft, numBgMarginTop;  //未接或者未读数的背景的距离左边以及距离顶部的长度

    private Bitmap remindBitmap; // 提醒背景的图片

    protected float radius; // 读数背景圆的半径

    protected float circleX; // 小于10的时候未读数的背景圆的中心点的x坐标

    protected float circleY; // 小于10的时候未读数的背景圆的中心点的y坐标

    protected float rx; // 不小于10的时候长背景的圆角

    protected RectF longBgRect; // 不小于10时未读数背景的长方形

    protected boolean drawNumBg = true;  // 是否绘制未读消息/未接电话数字的背景

    protected RectF touchArea;  //未读消息(电话)可点击的区域

    private boolean isTouch;

    private GDirector director;

    StartActRequest actRequest;

    public RemindSprite(Context context, int image, StartActRequest request, GDirector director) {
        this(context, image, 0, 0, request, director);
    }

    public RemindSprite(Context context, int image, float numBgMarginLeft, float numBgMarginTop, StartActRequest request, GDirector director) {
        super(context);
        this.director = director;
        this.actRequest = request;
        this.numBgMarginLeft = numBgMarginLeft;
        this.numBgMarginTop = numBgMarginTop;
        remindBitmap = getBitmap(image);
        setContentSize(remindBitmap.getWidth(), remindBitmap.getHeight());
        paint.setColor(Color.WHITE);
        radius = getDimenSize(15f);
        txtPaint = new Paint(paint);
        txtPaint.setTextAlign(Paint.Align.CENTER);
        txtPaint.setTextSize(getDimenSize(28f));
        rx = getDimenSize(15f); //不小于10时长背景的圆角半径
    }

    public void setNumBgMarginLeft(float numBgMarginLeft) {
        this.numBgMarginLeft = numBgMarginLeft;
    }

    public void setNumGravity(int numGravity) {
        this.numGravity = numGravity;
    }

    public void setNumBgMarginTop(float numBgMarginTop) {
        this.numBgMarginTop = numBgMarginTop;
    }

    public Paint getTxtPaintRef() {
        return txtPaint;
    }

    public void setRemindderNum(int n) {
        this.reminderNum = n;
        if (n > 0) { // 未读数大于0才显示
            float x = position_.x + numBgMarginLeft;
            float y = position_.y + numBgMarginTop;
            float offsetY = getDimenSize(8f);
            Rect bounds = measureTxt(n + "", txtPaint); //测量指定字符串渲染的尺寸
            if (n < 10) { //未接电话和未读消息的数字 小于10的画小圆形
                circleX = radius + x;
                circleY = radius + y;
                txtX = circleX;
                txtY = y + radius - bounds.height() / 2 + bounds.height(); // 注意：数字值要放到圆形背景的中间显示
            } else { //不小于10时数字背景的长度也得跟着增加
                longBgRect = new RectF(x, y, x + bounds.width() + getDimenSize(18f), y + bounds.height() + offsetY * 2);
                txtX = x + longBgRect.width() / 2;
                txtY = y + bounds.height() + offsetY;
            }
        }
    }

    @Override
    public void release() {
        super.release();
        recycleBitmap(remindBitmap);
        director = null;
    }

    @Override
    public void doDraw(Canvas canvas) {
        if (reminderNum > 0) {
            canvas.drawBitmap(remindBitmap, position_.x, position_.y, paint);
            if (drawNumBg) {
                if (reminderNum < 10) {
                    canvas.drawCircle(circleX, circleY, radius, paint);
                } else {
                    canvas.drawRoundRect(longBgRect, rx, rx, paint);
                }
            }
            canvas.drawText(reminderNum + "", txtX, txtY, txtPaint);
        }
    }

    public boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (reminderNum > 0 && (inTouchArea(x, y))) {
                    isTouch = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTouch) {
                    isTouch = false;
                    LogUtil.d("onTouch " + actRequest.name());
                    if (director != null) {
                        director.startAct(actRequest);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isTouch) {
                    if (inTouchArea(x, y)) {
                        isTouch = true;
                        return true;
                    } else {
                        isTouch = false;
                    }
                }
                break;
        }
        return super.onTouch(event);
    }

    private boolean inTouchArea(float x, float y) {
        return (touchArea != null && touchArea.contains(x, y)) ||
                getBoundingBox().contains(x, y);
    }

    public void missedCall(int missCallNum) {
        setRemindderNum(missCallNum);
    }

    public void missedMsg(List<LockMissedMsg.MsgBean> unReadMsgs) {
        int msgNum = unReadMsgs != null ? unReadMsgs.size() : 0;
        setRemindderNum(msgNum);
    }
}
