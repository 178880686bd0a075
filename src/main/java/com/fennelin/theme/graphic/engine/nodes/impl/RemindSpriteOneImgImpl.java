package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.MissedCallListener;
import com.fennelin.plugin.theme.container.service.MissedMsgListener;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.theme.graphic.gl.GDirector;
import com.fennelin.theme.graphic.util.LogUtil;

import java.util.List;

public class RemindSpriteOneImgImpl extends CCBitmapSprite implements MissedMsgListener, MissedCallListener {

    protected RectF touchArea;  //未读消息(电话)可点击的区域

    private boolean isTouch;

    private GDirector director;

    StartActRequest actRequest;

    public RemindSpriteOneImgImpl(Context context, int image, StartActRequest request, GDirector director) {
        super(context, image);
        this.director = director;
        this.actRequest = request;
    }

    public boolean onTouch(MotionEvent event) {
        if (!visible_) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (inTouchArea(x, y)) {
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

    @Override
    public void missedCall(int missCallNum) {
        setVisible(missCallNum > 0);
    }

    @Override
    public void missedMsg(List<LockMissedMsg.MsgBean> unReadMsgs) {
        int msgNum = unReadMsgs != null ? unReadMsgs.size() : 0;
        setVisible(msgNum > 0);
    }
}
