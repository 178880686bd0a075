package com.fennelin.plugin.theme.container.callback.request;

/**
 * Stand-in for the lock-screen container that hosts themes: the screens a theme may ask the host
 * to open.
 */
public enum StartActRequest {
    OPEN_PHONEHISTORY,
    OPEN_SMS,
    OPEN_BEAUTY_COMMENT
}
