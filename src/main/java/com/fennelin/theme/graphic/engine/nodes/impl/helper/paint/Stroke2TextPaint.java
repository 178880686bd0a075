/*
 * Outlines text by first drawing it with a FILL_AND_STROKE Paint in the stroke colour and width,
 * then drawing the wrapped painter on top at the same position. Unlike StrokeTextPaint it
 * decorates any BaseTextPaint, so it can be layered with other wrappers.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Stroke2TextPaint implements BaseTextPaint {

	BaseTextPaint delegatePaint;

	private Paint strokePaint;

	public Stroke2TextPaint(int strokeColor, float strokeWidth,
			BaseTextPaint baseTextPaint) {
		this(strokeColor, strokeWidth, baseTextPaint, null);
	}

	public Stroke2TextPaint(int strokeColor, float strokeWidth,
			BaseTextPaint baseTextPaint, Paint paint) {
		delegatePaint = baseTextPaint;
		// Turns on fake bold in the delegate's own Paint before the stroke Paint copies it, so
		// both layers get the heavier glyphs.
		baseTextPaint.getPaint().setFakeBoldText(true);

		if (paint == null) {
			strokePaint = new Paint(baseTextPaint.getPaint());
			strokePaint.setColor(strokeColor);
			strokePaint.setStrokeWidth(strokeWidth);
			// The stroke is centred on the glyph outline and filled, so it reaches strokeWidth/2
			// beyond the inner text, which is what shows as the outline.
			strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		} else {
			// A given Paint is used as it is, so strokeColor and strokeWidth are not applied.
			strokePaint = paint;
		}
	}

	@Override
	public void drawText(Canvas canvas, String text, float x, float y) {
		canvas.drawText(text, x, y, strokePaint);
		delegatePaint.drawText(canvas, text, x, y);
	}

	public void setTextSize(float txtSize) {
		delegatePaint.setTextSize(txtSize);
		strokePaint.setTextSize(txtSize);
	}

	@Override
	public void setTypeface(Typeface typeface) {
		delegatePaint.setTypeface(typeface);
		strokePaint.setTypeface(typeface);
	}

	@Override
	public Paint getPaint() {
		// Returns the stroke Paint, not the delegate's, so a ShadowTextPaint built around this
		// painter copies the outline style for its shadow.
		return strokePaint;
	}

	@Override
	public BaseTextPaint copy() {
		return new Stroke2TextPaint(strokePaint.getColor(),
				strokePaint.getStrokeWidth(), delegatePaint.copy(),
				new Paint(strokePaint));
	}

	@Override
	public BaseTextPaint getDelegatePaint() {
		return this.delegatePaint;
	}

    @Override
    public void setAlpha(int alpha) {
        strokePaint.setAlpha(alpha);
        delegatePaint.setAlpha(alpha);
    }

    @Override
	public void setColor(int color) {
		delegatePaint.setColor(color);
		strokePaint.setColor(color);
	}
}
