/*
 * Measures global scale ratios once by comparing a reference image with the screen, then applies
 * them to dimensions, text sizes and bitmaps. initScale must succeed before getScale,
 * getScaleDimenSize or getTextSize are called; otherwise they throw. sGlobalScale is indexed by
 * ScaleType: X holds the width ratio, Y the height ratio, and G their geometric mean.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public final class ScaleUtils {
	
	public enum ScaleType{
		X(0),
		Y(1),
		G(2);
		
		private int index;
		
		private ScaleType(int index) {
			this.index = index;
		}
		
		public int getIndex(){
			return index;
		}
	}
	
	private static Context sCtx;
	private static float[] sGlobalScale;
	private static boolean sInit;
	
	/**
	 * Throws an unchecked RuntimeException whenever initScale has not succeeded.
	 */
	private static void checkInit() throws Error {
		if (sInit) {
			return;
		}
		throw new RuntimeException("must measure global scale first");
	}
	
	/**
	 * Any failure, including a resource that does not decode, is printed and leaves sInit false.
	 * sCtx is still kept, and a later call can retry.
	 */
	public static void initScale(Context ctx, int resId) {
		try {
			sCtx = ctx;
			sGlobalScale = measureScale(resId);
			sInit = true;
		} catch(Exception e) {
            e.printStackTrace();
			sInit = false;
		}
	}
	
	private static float[] measureScale(int resId) throws Exception {
		Resources res = sCtx.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // Each ratio is screen pixels divided by image pixels on that axis.
        float sw = dm.widthPixels * 1F / bw;
        float sh = dm.heightPixels * 1F / bh;
        // The third entry (ScaleType.G) is the square root of the product of both ratios and is
        // used for text. A 720x1280 reference image on a 1080x1920 screen gives 1.5, 1.5 and 1.5.
        float sa = (float) Math.sqrt(sw * sh);
        if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
        return new float[]{sw, sh, sa};
	}
	
	/**
	 * Uses sCtx without checkInit, so a context must already be set by initScale. Target sizes are
	 * rounded, and the decoded source is recycled only when a new bitmap replaces it.
	 */
	public static Bitmap getScaleBitmap(float sx, float sy, int resId) {
		Bitmap bitmap = BitmapFactory.decodeResource(sCtx.getResources(), resId);
		if (sx != 1f || sy != 1f) {
			int targetWidth = Math.round(bitmap.getWidth() * sx);
			int targetHeight = Math.round(bitmap.getHeight() * sy);
			Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
			if (bitmap != scaleBitmap) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
				bitmap = scaleBitmap;
			}
		}
		return bitmap;
	}
	
	public static Bitmap getScaleBitmap(int resId) {
		return getScaleBitmap(getScale(ScaleType.X), getScale(ScaleType.Y), resId);
	}
	
	public static float getScaleDimenSize(float size, ScaleType scaleType) {
		checkInit();
		// Converts size through StandardUI.getDP with the current display metrics, then multiplies
		// by the chosen axis ratio.
		return getDimenSize(size) * sGlobalScale[scaleType.getIndex()];
	}
	
	public static float getTextSize(float textSize) {
		checkInit();
		return getDimenSize(textSize) * sGlobalScale[ScaleType.G.getIndex()];
	}
	
	public static float getScale(ScaleType scaleType) {
		checkInit();
		return sGlobalScale[scaleType.getIndex()];
	}
	
	
	private static float getDimenSize(float size) {
		DisplayMetrics dm = sCtx.getResources().getDisplayMetrics();
		return StandardUI.getDP(dm, size);
	}
	
}
