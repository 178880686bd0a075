package com.fennelin.theme.graphic.util;

import android.util.DisplayMetrics;

public class PercentUtil {

	/**
	 * 得到基于主流标准机型的百分比宽(浮点型)
	 * 
	 * @param standardWidth
	 * @param dm
	 * @return
	 */
	public static float getPercentWidthF(float standardWidth, DisplayMetrics dm) {
		// Proportional mapping from the standard screen: 360 on a 720-wide standard becomes 540 on
		// a 1080-wide screen.
		return standardWidth / StandardUI.widthPixels * dm.widthPixels;
	}

	/**
	 * 得到基于主流标准机型的百分比宽(整数)
	 * 
	 * @param standardWidth
	 * @param dm
	 * @return
	 */
	public static float getPercentWidth(int standardWidth, DisplayMetrics dm) {
		// Returns the float result unrounded despite the int argument.
		return getPercentWidthF(standardWidth, dm);
	}

	/**
	 * 得到基于主流标准机型的百分比高(浮点型)
	 * 
	 * @param height
	 * @param dm
	 * @return
	 */
	public static float getPercentHeightF(float height, DisplayMetrics dm) {
		return height / StandardUI.heightPixels * dm.heightPixels;
	}

	/**
	 * 得到基于主流标准机型的百分比高(整数)
	 * 
	 * @param height
	 * @param dm
	 * @return
	 */
	public static float getPercentHeight(int height, DisplayMetrics dm) {
		return getPercentHeightF(height, dm);
	}

}
