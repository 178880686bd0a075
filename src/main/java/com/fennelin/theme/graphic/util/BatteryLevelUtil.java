/*
 * Maps a charge fraction from 0 to 1 to a level from 1 to 5 in steps of 0.2; for example 0.79
 * gives 4, and 0 or below gives 1.
 */
package com.fennelin.theme.graphic.util;

public class BatteryLevelUtil {
    public static int getBatteryLevel(float percent) {
        int batteryLevel = 1;

        if (percent >= 0.8f) {
            batteryLevel = 5;
        } else if (percent >= 0.6f) {
            batteryLevel = 4;
        } else if (percent >= 0.4f) {
            batteryLevel = 3;
        } else if (percent >= 0.2f) {
            batteryLevel = 2;
        } else if (percent > 0f) {
            batteryLevel = 1;
        }
        return batteryLevel;
    }
}
