package com.fennelin.plugin.theme.sound;

/**
 * Stand-in for the lock-screen container that hosts themes: a player of theme sounds.
 */
public interface SoundPlayer {
    void startPlay();

    void stopPlay();

    void release();
}
