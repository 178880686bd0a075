/*
 * Ping-pongs a frame index between 0 and frameCount - 1, moving one frame every speed doAnim
 * calls.
 */
package com.fennelin.theme.graphic.animation;

public class FrameAnimation {

	public boolean up = true;
	int speed;
	int frame;
	private int step;
	private int frameCount;

	public FrameAnimation(int speed, int frameCount) {
		this.speed = speed;
		this.frameCount = frameCount;
	}

	/**
	 * With speed 2 and frameCount 3, calls return 0, 1, 1, 2, 2, 1, 1, 0.
	 */
	public int doAnim() {
		step++;
		if (step >= speed) {
			step = 0;
			if (up) {
				frame++;
				if (frame >= frameCount - 1) {
					frame = frameCount - 1;
					up = false;
				}
			} else {
				frame--;
				if (frame <= 0) {
					frame = 0;
					up = true;
				}
			}
		}
		return frame;
	}
}
