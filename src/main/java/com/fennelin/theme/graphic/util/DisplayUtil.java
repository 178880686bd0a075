/*
 * Reads the display metrics once and keeps them in a static field that every later call returns.
 */
package com.fennelin.theme.graphic.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtil {
    public static DisplayMetrics mDm;

    /**
     * 获取并缓存屏幕尺寸
     *
     * @param fullScreenSupport 为true时在API 17及以上取真实屏幕尺寸
     * @param ctx
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static DisplayMetrics getDisplayMetrics(boolean fullScreenSupport, Context ctx) {
        // The cache ignores both arguments, so whichever caller runs first decides for the whole
        // process whether real full-screen metrics or resource metrics are kept.
        if (mDm != null) return mDm;

        DisplayMetrics dm = null;
        if (fullScreenSupport) {
            try {
                WindowManager mWindowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
                Display display = mWindowManager.getDefaultDisplay();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    dm = new DisplayMetrics();
                    // getRealMetrics includes areas such as the system bars, so it can report a
                    // larger size than the resource metrics.
                    display.getRealMetrics(dm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Falls back to the resource metrics below API 17 or when building the metrics failed.
        if (dm == null) {
            dm = ctx.getResources().getDisplayMetrics();
        }
        mDm = dm;
        return mDm;
    }

    public static DisplayMetrics getDisplayMetrics(Context ctx) {
        return getDisplayMetrics(false, ctx);
    }
}
