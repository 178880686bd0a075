/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package com.fennelin.theme.graphic.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "graphic";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
