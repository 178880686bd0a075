package com.fennelin.plugin.theme.container.service;

/**
 * Stand-in for the lock-screen container that hosts themes: told the number of missed calls.
 */
public interface MissedCallListener {
    void missedCall(int count);
}
