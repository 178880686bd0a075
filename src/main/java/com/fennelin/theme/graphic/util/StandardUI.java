package com.fennelin.theme.graphic.util;

import android.util.DisplayMetrics;

/**
 * Converts sizes designed for a reference screen of density 2.0 and 720x1280 pixels to the current
 * DisplayMetrics.
 */
public class StandardUI {
    public static float density = 2.0f;
    public static float widthPixels = 720;
    public static float heightPixels = 1280;
    public static float scaledDensity = 2.0f;

    public static float getDP(DisplayMetrics dm, float f) {
        // On a density 3.0 screen, 10 becomes 3.0*10/2.0 = 15.
        return dm.density * f / density;
    }

    public static float getSP(DisplayMetrics dm, float f) {
        return dm.scaledDensity * f / scaledDensity;
    }

    public static float getDPX(DisplayMetrics dm, float f) {
        // Width scaling applies only when density matches the reference, so on a 1080-wide density
        // 2.0 screen 10 becomes 15. A different density ignores width and scales by density alone.
        if (dm.density == density) {
            if (dm.widthPixels != widthPixels) {
                return (dm.widthPixels * f) / widthPixels;
            }
        } else {
            return (dm.density * f) / density;
        }
        return f;
    }

    public static float getDPY(DisplayMetrics dm, float f) {
        if (dm.density == density) {
            if (dm.heightPixels != heightPixels) {
                return (dm.heightPixels * f) / heightPixels;
            }
        } else {
            return (dm.density * f) / density;
        }
        return f;
    }
}
