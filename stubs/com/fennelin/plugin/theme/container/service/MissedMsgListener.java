package com.fennelin.plugin.theme.container.service;

import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;

import java.util.List;

/**
 * Stand-in for the lock-screen container that hosts themes: told the unread messages.
 */
public interface MissedMsgListener {
    void missedMsg(List<LockMissedMsg.MsgBean> msgs);
}
