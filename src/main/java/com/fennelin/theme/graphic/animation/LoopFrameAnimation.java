/*
 * Cycles a frame index from 0 up to frameCount - 1 and back to 0, advancing once every speed
 * doAnim calls.
 */
package com.fennelin.theme.graphic.animation;

public class LoopFrameAnimation {
	int speed;
	int frame;
	private int step;
	private int frameCount;

	public LoopFrameAnimation(int speed, int frameCount) {
		this.speed = speed;
		this.frameCount = frameCount;
	}

	/**
	 * With speed 3 the frame changes on the 3rd, 6th and 9th calls.
	 */
	public int doAnim() {
		step++;
		if (step >= speed) {
			step = 0;
			frame++;
			if (frame > frameCount - 1) {
				frame = 0;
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
	public boolean isLastFrame(){
		return frame == (frameCount -1);
	}
}
