/*
 * Draws text in vertical columns over a background drawable. Characters stack top to bottom and
 * columns run right to left. onMeasure stores the measured height, and GetTextInfo uses it to work
 * out column width, character height and the column count. The private draw places each character,
 * starting a new column on '\n' or when a character would pass the bottom margin. Layout is first
 * computed in onDraw while mTextWidth is 0, and setText and setTextSize recompute it only once a
 * height is known.
 */
package com.fennelin.ls.theme.theme_beauty_day.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.theme.graphic.util.StandardUI;

/**
 竖排textview
 */
public class TextViewVertical extends View {
    private int mTextPosx = 0, mTextPosy = 0;      //文本的当前输入位置
    private int mTextWidth = 0, mTextHeight = 0; //文本框的宽和高
    private int mFontHeight = 0;                   //字体的高
    private float mFontSize = 24;                  //字体大小
    /**
     * Column count from GetTextInfo, including the extra one added at the end of the count.
     */
    private int mRealLine = 0;
    private int mLineWidth = 0;                    //每列的宽度
    private Paint paint;                            //画笔
    /**
     * Cached length of text. Both layout loops rely on it, and setText keeps it in step.
     */
    private int TextLength = 0;
    private String text = "";

    public static final int LAYOUT_CHANGED = 1;
    /**
     * Top and bottom margin for each column. The constructor replaces it with 20 dp.
     */
    private int marginY = 30;

    private Drawable bottomBg;

    public TextViewVertical(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);  //设置paint为居中对齐
        paint.setAntiAlias(true);
        int smallTextColor = Color.parseColor("#4d4d4d");
        paint.setColor(smallTextColor);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mFontSize = StandardUI.getSP(dm, 25);
        marginY = (int) StandardUI.getDP(dm, 20);

        bottomBg = getResources().getDrawable(R.drawable.beatury_text_bg0);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void setText(String s) {
        // A null string throws at text.length().
        text = s;
        TextLength = text.length();
        if (mTextHeight > 0) {
            GetTextInfo();
        }
    }

    public final void setTextSize(float size) {
        // Compares with the paint's current size, which only GetTextInfo sets. Resetting
        // mLineWidth forces the column width to be measured again.
        if (size != paint.getTextSize()) {
            mFontSize = size;
            mLineWidth = 0;
            if (mTextHeight > 0) {
                GetTextInfo();
            }
        }
    }

    /**
     * Takes effect on the next redraw.
     */
    public final void setTextColor(int c) {
        paint.setColor(c);
    }

    public final void setTextARGB(int a, int r, int g, int b) {
        paint.setARGB(a, r, g, b);
    }

    public void setTypeface(Typeface typeface) {
        if (paint.getTypeface() != typeface) {
            paint.setTypeface(typeface);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bottomBg.setBounds(0, 0, getWidth(), getHeight());
        bottomBg.draw(canvas);

        // The first draw computes the layout. GetTextInfo's invalidate then causes one more draw.
        if (mTextWidth == 0) {
            GetTextInfo();
        }
        draw(canvas, text);			//绘制文本
    }

    private void draw(Canvas canvas, String thetext) {
        mTextPosy = marginY;
        // The column block is centred and the first column is its rightmost. Width 300, mTextWidth
        // 90 and column width 30 give 150 + 45 - 30 = 165, and the centre-aligned paint centres
        // each character there.
        mTextPosx = getWidth() / 2 + mTextWidth / 2 - mLineWidth;

        for (int i = 0; i < TextLength; i++) {
            char ch = thetext.charAt(i);
            if (ch == '\n') {
                mTextPosx -= (mLineWidth);
                mTextPosy = marginY;
            } else {
                mTextPosy += mFontHeight;
                // With height 400 and marginY 60, the limit is 340. At 30 px per character,
                // baselines 90 to 330 fit and 360 wraps. The second test keeps the first character
                // of a column.
                if (mTextPosy > mTextHeight - marginY && mTextPosy > marginY + mFontHeight) {
                    mTextPosx -= (mLineWidth);
                    // Moves to the next column on the left and repeats the same character at its
                    // top. A column that is still empty keeps the character, even where it does
                    // not fit.
                    i--;
                    mTextPosy = marginY;
                } else {
                    canvas.drawText(String.valueOf(ch), mTextPosx, mTextPosy, paint);
                }
            }
        }
    }

    private void GetTextInfo() {
        int h;

        // A size from setTextSize reaches the paint only here.
        paint.setTextSize(mFontSize);
        if (mLineWidth == 0) {
            float[] widths = new float[1];
            paint.getTextWidths("正", widths);
            // Column width is the width of "正" times 1.1, plus 2, rounded up: 25 gives 30. It is
            // computed again after each size change.
            mLineWidth = (int) (Math.ceil(widths[0] * 1.1 + 2));
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Character height runs from the font's top to its descent, rounded up.
        mFontHeight = (int) Math.ceil(fm.descent - fm.top);
        h = 0;
        mRealLine = 0;
        for (int i = 0; i < TextLength; i++) {
            char ch = this.text.charAt(i);
            if (ch == '\n') {
                mRealLine++;
                h = 0;
            } else {
                h += mFontHeight;
                // Uses the same limit as draw, because h counts from 0 while draw's y starts at
                // marginY.
                if (h > mTextHeight - 2 * marginY && h > mFontHeight) {
                    mRealLine++;
                    i--;        //下一列重复当前字符
                    h = 0;
                } else if (i == TextLength - 1) {
                    mRealLine++;
                }
            }
        }
        // For "ab" in one column, the count is 1 and becomes 2 here. mTextWidth is then two column
        // widths, and draw starts that column at the view's horizontal centre.
        mRealLine++;
        mTextWidth = mLineWidth * mRealLine;

        invalidate();
    }

    /**
     * Only the height is stored here. Layout changes with the next setText or setTextSize, or in
     * onDraw while mTextWidth is 0.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //这里可以处理wrap_content的情况
        mTextHeight = getMeasuredHeight();
    }
}
