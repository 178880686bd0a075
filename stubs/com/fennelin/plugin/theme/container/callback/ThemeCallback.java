package com.fennelin.plugin.theme.container.callback;

import com.fennelin.plugin.theme.container.callback.request.StartActRequest;

/**
 * Stand-in for the lock-screen container that hosts themes: the host side a director talks to.
 */
public interface ThemeCallback {
    void unlock();

    void startAct(StartActRequest request, Object data);
}
