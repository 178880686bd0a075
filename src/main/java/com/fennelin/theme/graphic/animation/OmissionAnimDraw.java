/*
 * Draws a row of copies of one bitmap that grows by one copy per elapsed duration, each copy
 * padding further right, starting at x + padding. After the longest row it waits another duration
 * and restarts from one copy; stopAnim halts drawing and reset restarts from scratch.
 */
package com.fennelin.theme.graphic.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 省略号动画
 * 
 */
public class OmissionAnimDraw {
	private boolean isRunning = true;
	private Bitmap bitmap;
	private float _y;
	private float _x;
	private int maxStep;
	private int step;
	private long duration;
	private Long lastBitmapTime;
	private boolean repeat = true;
	private float padding;

	public OmissionAnimDraw(Bitmap bitmap, float x, float y, float padding, long duration, int maxStep) {
		this.bitmap = bitmap;
		this._x = x;
		this._y = y;
		this.padding = padding;
		this.duration = duration;
		this.maxStep = maxStep;
	}

	public void doDraw(Canvas canvas, Paint paint) {
		if (isRunning) {
			// With maxStep 3 the row shows 1, 2, 3 and 4 copies, then goes back to 1 once the
			// fourth has been shown for more than duration ms.
			if (step > maxStep) {
				if (repeat) {
					long nowTime = System.currentTimeMillis();
					if (nowTime - lastBitmapTime > duration) {
						lastBitmapTime = null;
					}
				} else {
					return;
				}
			}
			if (lastBitmapTime == null) {

				canvas.drawBitmap(bitmap, _x + padding, _y, paint);

				step = 1;
				lastBitmapTime = System.currentTimeMillis();
			} else {
				long nowTime = System.currentTimeMillis();
				if (nowTime - lastBitmapTime > duration) {
					lastBitmapTime = nowTime;
					step++;
				}
				float _incrx = _x + padding;
				for (int i = 0; i < step; i++) {

					canvas.drawBitmap(bitmap, _incrx, _y, paint);
					_incrx += padding;
				}
			}
		}
	}

	public void stopAnim() {
		isRunning = false;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void reset() {
		lastBitmapTime = null;
		step = 0;
		isRunning = true;
	}
}
