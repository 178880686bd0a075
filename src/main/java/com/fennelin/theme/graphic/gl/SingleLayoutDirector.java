/*
 * Director that shows a single scene view, either inflated from a layout id or supplied directly
 * through setContentView. That view is returned as the plugin view and is the root for view
 * lookups. setContentView must run before lookups or getPluginView, or they return null. release
 * does nothing here.
 */
package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennelin.theme.graphic.util.ImageUtil;

public abstract class SingleLayoutDirector extends Director {
    protected View mSceneView;

    public SingleLayoutDirector(Context ctx) {
        super(ctx);
    }

    public SingleLayoutDirector(Context ctx, int flag) {
        super(ctx, flag);
    }

    /**
     * set Layout Id
     *
     * @param layoutId
     */
    protected void setContentView(int layoutId) {
        // Inflated with a null parent, so the root's layout_ attributes are ignored until the view
        // is attached somewhere.
        mSceneView = LayoutInflater.from(ctx).inflate(layoutId, null);
    }

    /**
     * set Layout by view
     *
     * @param contentView
     */
    protected void setContentView(View contentView) {
        mSceneView = contentView;
    }

    @SuppressWarnings("unchecked")
    public <V> V findViewById(int id) {
        View view = null;
        try {
            // If setContentView has not run yet, mSceneView is null. The resulting exception is
            // swallowed and null is returned.
            view = mSceneView.findViewById(id);
        } catch (Exception e) {
        }
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException at the
        // caller's assignment, not here.
        return (V) view;
    }

    /**
     * Reduce unnecessary type conversions
     *
     * @param id
     * @return
     */
    public View findView(int id) {
        // Pins the generic result to View, so callers need no type argument.
        return findViewById(id);
    }

    public View getPluginView() {
        return mSceneView;
    }

    @Override
    public void release() {
        // Empty implementation
    }

    public Context getContext() {
        return ctx;
    }

    protected void updateMarginTop(View v, int subId) {
        // Accepts any parent whose layout params extend MarginLayoutParams. Like the other margin
        // helpers, it rescales the current margin, so repeated calls compound.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.topMargin = (int) (layoutParams.topMargin * ImageUtil.SCALE);

        layoutParams.topMargin -= (ImageUtil.getMinHeightRate() * getDimenSize(subId));
        v.requestLayout();
    }

    protected void updateMarginTop(int resId, int subId) {
        View v = findViewById(resId);
        updateMarginTop(v, subId);
    }
}
