/*
 * Unscaled dimension strategy: the size goes through StandardUI.getDP with the given
 * DisplayMetrics and nothing else.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.util.DisplayMetrics;

import com.fennelin.theme.graphic.util.StandardUI;

public class DimenSize implements BaseDimenSize {

	@Override
	public float getDimenSize(DisplayMetrics dm, float size) {
		return StandardUI.getDP(dm, size);
	}
}
