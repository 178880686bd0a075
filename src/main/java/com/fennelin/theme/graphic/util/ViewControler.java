package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Wraps a view, either given or inflated from a layout, together with its context. It exposes
 * lookup of child views and visibility toggling for that view.
 */
public class ViewControler {

	protected View mView;

	private Context context;

	public ViewControler(View view, Context mContext) {
		mView = view;
		context = mContext;
	}

	public ViewControler(int layoutid, Context mContext) {
		// Inflating with a null root leaves the view unattached, and the layout params of its root
		// element are not applied.
		mView = LayoutInflater.from(mContext).inflate(layoutid, null);
		context = mContext;
	}

	public View getView() {
		return mView;
	}

	public View findViewById(int resid) {
		return mView.findViewById(resid);
	}

	public Context getContext() {
		return context;
	}

	public void show() {
		mView.setVisibility(View.VISIBLE);
	}

	public void hide() {
		// GONE also removes the view from layout, unlike INVISIBLE.
		mView.setVisibility(View.GONE);
	}

}
