/*
 * Draws a battery indicator: a percentage label, a frame bitmap to its right, and a fill bitmap
 * centred in the frame. The fill is clipped to a width proportional to the level. init measures
 * the default "100%" label once and lays out every rectangle from that width. setBattery changes
 * the label and the clip rectangle and then redraws, so labels of other lengths keep the original
 * positions.
 */
package com.fennelin.ls.theme.theme_beauty_day.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.theme.graphic.util.StandardUI;

public class BattertView extends View {
    private Paint textPaint;
    private Rect textRect;
    private Rect boundRect;
    private Rect rect;
    private Rect rectNew;
    private Paint paint;

    /**
     * Index 0 is the frame and index 1 is the fill.
     */
    private Bitmap[] bitmaps = new Bitmap[2];

    private String textString = "100%";

    public BattertView(Context context) {
        super(context, null);
        init(context);
    }

    public BattertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        textPaint = new Paint();
        textRect = new Rect();
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setAlpha(120);
        textPaint.setTextSize(StandardUI.getSP(dm, 18));
        textPaint.getTextBounds(textString, 0, textString.length(), textRect);
        // Text bounds are relative to the baseline, so top is negative. Shifting down by height
        // plus 3 puts the glyph top near y=3, and bottom becomes the baseline used in draw.
        textRect.offset(0, textRect.height() + 3);

        bitmaps[0] = BitmapFactory.decodeResource(getResources(), R.drawable.beatury_battery_bound);
        bitmaps[1] = BitmapFactory.decodeResource(getResources(), R.drawable.beatury_battery);
        boundRect = new Rect(textRect.width() + 3, 0, textRect.width() + 3 + bitmaps[0].getWidth(), bitmaps[0].getHeight());
        // A 60x30 frame holding a 50x20 fill gives top 5 and a left inset of 5 past the frame's
        // left edge.
        int top = (bitmaps[0].getHeight() - bitmaps[1].getHeight()) / 2;
        int left = textRect.width() + 3 + (bitmaps[0].getWidth() - bitmaps[1].getWidth()) / 2;
        rect = new Rect(left, top, bitmaps[1].getWidth() + left,
                bitmaps[1].getHeight() + top);
        // rect keeps the full fill width as the reference. rectNew is the copy whose right edge
        // setBattery moves.
        rectNew = new Rect(left, top, bitmaps[1].getWidth() + left,
                bitmaps[1].getHeight() + top);
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is twice the sum of frame and label widths plus 5. The height is the frame
        // height, and the measure specs are not used.
        int w = (boundRect.width() + textRect.width()) * 2 + 5;
        setMeasuredDimension(w, boundRect.height());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawText(textString, textRect.left, textRect.bottom, textPaint);

        // 电池外框
        canvas.drawBitmap(bitmaps[0], boundRect.left, boundRect.top, paint);
        canvas.save();
        // Only the part of the fill bitmap inside rectNew shows, which is how the level appears.
        canvas.clipRect(rectNew);
        canvas.drawBitmap(bitmaps[1], rectNew.left, rectNew.top, paint);
        canvas.restore();

    }

    public void setBattery(String b) {
        if (!TextUtils.isEmpty(b)) {
            textString = b;

            // "85%" parses to 85. Text that is not a number after removing "%" throws
            // NumberFormatException.
            int baterry = Integer.parseInt(b.replace("%", ""));
            // With a 50 px fill and 85, the result is 42.5, cut to 42. Levels above 100 give a
            // clip wider than the bitmap, which then shows in full.
            int width = (int) (rect.width() / 100f * baterry);

            rectNew.right = rect.left + width;
            invalidate();
        }
    }

}
