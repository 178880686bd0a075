/*
 * Wraps an inflated layout for a controller that subclasses define by giving a layout id and an
 * init step, and converts design sizes to screen sizes through a default BaseDimenSize and the
 * cached display metrics. Subclasses reach views through findViewById and can shift a view's top
 * or bottom margin to follow the image scale.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.fennelin.theme.graphic.engine.nodes.impl.helper.scale.BaseDimenSize;

public abstract class BaseControl {
    protected View mView;
    private DisplayMetrics dm;
    private BaseDimenSize baseDimenSize;
    protected Context ctx;

    public BaseControl(Context ctx) {
        // getLayoutId and init run inside this constructor, before subclass field initializers, so
        // they must not rely on subclass fields; the layout root must be a ViewGroup or the cast
        // throws.
        mView = (ViewGroup) LayoutInflater.from(ctx).inflate(getLayoutId(), null);
        this.ctx = ctx;
        dm = DisplayUtil.getDisplayMetrics(ctx);

        // The field is still null here, so the default dimension base is always used.
        if (baseDimenSize == null) {
            baseDimenSize = ScaleUtil.getDefaultBaseDimenSize();
        }
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();

    /**
     * 相对设计视图的坐标、大小、文字大小的换算
     *
     * @param size
     * @return
     */
    public float getDimenSize(float size) {
        return baseDimenSize.getDimenSize(dm, size);
    }

    public View findViewById(int id) {
        return mView.findViewById(id);
    }

    public View getView() {
        return mView;
    }

    /**
     * 从父视图移出
     */
    public void removeFromParent() {
        ViewParent parent = mView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup parentViewGroup = (ViewGroup) parent;
            parentViewGroup.removeView(mView);
        }
    }

    protected void updateMarginTop(int id, int marginTopDis) {
        updateMarginTop(findViewById(id), marginTopDis);
    }

    protected void updateMarginTop(View view, int marginTopDis) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The view must use RelativeLayout.LayoutParams. Both steps truncate to int: topMargin 100
        // with a SCALE of 0.8 becomes 80 before the shift is subtracted, and each call rescales
        // the current margin, so two calls shrink it twice.
        layoutParams.topMargin *= ImageUtil.SCALE; //会按比例缩小
        layoutParams.topMargin -= ImageUtil.getMinHeightRate() * getDimenSize(marginTopDis);
        view.requestLayout();
    }

    protected void updateMarginBottom(View view, int bottomDis) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin *= ImageUtil.SCALE; //会按比例缩小
        layoutParams.bottomMargin -= ImageUtil.getMinHeightRate() * getDimenSize(bottomDis);
        view.requestLayout();
    }
}
