/*
 * Shared decoder that delegates every request to ImageUtil.scaleBitMap and is reached through a
 * lazily created process-wide instance.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.scale;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.fennelin.theme.graphic.util.ImageUtil;

public class ScaleBitmapDecoder implements BaseBitmapDecoder {

	static ScaleBitmapDecoder instance = null;

	protected ScaleBitmapDecoder() {
	}

	public static ScaleBitmapDecoder getInstance() {
		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads that both passed it from each constructing one.
		if (instance == null) {
			synchronized (ScaleBitmapDecoder.class) {
				if (instance == null) {
					instance = new ScaleBitmapDecoder();
				}
			}
		}
		return instance;
	}

	@Override
	public Bitmap getBitmap(int resId, Resources res) {
		return ImageUtil.scaleBitMap(resId, res);
	}

}
