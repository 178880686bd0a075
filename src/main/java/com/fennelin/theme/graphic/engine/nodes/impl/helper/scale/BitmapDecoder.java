/*
 * Plain decoder that hands the resource straight to BitmapFactory.decodeResource, which returns
 * null when the data cannot be decoded.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder implements BaseBitmapDecoder {

	@Override
	public Bitmap getBitmap(int resId, Resources res) {
		return BitmapFactory.decodeResource(res, resId);
	}

}
