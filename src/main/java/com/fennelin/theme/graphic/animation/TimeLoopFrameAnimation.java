/*
 * Advances a looping frame index every time milliseconds of SystemClock.elapsedRealtime and counts
 * completed loops in count.
 */
package com.fennelin.theme.graphic.animation;

import android.os.SystemClock;

/**
 * 基于时间流转的循环帧动画
 * 
 */
public class TimeLoopFrameAnimation {
	int time;
	int time2;
	int frame;
	private int count;
	private long lastTime;
	private int frameCount;

	/**
	 * @param time
	 *            切换动画帧的时间间隔(ms)
	 * @param frameCount
	 *            总帧数
	 */
	public TimeLoopFrameAnimation(int time, int frameCount) {
		this.time = time;
		this.time2 = time * 2;
		this.frameCount = frameCount;
	}

	public int doAnim() {
		long currentTime = SystemClock.elapsedRealtime();
		// A lastTime of 0 marks the first call, which only records the time.
		if (lastTime == 0) {
			lastTime = currentTime;
		} else {
			long timeDis = (currentTime - lastTime);
			// At most one frame per call: a lag under 2*time keeps the cadence by adding time, and
			// a longer lag resyncs to now. With time 100 and lastTime 1000, a call at 1150 sets
			// 1100 and one at 1350 sets 1350.
			if (timeDis >= time) {
				if (timeDis >= time2) {
					lastTime = currentTime;
				} else {
					lastTime += time;
				}
				frame++;
				if (frame > frameCount - 1) {
					count++;
					frame = 0;
				}
			}
		}
		return frame;
	}

	/**
	 * 获取当前帧
	 */
	public int getFrame() {
		return frame;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	/**
	 * 是否是最后一帧
	 */
	public boolean isLastFrame() {
		return frame == (frameCount - 1);
	}

	/**
	 * 获取当前动画循环了多少次
	 */
	public int getCount() {
		return count;
	}
}
