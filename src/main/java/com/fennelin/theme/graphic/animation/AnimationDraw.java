/*
 * Plays a frame-by-frame animation, either from a supplied list of bitmaps or from drawable
 * resources looked up by reflection, moving to the next frame once more than duration milliseconds
 * have passed since the last move. The resource-name constructor supplies what
 * nextFrame(Resources) and drawBitmap use, and these decode each frame on demand; the list
 * constructors supply nextFrame(). Every path shares step and lastBitmapTime: a null time restarts
 * at frame 0, and reaching the frame count either loops or stops depending on repeat.
 */
package com.fennelin.theme.graphic.animation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.fennelin.theme.graphic.util.GUtil;

import java.util.ArrayList;
import java.util.List;

public class AnimationDraw {

	private boolean isRunning = true;
	private List<Bitmap> bitmaps;
	private float y;
	private float x;
	private int maxStep;
	private int step;
	private long duration;
	/**
	 * Null means no frame has been timed yet, so the next frame call restarts the clock and
	 * returns frame 0.
	 */
	private Long lastBitmapTime;
	private boolean repeat;
	private Class<?> drawClass;
	private String prevName;

	public AnimationDraw(float x, float y, int maxStep, long duration, boolean repeat, Class<?> drawClass, String prevName) {
		this.x = x;
		this.y = y;
		this.maxStep = maxStep;
		this.duration = duration;
		this.repeat = repeat;
		this.drawClass = drawClass;
		this.prevName = prevName;
		lastBitmapTime = null;
		step = 0;
	}

	public AnimationDraw(float x, float y, Bitmap bitmap, long duration) {
		this.bitmaps = new ArrayList<Bitmap>();
		this.bitmaps.add(bitmap);
		this.x = x;
		this.y = y;
		this.duration = duration;
		this.repeat = true;
		lastBitmapTime = null;
		step = 0;
	}

	public AnimationDraw(float x, float y, List<Bitmap> bitmaps, long duration, boolean repeat) {
		this.x = x;
		this.y = y;
		this.bitmaps = bitmaps;
		this.duration = duration;
		this.repeat = repeat;
		lastBitmapTime = null;
		step = 0;
	}

	public Bitmap nextFrame() {
		Bitmap bitmap = null;
		if (step >= bitmaps.size()) {
			if (repeat) {
				lastBitmapTime = null;
			} else {
				return bitmap;
			}
		}
		if (lastBitmapTime == null) {
			lastBitmapTime = System.currentTimeMillis();
			bitmap = bitmaps.get(step = 0);
		} else {
			long nowTime = System.currentTimeMillis();
			if (nowTime - lastBitmapTime <= duration) {
				bitmap = bitmaps.get(step);
			} else {
				lastBitmapTime = nowTime;
				// Post-increment returns the frame at step once more and only then advances, so
				// frame 1 first appears on a later call.
				bitmap = bitmaps.get(step++);
			}
		}
		return bitmap;
	}

	/**
	 * 返回下一个bitmap
	 */
	public Bitmap nextFrame(Resources res) {
		Bitmap bitmap = null;
		if (step >= maxStep) {
			if (repeat) {
				lastBitmapTime = null;
			} else {
				return bitmap;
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

	/**
	 * Decodes the frame at step on every call, draws it at (x, y) and then passes it to
	 * GUtil.recycleBitmap; step advances after loading once duration is exceeded, and a
	 * non-repeating animation draws nothing after its last frame.
	 */
	public void drawBitmap(Canvas canvas, Paint paint, Resources res) {
		if (isRunning) {
			Bitmap bitmap;
			if (step >= maxStep) {
				if (repeat) {
					lastBitmapTime = null;
				} else {
					return;
				}
			}
			if (lastBitmapTime == null) {
				step = 0;
				bitmap = getFrame(res, 0);
				lastBitmapTime = System.currentTimeMillis();
			} else {
				long nowTime = System.currentTimeMillis();
				bitmap = getFrame(res, step);
				if (nowTime - lastBitmapTime > duration) {
					lastBitmapTime = nowTime;
					step++;
				}
			}
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, x, y, paint);
				recyleBitmap(bitmap);
			}
		}
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void stopAnim() {
		isRunning = false;
	}

	/**
	 * Clearing the clock makes the next draw begin again at frame 0.
	 */
	public void startAnim() {
		isRunning = true;
		step = 0;
		lastBitmapTime = null;
	}

	/**
	 * Index 0 reads the static int field prevName + "1" of drawClass and decodes that resource id;
	 * any reflection or decode failure is printed and yields null.
	 */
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

	private void recyleBitmap(Bitmap bitmap) {
		GUtil.recycleBitmap(bitmap);
	}
}
