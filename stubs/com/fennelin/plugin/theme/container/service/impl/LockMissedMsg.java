package com.fennelin.plugin.theme.container.service.impl;

/**
 * Stand-in for the lock-screen container that hosts themes: the unread messages.
 */
public class LockMissedMsg {
    /** One unread message. */
    public static class MsgBean {
    }
}
