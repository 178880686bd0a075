/*
 * Strategy for turning a drawable resource id into a Bitmap, so callers can choose plain or scaled
 * decoding.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.content.res.Resources;
import android.graphics.Bitmap;

public interface BaseBitmapDecoder {
	
	Bitmap getBitmap(int resId, Resources res);
}
