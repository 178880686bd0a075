/*
 * Scaled counterpart of DimenSize: the StandardUI.getDP result is multiplied by ImageUtil.SCALE,
 * so a result of 20 with SCALE 1.5 gives 30.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.util.DisplayMetrics;

import com.fennelin.theme.graphic.util.ImageUtil;
import com.fennelin.theme.graphic.util.StandardUI;

public class ScaleDimenSize implements BaseDimenSize {

	@Override
	public float getDimenSize(DisplayMetrics dm, float size) {
		return StandardUI.getDP(dm, size) * ImageUtil.SCALE;
	}

}
