/*
 * CCNode subclass holding a percentage clamped to 0..100, which calls the empty updateProgress
 * hook when the value changes.
 */
package com.fennelin.theme.graphic.engine.actions;

import android.content.Context;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

public class CCProgressTimer extends CCNode {
	protected float percentage_;

	public CCProgressTimer(Context ctx) {
		super(ctx);
	}

	public float getPercentage() {
		return percentage_;
	}

	public void setPercentage(float percent) {
		// This compares the raw argument, so setting 150 twice calls updateProgress both times
		// even though 100 is stored.
		if (percentage_ != percent) {
			if (percent < 0) {
				percentage_ = 0;
			} else if (percent > 100) {
				percentage_ = 100;
			} else {
				percentage_ = percent;
			}
			updateProgress();
		}
	}

	protected void updateProgress() {

	};

}
