/*
 * Strategy for converting a size using the screen's DisplayMetrics, in plain and scaled variants.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.util.DisplayMetrics;

public interface BaseDimenSize {
	
	float getDimenSize(DisplayMetrics dm, float size);
}
