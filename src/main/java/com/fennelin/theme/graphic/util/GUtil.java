/*
 * Decodes bitmap resources and resizes them to the screen size taken from the resources' display
 * metrics. scaleBg scales until the bitmap covers the screen in both directions and then crops a
 * screen-sized area chosen by GScaleType, while scaleToSW matches only the screen width. A
 * replaced bitmap is recycled through recycleBitmap only when a distinct new one was made.
 */
package com.fennelin.theme.graphic.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public final class GUtil {

    public static Bitmap scaleBg(Resources res, int resId) {
        return scaleBg(GScaleType.LEFT_TOP, res, resId);
    }

    /**
     * 缩放什么图，让他充满View
     *
     * @param scaleType
     * @param res
     * @param resId
     * @return
     */
    public static Bitmap scaleBg(GScaleType scaleType, Resources res, int resId) {
        // A bitmap already at screen size is returned as decoded.
        Bitmap src = BitmapFactory.decodeResource(res, resId);
        //目标宽高
        DisplayMetrics dm = res.getDisplayMetrics();

        int sw = dm.widthPixels;
        int sh = dm.heightPixels;
        //对应宽高
        if (sw != src.getWidth() || sh != src.getHeight()) {
            // The larger ratio is used so both sides reach at least screen size: a 1000x1000 image
            // on a 1080x1920 screen gives sx 1.08 and sy 1.92, so it becomes 1920x1920.
            float sx = sw * 1.0f / (src.getWidth() * 1.0f);
            float sy = sh * 1.0f / (src.getHeight() * 1.0f);
            //缩放比例
            float scale = sx > sy ? sx : sy;
            //缩放后的图
            Bitmap scaleBg = Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * scale),
                    Math.round(src.getHeight() * scale), true);
            // createScaledBitmap can return the same object when the size does not change, so src
            // is recycled only when a new bitmap was made.
            if (scaleBg != src) {
                recycleBitmap(src);
            }

            int x = 0, y = 0;
            int bw = scaleBg.getWidth();
            int bh = scaleBg.getHeight();

            // In the 1920x1920 example, LEFT_TOP keeps columns 0 to 1079, RIGHT_TOP starts at x
            // 840, and the bottom cases start at y 0 because the height already matches.
            switch (scaleType) {
                case LEFT_TOP:
                    //保持左上
                    scaleBg = Bitmap.createBitmap(scaleBg, x, y, sw, sh);
                    break;
                case lEFT_BOTTOM:
                    //左下
                    y = bh - sh;
                    scaleBg = Bitmap.createBitmap(scaleBg, x, y, sw, sh);
                    break;
                case RIGHT_TOP:
                    //右上
                    x = bw - sw;
                    scaleBg = Bitmap.createBitmap(scaleBg, x, y, sw, sh);
                    break;
                case RIGHT_BOTTOM:
                    //右下
                    x = bw - sw;
                    y = bh - sh;
                    scaleBg = Bitmap.createBitmap(scaleBg, x, y, sw, sh);
                    break;
                case FIT_XY:
                    //拉伸到屏幕宽高
                    Bitmap newBitmap = Bitmap.createScaledBitmap(scaleBg, sw, sh, true);
                    // FIT_XY stretches the covering bitmap straight to screen size, changing its
                    // aspect ratio when one side overshot.
                    if (scaleBg != newBitmap) {
                        recycleBitmap(scaleBg);
                    }
                    scaleBg = newBitmap;
                    break;
                case CENTER:
                    // Example: bw 1083 and sw 1080 give x 1, and bw minus twice x is 1081, one
                    // pixel over the screen width.
                    x = (int) ((bw - sw) * 0.5f);
                    y = (int) ((bh - sh) * 0.5f);
                    int per = 2;//解决缩小一个像素的问题
                    int dissW = bw - x * per;
                    // With an odd excess, bw - 2x is one pixel wider than the screen, so x moves
                    // left by one, unless it is already at the edge. In the example, x becomes 0.
                    if (dissW > sw && x > 0) {//在现实中不会出现dissW  < sw
                        x--;
                    }
                    int dissH = bh - y * per;
                    if (dissH > sh && y > 0) {
                        y--;
                    }
                    scaleBg = Bitmap.createBitmap(scaleBg, x, y, sw, sh);
                    break;
                // MATCH_HEIGHT and MATCH_WIDTH return the covering bitmap uncropped, so it can be
                // larger than the screen.
                case MATCH_HEIGHT:
                    break;
                case MATCH_WIDTH:
                    break;
                default:
                    Bitmap result = Bitmap.createScaledBitmap(scaleBg, sw, sh, true);
                    if (scaleBg != result) {
                        recycleBitmap(scaleBg);
                    }
                    scaleBg = result;
            }
            src = scaleBg;
        }
        return src;
    }


    public static Bitmap scaleToSW(Resources res, int resId) {
        Bitmap src = BitmapFactory.decodeResource(res, resId);
        DisplayMetrics dm = res.getDisplayMetrics();
        // The aspect ratio is kept with a truncated height: a 720x1280 image on a 1080-pixel-wide
        // screen scales by 1.5 to 1080x1920.
        float scale = dm.widthPixels / (src.getWidth() * 1.0f);
        if (scale != 1.0f) {
            Bitmap resultBitmap = Bitmap.createScaledBitmap(src, dm.widthPixels,
                    (int) (src.getHeight() * scale), true);

            if (src != resultBitmap) {
                recycleBitmap(src);
            }
            src = resultBitmap;
        }
        return src;
    }


    /**
     * Null or already recycled bitmaps are skipped, and exceptions are printed instead of thrown.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
