/*
 * Inheritance-based outline painter: it extends TextPaint and keeps a second FILL_AND_STROKE Paint
 * that is drawn before the normal text. setColor is inherited, so it changes only the fill and
 * leaves the outline colour as set here.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.paint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

@Deprecated
public class StrokeTextPaint extends TextPaint {

	private Paint strokePaint;

	public StrokeTextPaint(String strokeColor, float strokeWidth) {
		// Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
		this(Color.parseColor(strokeColor), strokeWidth);
	}

	public StrokeTextPaint(int strokeColor, float strokeWidth) {

		// Set on the fill Paint before copying so the stroke Paint inherits fake bold too.
		paint.setFakeBoldText(true);

		strokePaint = new Paint(paint);
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);

	}

	@Override
	public void drawText(Canvas canvas, String text, float x, float y) {
		canvas.drawText(text, x, y, strokePaint);
		super.drawText(canvas, text, x, y);
	}

	public void setTextSize(float txtSize) {
		super.setTextSize(txtSize);
		strokePaint.setTextSize(txtSize);
	}

	@Override
	public void setTypeface(Typeface typeface) {
		super.setTypeface(typeface);
		strokePaint.setTypeface(typeface);
	}

	@Override
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		strokePaint.setAlpha(alpha);
	}
}
