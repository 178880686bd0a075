/*
 * Draws an analog clock. A dial bitmap is centred horizontally and placed above the vertical
 * middle, and second, minute and hour hand bitmaps are rotated about the dial centre from the
 * current time. Positions come from the full display metrics, not the view's own size. Each draw
 * calls postInvalidate, so the view keeps redrawing while it is shown.
 */
package com.fennelin.ls.theme.theme_beauty_day.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.theme.graphic.util.ImageUtil;
import com.fennelin.theme.graphic.util.StandardUI;

import java.util.Calendar;

public class ClockView extends View {
    private Bitmap mBitmapDial;

    private Bitmap mBitmapHour;
    private Bitmap mBitmapMinute;
    private Bitmap mBitmapSecond;
    private Bitmap mBitmapCenter;

    private float dialMarginTop;
    private float dialMarginLeft;

    private float dialCenterX;
    private float dialCenterY;
    private float dialPadding = 3;
    /**
     * Each hand is drawn from the centre downward, so at rotation 0 it points to 6 o'clock.
     * Subtracting 180 degrees makes a time of 0 point up.
     */
    private float dialRotate = 180f;

    private DisplayMetrics dm;
    private Paint paint;


    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        dm = getResources().getDisplayMetrics();
        initBitMap();
        initPoint();
    }

    private void initBitMap() {
        mBitmapDial = ImageUtil.scaleBitMap(R.drawable.beatury_clock, getResources());

        mBitmapHour = ImageUtil.scaleBitMap(R.drawable.beatury_hour, getResources());
        mBitmapMinute = ImageUtil.scaleBitMap(R.drawable.beatury_minute, getResources());
        mBitmapSecond = ImageUtil.scaleBitMap(R.drawable.beatury_second, getResources());

        // The hand's left edge is drawn this far left of the centre.
        dialPadding = StandardUI.getDP(dm, 3);
    }

    private void initPoint() {
        // A 1080 px screen and a 600 px dial give 240.5, truncated to 240.
        dialMarginLeft = (int) ((dm.widthPixels - mBitmapDial.getWidth()) * 0.5f + 0.5f);
        // The dial's bottom edge sits 60 dp above the vertical middle of the screen.
        dialMarginTop = dm.heightPixels / 2 - StandardUI.getDP(dm, 60) - mBitmapDial.getHeight();
        dialCenterX = dialMarginLeft + mBitmapDial.getWidth() / 2f;
        dialCenterY = dialMarginTop + mBitmapDial.getHeight() / 2f;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawBitmap(mBitmapDial, dialMarginLeft, dialMarginTop, paint);
        drawTime(canvas);
        // Asking for another frame from inside draw makes the clock redraw continuously.
        postInvalidate();
    }

    private void drawTime(Canvas canvas) {
        Calendar calendar = Calendar.getInstance();
        // HOUR is on the 12-hour scale, 0 to 11.
        int hour = calendar.get(Calendar.HOUR); // 小时
        int minute = calendar.get(Calendar.MINUTE); // 分钟
        int second = calendar.get(Calendar.SECOND);// 秒

        // The hour hand moves 30 degrees per hour plus a share of the minutes: 3:30 gives 90 + 15
        // - 180 = -75.
        float hourRotate = hour * 30f + (minute / 60f) * 30f - dialRotate;
        // The minute and second hands move 6 degrees per unit and step once per minute or second.
        float minuteRotate = minute * 6f - dialRotate;
        float secondRotate = second * 6f - dialRotate;

        // save and restore around each hand stop the rotations from adding up. Drawing order puts
        // the hour hand on top.
        canvas.save();
        canvas.rotate(secondRotate, dialCenterX, dialCenterY);
        canvas.drawBitmap(mBitmapSecond, dialCenterX - dialPadding, dialCenterY, paint);

        canvas.restore();

        canvas.save();
        canvas.rotate(minuteRotate, dialCenterX, dialCenterY);
        canvas.drawBitmap(mBitmapMinute, dialCenterX - dialPadding, dialCenterY, paint);

        canvas.restore();

        canvas.save();
        canvas.rotate(hourRotate, dialCenterX, dialCenterY);
        canvas.drawBitmap(mBitmapHour, dialCenterX - dialPadding, dialCenterY, paint);
        canvas.restore();
    }

}
