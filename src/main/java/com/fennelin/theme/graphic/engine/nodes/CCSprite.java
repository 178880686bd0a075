/*
 * Holds one bitmap, either decoded from a resource id through getBitmap or passed in directly, and
 * sets the node's content size to that bitmap's width and height. The autoRecycleBitmap flag
 * decides whether release and onExit hand the bitmap to recycleBitmap; it starts true, and only
 * the Bitmap constructor clears it.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Bitmap;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;

/**
 * Sprite Node 
 */
public class CCSprite extends CCBaseSprite{
	
	protected int res;
	protected Bitmap bitmap;
	
	private boolean autoRecycleBitmap = true;
	public boolean isAutoRecycleBitmap() {
		return autoRecycleBitmap;
	}

	public void setAutoRecycleBitmap(boolean autoRecycleBitmap) {
		this.autoRecycleBitmap = autoRecycleBitmap;
	}
	
	public CCSprite(Context context, int res, BaseBitmapDecoder resDecoder, BaseDimenSize sizeDecoder) {
		super(context, resDecoder, sizeDecoder);
		this.res = res;
		// getBitmap is overridable and is called from this constructor, so a subclass override
		// runs before the subclass's own fields are initialised.
		this.bitmap = getBitmap(res);
		setContentSize(bitmap.getWidth(), bitmap.getHeight());
	}
	
	public CCSprite(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		setContentSize(bitmap.getWidth(), bitmap.getHeight());
		autoRecycleBitmap = false;
	}
	
	public CCSprite(Context context, int res) {
		this(context, res, null, null);
	}
	
	@Override
	public void release() {
		super.release();
		if (autoRecycleBitmap) {
			recycleBitmap(bitmap);
		}
	}
	
	@Override
	public void onExit() {
		super.onExit();
		if (autoRecycleBitmap) {
			recycleBitmap(bitmap);
		}
	}
	
	public void setBitMap(int res) {
		this.res = res;
		bitmap = getBitmap(res);
		setContentSize(bitmap.getWidth(), bitmap.getHeight());
	}
	
	public int getRes() {
		return res;
	}
	
	/**
	 * Leaves res and autoRecycleBitmap unchanged, so a bitmap set here is recycled on release or
	 * onExit whenever the flag is still true.
	 */
	public void setBitMap(Bitmap bm) {
		this.bitmap = bm;
		setContentSize(bm.getWidth(), bm.getHeight());
	}
	
}
