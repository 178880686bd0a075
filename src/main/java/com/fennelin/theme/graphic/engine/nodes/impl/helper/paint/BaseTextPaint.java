/*
 * Contract for layered text painters. The shown wrappers forward their setters and drawText to a
 * delegate, so every layer stays in sync.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper.paint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public interface BaseTextPaint {

	void setAlpha(int alpha);
	void setColor(int color);
	Paint getPaint();
	BaseTextPaint getDelegatePaint();
	void setTextSize(float txtSize);
	void setTypeface(Typeface typeface);
	void drawText(Canvas canvas, String text, float x, float y);
	BaseTextPaint copy();
}
