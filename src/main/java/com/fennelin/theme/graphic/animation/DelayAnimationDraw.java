/*
 * Plays frames read from drawClass's static int fields named prevName1, prevName2 and so on,
 * advancing after duration ms and decoding a fresh bitmap on each call. Once step reaches
 * bitmapSize, a repeating animation returns frame 0 until delayTime ms have passed since the last
 * advance and then restarts; a non-repeating one returns null.
 */
package com.fennelin.theme.graphic.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DelayAnimationDraw {
	private float y;
	private float x;
	private int bitmapSize;

	private int step;
	private long duration;
	private Long lastBitmapTime;
	private boolean repeat;
	private long delayTime = 30 * 1000;// 30sec
	private Class<?> drawClass;
	private String prevName;

	/**
	 * @param duration
	 *            帧动画播放的间隔
	 * @param delayTime
	 *            结束帧到下一次播放开始的间隔
	 */
	public DelayAnimationDraw(float x, float y, int bitmapSize, long duration, long delayTime, boolean repeat, Class<?> drawClass, String prevName) {
		this.x = x;
		this.y = y;
		this.bitmapSize = bitmapSize;
		this.duration = duration;
		this.delayTime = delayTime;
		this.repeat = repeat;
		this.drawClass = drawClass;
		this.prevName = prevName;
		lastBitmapTime = null;
		step = 0;
	}

	/**
	 * 返回下一个bitmap
	 */
	public Bitmap nextFrame(Resources res) {
		Bitmap bitmap;
		if (step >= bitmapSize) {
			if (repeat) {
				// The call that returned the last frame also set step to bitmapSize, so the very
				// next call already lands here and shows frame 0 for the pause.
				if (System.currentTimeMillis() - lastBitmapTime < delayTime) {
					return getFrame(res, 0);
				} else {
					lastBitmapTime = System.currentTimeMillis();
					// The restart skips frame 0: frame 1 is returned now, and later calls hold it
					// for duration ms.
					step = 1;
					return getFrame(res, 1);
				}
			} else {
				return null;
			}
		}
		if (lastBitmapTime == null) {
			lastBitmapTime = System.currentTimeMillis();
			step = 0;
			bitmap = getFrame(res, 0);
		} else {
			long nowTime = System.currentTimeMillis();
			if (nowTime - lastBitmapTime <= duration) {
				bitmap = getFrame(res, step);
			} else {
				lastBitmapTime = nowTime;
				bitmap = getFrame(res, step++);
			}
		}
		return bitmap;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	private Bitmap getFrame(Resources res, int index) {
		Bitmap bitmap = null;
		String name = prevName + (index + 1);
		try {
			int resourceId = drawClass.getDeclaredField(name).getInt(null);
			bitmap = BitmapFactory.decodeResource(res, resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
