/*
 * Receives content-bar and fling-status updates when panning returns to normal.
 */
package com.fennelin.ls.theme.theme_beauty_day.view;

public interface WallpaperScrollerListener {
    void showContentBar(boolean visibility);
    void updateFlingStatus(boolean enable);
}
