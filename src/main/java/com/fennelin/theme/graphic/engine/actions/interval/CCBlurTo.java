/*
 * Animates a blur node's radius from whatever value it holds when the action starts toward a fixed
 * end radius. start records the current radius and the distance left to travel, and update sets
 * start plus that distance scaled by t. If the target is not a CCBlurNode, sprite stays null and
 * update does nothing.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCBlurNode;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

public class CCBlurTo extends CCIntervalAction {
    private float endRadius;
    private float startRadius;
    private float rangeRadius;
    private CCBlurNode sprite;

    protected CCBlurTo(float d, float endRadius) {
        super(d);
        this.endRadius = endRadius;
    }

    public static CCBlurTo action(float duration, float endRadius) {
        return new CCBlurTo(duration, endRadius);
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        if (aTarget instanceof CCBlurNode) {
            sprite = (CCBlurNode) aTarget;

            this.startRadius = sprite.getBlurRadius();
            // Negative when shrinking: start 10 and end 4 give -6, so t = 0.5 sets 7.
            this.rangeRadius = endRadius - this.startRadius;
        }
    }

    @Override
    public void update(float t) {
        if (null != sprite) {
            sprite.setBlurRadius(this.startRadius + this.rangeRadius * t);
        }
    }
}
