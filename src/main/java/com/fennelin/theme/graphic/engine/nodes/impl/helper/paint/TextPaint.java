/*
 * Single-layer text painter wrapping one Paint; it ends a chain of wrapping painters by drawing
 * the text itself and reporting no delegate.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextPaint implements BaseTextPaint {

	protected Paint paint;

	public TextPaint() {
		this(null);
	}

	public TextPaint(Paint paint) {

		// A null Paint is replaced by a new anti-aliased one with dither and bitmap filtering on;
		// a supplied Paint is kept by reference, so outside changes to it show up here.
		if (paint == null) {
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setDither(true);
			paint.setFilterBitmap(true);
		}

		this.paint = paint;
	}

	@Override
	public Paint getPaint() {
		return paint;
	}

	public void drawText(Canvas canvas, String text, float x, float y) {
		canvas.drawText(text, x, y, paint);
	}

	public void setTypeface(Typeface tf) {
		paint.setTypeface(tf);
	}

	public void setTextSize(float txtSize) {
		paint.setTextSize(txtSize);
	}

	@Override
	public BaseTextPaint copy() {
		// The Paint is duplicated so restyling the copy leaves this one unchanged.
		return new TextPaint(new Paint(paint));
	}

	@Override
	public BaseTextPaint getDelegatePaint() {
		// null marks the end of a delegate chain.
		return null;
	}

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

	@Override
	public void setColor(int color) {
		paint.setColor(color);
	}
}
