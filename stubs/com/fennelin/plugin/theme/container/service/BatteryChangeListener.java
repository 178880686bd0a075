package com.fennelin.plugin.theme.container.service;

/**
 * Stand-in for the lock-screen container that hosts themes: told the battery level, such as "45%".
 */
public interface BatteryChangeListener {
    void onBatteryChange(String percent, boolean charging);
}
