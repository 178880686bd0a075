/*
 * Text node that draws a string with the node's paint and sizes its content to the measured text
 * bounds. The constructor sets the color to white, stores the text, then applies the typeface and
 * the size. setTextSize and setText remeasure bounds and the content size, but skip this for null
 * or empty text, which keeps the previous size. doDraw applies the transform to a saved canvas,
 * draws the text and restores the canvas.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.fennelin.theme.graphic.util.FontUtil;

public class CCLabel extends CCNode {
    protected Typeface typeface;
    protected Rect bounds = new Rect();
    protected String text;
    protected float txtSize;

    public CCLabel(Context ctx, String text,String fontname,float txtSize) {
        super(ctx);
        this.paint.setColor(Color.WHITE);
        this.text = text;
        // The text is assigned before setTextSize so that this call can measure it.
        setTypeFace(fontname);
        setTextSize(txtSize);
    }

    /**
     * The int size is widened to float for the constructor.
     */
    public static CCLabel makeLabel(Context ctx,String text,String fontname,int txtSize){
        return new CCLabel(ctx,text,fontname,txtSize);
    }

    public void setTextSize(float txtSize){
        this.txtSize = txtSize;
        paint.setTextSize(txtSize);
        if(!TextUtils.isEmpty(text)){
            paint.getTextBounds(text, 0, text.length(), bounds);
            setContentSize(bounds.width(), bounds.height());
        }
    }

    public void setText(String text){
        this.text = text;
        if(!TextUtils.isEmpty(text)){
            paint.getTextBounds(text, 0, text.length(), bounds);
            setContentSize(bounds.width(), bounds.height());
        }
    }

    public void setTypeFace(Typeface typeface){
        this.paint.setTypeface(typeface);
    }

    public void setTypeFace(String fontName){
        if(!TextUtils.isEmpty(fontName)){
            try {
                // If loading the font fails, the exception is swallowed and the paint keeps its
                // previous typeface.
                Typeface typeface = FontUtil.getFont(fontName, ctx);
                this.paint.setTypeface(typeface);
            } catch (Exception e) {
            }
        }
    }

    public Rect getBounds() {
        return bounds;
    }

    @Override
    public void doDraw(Canvas canvas) {
        super.doDraw(canvas);
        if(!TextUtils.isEmpty(text)){
            // Integer division: a width of 15 gives 7 before the result is converted to float.
            float centerX = bounds.width()/2;
            float centerY = bounds.height()/2;
            canvas.save();
            canvas.translate(transfromer.position_.x, transfromer.position_.y);
            // Unlike CCBaseSprite, every transform is applied even at identity values, with the
            // pivot at the bounds' center in coordinates local to the translate.
            canvas.scale(transfromer.scaleX_, transfromer.scaleY_, centerX, centerY);
            canvas.skew(transfromer.skewX_, transfromer.skewY_);
            canvas.rotate(transfromer.rotation_, centerX, centerY);
            // Drawing at y = 0 puts the baseline at the translated origin, so the glyphs extend
            // above the position.
            canvas.drawText(text,0,0,paint);
            canvas.restore();
        }
    }
}
