package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;
import android.view.MotionEvent;

import com.fennelin.plugin.theme.container.service.BatteryChangeListener;
import com.fennelin.plugin.theme.container.service.MissedCallListener;
import com.fennelin.plugin.theme.container.service.MissedMsgListener;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.node.GNode;

import java.util.List;

/**
 * @title: TopBarSprite.java
 * @package com.fennelin.theme.graphic.engine.nodes.impl
 * @description: 顶部栏: 1.显示手机系统当前的电量数值 2.来电未接的提醒 3.短信未读的提醒, 触摸事件依次交给子节点处理
 */
public class TopBarSprite extends CCNode implements
        BatteryChangeListener, MissedCallListener, MissedMsgListener {

    private BatterySprite batterySprite; //显示手机当前系统电池电量

    private RemindSprite phoneNode; //未接电话提醒 图标和对应的未接数的显示

    private RemindSprite msgNode; //短信提醒 图标和对应的未读数的显示

    public TopBarSprite(Context context, BatterySprite batterySprite,
                        RemindSprite phoneNode, RemindSprite msgNode) {

        super(context);
        this.batterySprite = batterySprite;
        this.phoneNode = phoneNode;
        this.msgNode = msgNode;
        if (batterySprite != null)
            this.addChild(batterySprite);
        if (phoneNode != null)
            this.addChild(phoneNode);
        if (msgNode != null)
            this.addChild(msgNode);
    }

    public void onBatteryChange(String level, boolean isCharge) {
        if (this.batterySprite != null)
            batterySprite.onBatteryChange(level, isCharge);
    }

    public void missedCall(int missedCallNum) {
        if (phoneNode != null)
            phoneNode.missedCall(missedCallNum);
    }

    public void missedMsg(List<LockMissedMsg.MsgBean> unReadMsgs) {
        if (msgNode != null)
            msgNode.missedMsg(unReadMsgs);
    }

    public boolean onTouch(MotionEvent event) {
        boolean handler = false;
        for (GNode child : getChildren()) {
            if (child.onTouch(event)) {
                handler = true;
                break;
            }
        }
        if (!handler) {
            handler = super.onTouch(event);
        }
        return handler;
    }

}
