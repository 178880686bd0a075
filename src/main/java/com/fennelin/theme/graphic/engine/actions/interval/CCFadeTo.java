/*
 * Fades a node's alpha from its value at start to a target that the constructor clamps to 0..255.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

public class CCFadeTo extends CCIntervalAction {
    public static CCFadeTo action(float t, int opacity) {
        return new CCFadeTo(t, opacity);
    }

    protected CCFadeTo(float t, int opacity) {
        super(t);
        if (opacity < 0) {
            opacity = 0;
        }
        this.toOpacity =  opacity >255 ? 255 : opacity;
    }

    @Override
    public CCFadeTo copy() {
        return new CCFadeTo(duration, toOpacity);
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        fromOpacity = target.getAlpha();
    }

    @Override
    public void update(float t) {
        // The whole sum is truncated, e.g. from 200 to 50 at t = 0.5 gives 125.
        target.setAlpha((int) (fromOpacity + (toOpacity - fromOpacity) * t));
    }
    int fromOpacity;
    int toOpacity;
}
