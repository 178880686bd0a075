/*
 * Swings alpha back and forth between the smaller and larger of from and to, moving speed per
 * doAnim call and clamping at each end.
 */
package com.fennelin.theme.graphic.animation;

public class FadeInOutAnim {
	public int alpha;
	int speed;
	int maxAlpha;
	int minAlpha;
	boolean fadeIn;

	public FadeInOutAnim(int from, int to, int speed) {
		this.maxAlpha = from > to ? from : to;
		this.minAlpha = from >= to ? to : from;
		this.speed = speed;
		this.alpha = maxAlpha;
	}

	/**
	 * Alpha starts at the maximum with fadeIn false, so the first call clamps back to max and
	 * switches to decreasing.
	 */
	public int doAnim() {
		if (fadeIn) {
			alpha = alpha - speed;
			if (alpha <= minAlpha) {
				alpha = minAlpha;
				fadeIn = false;
			}
		} else {
			alpha = alpha + speed;
			if (alpha >= maxAlpha) {
				alpha = maxAlpha;
				fadeIn = true;
			}
		}
		return alpha;
	}
}
