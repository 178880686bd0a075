/*
 * Node that holds a blur radius as plain state, which CCBlurTo reads at start and then updates.
 */
package com.fennelin.theme.graphic.engine.nodes;

import android.content.Context;

public class CCBlurNode extends CCNode {
    public CCBlurNode(Context ctx) {
        super(ctx);
    }

    protected float blurRadius;

    public float getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }
}
