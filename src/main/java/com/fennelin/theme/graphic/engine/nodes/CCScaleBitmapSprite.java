/*
 * Sprite built from a resource id whose bitmap, obtained from the parent's getBitmap, is passed
 * through ImageUtil.scaleBitMap before it is returned.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;

import com.fennelin.theme.graphic.engine.nodes.impl.CCBitmapSprite;
import com.fennelin.theme.graphic.util.ImageUtil;

@Deprecated
public class CCScaleBitmapSprite extends CCBitmapSprite {

	public CCScaleBitmapSprite(Context context, int resid) {
		super(context, resid);
	}

	@Override
	public Bitmap getBitmap(int res) {
		return ImageUtil.scaleBitMap(super.getBitmap(res));
	}

}
