/*
 * Builds a screen from a subclass-chosen layout with the inherited surfaceView placed inside it,
 * and returns that layout as the plugin view. The constructor calls init, which calls the
 * subclass's getLayoutId before any subclass field initializers have run, so getLayoutId must not
 * depend on subclass fields. The flag decides whether the surface goes first or last among the
 * layout's children. Helpers add full-size views to the same group, remove views from it, and
 * rescale the margins of children that sit in a RelativeLayout.
 */
package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fennelin.theme.graphic.util.ImageUtil;

/**
 * 类功能 :实现Director接口的基类，
 * 能够让在surfaceView之上显示一些View控件
 */
public abstract class GSurfaceLayoutDirector extends BaseScaleDirector {
    protected ViewGroup mView;
    private int gSurfaceLayoutDirectorFlag;

    /**
     * 是否加载到最顶层
     */
    public static final int GSURFACELAYOUTDIRECTOR_FLAG_IS_ADD_LAST = 0x000001;

    public GSurfaceLayoutDirector(Context ctx) {
        // Passes directorFlag 6 and no layout flags, so the surface view is inserted at index 0,
        // ahead of the layout's own children.
        this(ctx, 6, 0);
    }

    public GSurfaceLayoutDirector(Context ctx, int directorFlag, int gSurfaceLayoutDirectorFlag) {
        super(ctx, directorFlag);
        this.gSurfaceLayoutDirectorFlag = gSurfaceLayoutDirectorFlag;
        init(ctx);
    }

    protected void init(Context ctx) {
        // Inflated with a null parent, so the root element's layout_ attributes are not applied.
        // The layout's root must be a ViewGroup, or this cast throws.
        mView = (ViewGroup) LayoutInflater.from(ctx).inflate(getLayoutId(),
                null);
        //  在SurfaceView之上显示View层
        if ((gSurfaceLayoutDirectorFlag & GSURFACELAYOUTDIRECTOR_FLAG_IS_ADD_LAST) == GSURFACELAYOUTDIRECTOR_FLAG_IS_ADD_LAST) {
            // With the bit set, the surface is appended after the inflated children. Otherwise it
            // becomes child 0, and later children are drawn over it.
            mView.addView(surfaceView);
        } else {
            mView.addView(surfaceView, 0);
        }
    }

    public abstract int getLayoutId();

    public View findViewById(int id) {
        return mView.findViewById(id);
    }

    @Override
    public View getPluginView() {
        return mView;
    }

    /**
     * 加载到最后面
     *
     * @param view
     */
    public void addViewToLast(View view) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Appended after every current child, the surface view included, and sized to fill the
        // group.
        mView.addView(view, params);
    }

    /**
     * 删除该视图
     *
     * @param view
     */
    public void removeView(View view) {
        mView.removeView(view);
    }

    protected void updateMarginTop(int resId, int subId) {
        updateMarginTop(findViewById(resId), subId);
    }

    protected void updateMarginTop(View v, int subId) {
        // The view's parent must be a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // Each call rescales the current margin, so repeated calls compound. Example: a margin of
        // 40 with SCALE 1.5 becomes 60, and a second call makes it 90 before the subtraction.
        layoutParams.topMargin = (int) (layoutParams.topMargin * ImageUtil.SCALE);

        // The compound assignment narrows the float result back to int by truncation. Example: 60
        // - 12.7 gives 47.
        layoutParams.topMargin -= (ImageUtil.getMinHeightRate() * getDimenSize(subId));
        v.requestLayout();
    }

    protected void updateMarginBottom(View v, int subId) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        layoutParams.bottomMargin = (int) (layoutParams.bottomMargin * ImageUtil.SCALE);
        // Same steps as for the top margin: scale, truncate, then subtract the height-rate times
        // the dimension size.
        layoutParams.bottomMargin -= (ImageUtil.getMinHeightRate() * getDimenSize(subId));
        v.requestLayout();
    }
}
