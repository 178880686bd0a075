/*
 * Scales bitmaps from a reference layout, taken from StandardUI's width, height and density, to
 * the current screen. init must run first: it sets the global SCALE and MIN_RATE from the display
 * metrics, and until then they stay at 1 and -1, so scaling by SCALE does nothing. The scaleBitMap
 * overloads decode a resource if needed and resize it by SCALE or by a given factor. They and the
 * screen-width helpers recycle the input whenever a new bitmap is produced, so callers must use
 * only the returned bitmap.
 */
package com.fennelin.theme.graphic.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ImageUtil {
		
	private static final int MIN_HEIGHT = 480;
	/**
	 * Stays -1 until setMinHeightRate runs from init, which then keeps it within 0 to 1.
	 */
	private static float MIN_RATE = -1f; 
	
	public static float getMinHeightRate() {
		return MIN_RATE;
	}
	
	/** 根据标准的UI的最小高 来定 当前屏幕的的 缩放率
	 * @param dm
	 */
	private static void setMinHeightRate(DisplayMetrics dm) {
		// The rate falls linearly from 1 at a 480-pixel-high screen to 0 at StandardUI's height.
		// Example: standard height 1280 and screen height 880 give dis 400, maxDis 800 and rate
		// 0.5. maxDis is a float, so the division is not truncated.
		int dis = dm.heightPixels - MIN_HEIGHT;
		float maxDis = StandardUI.heightPixels - MIN_HEIGHT;
		float rate = 1 - (dis/maxDis);
		// Clamps the rate, so screens shorter than 480 get 1 and screens taller than the standard
		// get 0.
		if(rate < 0) {
			rate = 0;
		} else if(rate > 1) {
			rate = 1;
		}
		MIN_RATE = rate;
	}
	
	/** 全局缩放比例 **/
	public static float SCALE = 1f;
	
	public static Bitmap scaleBitMap(int drawableId, Resources res) {
		return scaleBitMap(drawableId, res, SCALE);
	}
	
	public static Bitmap scaleBitMap(int drawableId, Resources res, float scale) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, drawableId);
		return scaleBitMap(bitmap, scale);
	}
	
	public static Bitmap scaleBitMap(Bitmap bitmap) {
		return scaleBitMap(bitmap, SCALE);
	}
	
	public static Bitmap scaleBitMap(Bitmap bitmap, float scale) {
		// A factor of exactly 1 returns the same instance without copying it.
		if (scale != 1f) {
			Bitmap scaleBg = Bitmap.createScaledBitmap(bitmap,
					Math.round(bitmap.getWidth() * scale), 
					Math.round(bitmap.getHeight() * scale), true);
			// createScaledBitmap may return the source itself, and recycling it in that case would
			// destroy the result.
			if (scaleBg != bitmap) {
				recycleBitmap(bitmap);
				bitmap = scaleBg;
			}
		}
		return bitmap;
	}
	
	
	@Deprecated
	public static void init(int resId, Resources res) {
		init(res);
	}
	
	/**
	 * 初始化全局缩放比例
	 * @param res 资源
	 */
	public static void init(Resources res) {
		SCALE = getScale(res);
		setMinHeightRate(res.getDisplayMetrics());
		LogUtil.d("init scale by StandardUI  " + SCALE);
	}
	
	private static float getScale(Resources res) {
		float scale = 1f;
		DisplayMetrics dm = res.getDisplayMetrics();
		int sw = dm.widthPixels;
		int sh = dm.heightPixels;
		// Converts the standard size from dp into this screen's pixels, then takes the larger axis
		// ratio so the image covers both dimensions. Example: 720x1280 at density 2 is 360x640 dp;
		// at density 3 that is 1080x1920. A 1080x2160 screen then gives sx 1 and sy 1.125, so the
		// scale is 1.125.
		float newWidth = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 
				StandardUI.widthPixels / StandardUI.density, dm);
		float newHeight = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 
				StandardUI.heightPixels / StandardUI.density, dm);
		if (sw != newWidth
				|| sh != newHeight) {
				float sx = sw * 1f / (newWidth * 1f);
				float sy = sh * 1f / (newHeight * 1f);
				scale = sx > sy ? sx : sy;
		}
		return scale;
	}
	
	/**
	 * Decodes the drawable only to read its size, then recycles it in both branches. Like the
	 * private getScale, it picks the larger screen-to-image ratio.
	 */
	public static float getScale(int drawableId, Resources res) {
		float scale = 1f;
		Bitmap b = BitmapFactory.decodeResource(res, drawableId);
		DisplayMetrics dm = res.getDisplayMetrics();
		int sw = dm.widthPixels;
		int sh = dm.heightPixels;
		if (sw != b.getWidth()
			|| sh != b.getHeight()) {
			float sx = sw * 1f / (b.getWidth()* 1f);
			float sy = sh * 1f / (b.getHeight() * 1f);
			scale = sx > sy ? sx : sy;
			b.recycle();
		} else {
			b.recycle(); // 不缩放
		}
		return scale;
	}

	/**
	 * Skips null and already-recycled bitmaps; any exception is printed rather than thrown.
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
	
	/**
	 * 宽度小于屏幕宽度时, 按屏幕宽度放大图片
	 * @param bitmap
	 * @param res
	 * @return
	 */
	public static Bitmap scaleGEScreenWidth(Bitmap bitmap, Resources res) {
		DisplayMetrics dm = res.getDisplayMetrics();
		// Only enlarges; bitmaps as wide as the screen or wider come back untouched. The height is
		// truncated by the int cast. Example: 540x960 on a 1080-wide screen gives scale 2 and
		// 1080x1920.
		if (bitmap.getWidth() < dm.widthPixels) {
			float scale = dm.widthPixels * 1f / bitmap.getWidth();
			Bitmap scaleBg = Bitmap.createScaledBitmap(bitmap,
					dm.widthPixels,
					(int) (bitmap.getHeight() * scale), true);
			if (bitmap != scaleBg) {
				bitmap.recycle();
				bitmap = scaleBg;
			}
		}
		return bitmap;
	}
	
	
	/**
	 * 按照宽度来缩放图片
	 * @param redId
	 * @param res
	 * @return
	 */
	public static Bitmap scaleEQScreenWidth(int redId, Resources res) {
		Bitmap bitmap = BitmapFactory.decodeResource(res, redId);
		return scaleEQScreenWidth(bitmap,res);
	}
	
	/**
	 * 按照宽度来缩放图片
	 * @param bitmap
	 * @param res
	 * @return
	 */
	public static Bitmap scaleEQScreenWidth(Bitmap bitmap, Resources res) {
		DisplayMetrics dm = res.getDisplayMetrics();
		// Scales up or down until the width equals the screen width exactly, keeping the aspect
		// ratio.
		if (bitmap.getWidth() != dm.widthPixels) {
			float scale = dm.widthPixels * 1f / bitmap.getWidth();
			Bitmap scaleBg = Bitmap.createScaledBitmap(bitmap,
					dm.widthPixels,
					(int) (bitmap.getHeight() * scale), true);
			if (bitmap != scaleBg) {
				bitmap.recycle();
				bitmap = scaleBg;
			}
		}
		return bitmap;
	}
	
}
