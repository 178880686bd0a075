/*
 * Sprite base that tints through the paint's color filter and builds a draw matrix from the node's
 * transform state. Both setColor overloads multiply drawn pixels by an opaque RGB color, so white
 * leaves them unchanged. transform recomputes the content center and rebuilds matrix on every
 * call; subclasses such as CCFrameSpriteDrawableImpl draw their bitmap with that matrix.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseBitmapDecoder;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;
import com.fennelin.theme.graphic.engine.protocols.CCRGBAProtocol;
import com.fennelin.theme.graphic.engine.types.ccColor3B;

public class CCBaseSprite extends CCNode implements CCRGBAProtocol {
    protected float centerX;
    protected float centerY;
    protected Matrix matrix = new Matrix();

    public CCBaseSprite(Context ctx, BaseBitmapDecoder bitmapDecoder, BaseDimenSize baseDimenSize) {
        super(ctx, bitmapDecoder, baseDimenSize);
    }

    public CCBaseSprite(Context ctx) {
        this(ctx, null, null);
    }

    @Override
    public void setColor(ccColor3B color) {
        int rgb = Color.rgb(color.r, color.g, color.b);
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(rgb, PorterDuff.Mode.MULTIPLY);
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setColor(String colorStr) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // exception reaches the caller.
        int color = Color.parseColor(colorStr);
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void transform(Canvas canvas) {
        super.transform(canvas);
        // The center is taken after translation, so 100 plus half of a width of 40 gives a pivot x
        // of 120.
        centerX = transfromer.position_.x + contentSize_.width / 2.0f;
        centerY = transfromer.position_.y + contentSize_.height / 2.0f;
        // Without the reset, transforms from earlier calls would build up on top of each other.
        matrix.reset();
        // Translation is set first and every later post operation pivots on the translated center,
        // so scale, then skew, then rotation act around the sprite's middle rather than its
        // corner; identity values skip the call.
        matrix.setTranslate(transfromer.position_.x, transfromer.position_.y);
        if (1.0f != transfromer.scaleX_ || 1.0f != transfromer.scaleY_) {
            matrix.postScale(transfromer.scaleX_, transfromer.scaleY_, centerX, centerY);
        }
        if (0.0f != transfromer.skewX_ || 0.0f != transfromer.skewY_) {
            matrix.postSkew(transfromer.skewX_, transfromer.skewY_, centerX, centerY);
        }

        if (0.0f != transfromer.rotation_) {
            matrix.postRotate(transfromer.rotation_, centerX, centerY);
        }
    }
}
