/*
 * Draws text twice: first an offset copy with its own Paint as the shadow, then the wrapped
 * painter at the original position, so the shadow ends up underneath. Every setter updates both
 * layers, keeping the shadow's size, face, colour and alpha matched to the text.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class ShadowTextPaint implements BaseTextPaint {

	private BaseTextPaint delegateTextPaint;
	private Paint paint;
	/**
	 * Shadow offset added to x and y; positive values move it right and down on the canvas.
	 */
	private float marginLeft;

	private float marginTop;

	public ShadowTextPaint(BaseTextPaint delegateTextPaint, float marginLeft, float marginTop) {
		this(delegateTextPaint, marginLeft, marginTop, null);
	}

	
	
	public ShadowTextPaint(BaseTextPaint delegateTextPaint, float marginLeft, float marginTop, Paint paint) {
		this.delegateTextPaint = delegateTextPaint;
		this.marginLeft = marginLeft;
		this.marginTop = marginTop;
		// Without an explicit Paint the shadow starts as a copy of the delegate's Paint at
		// construction, so later direct edits to the delegate's Paint do not reach it; only this
		// wrapper's setters change both.
		this.paint = paint == null ? new Paint(delegateTextPaint.getPaint()) : paint;
	}




	@Override
	public Paint getPaint() {
		return paint;
	}
	
	@Override
	public BaseTextPaint getDelegatePaint() {
		return delegateTextPaint;
	}

	@Override
	public void drawText(Canvas canvas, String text, float x, float y) {
		canvas.drawText(text, this.marginLeft + x, this.marginTop + y, paint);
		// The shadow is drawn first so the delegate's text covers it; with margins (2, 3), text at
		// (10, 20) gets its shadow at (12, 23).
		this.delegateTextPaint.drawText(canvas, text, x, y);
	}

	@Override
	public void setTypeface(Typeface typeface) {
		delegateTextPaint.setTypeface(typeface);
		paint.setTypeface(typeface);
	}

	@Override
	public void setTextSize(float txtSize) {
		delegateTextPaint.setTextSize(txtSize);
		paint.setTextSize(txtSize);
	}

	@Override
	public BaseTextPaint copy() {
		// Deep copy: the delegate chain is copied recursively and the shadow Paint duplicated, so
		// the copy can be restyled independently.
		return new ShadowTextPaint(delegateTextPaint.copy(), marginLeft, marginTop, new Paint(paint));
	}

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        delegateTextPaint.setAlpha(alpha);
    }

	@Override
	public void setColor(int color) {
		delegateTextPaint.setColor(color);
		paint.setColor(color);
	}
}
