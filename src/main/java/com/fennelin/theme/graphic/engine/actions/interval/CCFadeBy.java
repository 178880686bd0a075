/*
 * Fades a node's alpha between two fixed values given at construction, ignoring the alpha the node
 * already has. start forces the start alpha onto the target, and update adds the truncated
 * fraction of the difference to it. reverse swaps the two endpoints.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

public class CCFadeBy extends CCIntervalAction {
    public static CCFadeBy action(float t, int startAlpha, int endAlpha) {
        return new CCFadeBy(t, startAlpha, endAlpha);
    }

    protected CCFadeBy(float t, int startAlpha, int endAlpha) {
        super(t);
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.alphaBy = endAlpha - startAlpha;
    }

    @Override
    public CCFadeBy copy() {
        return new CCFadeBy(duration, startAlpha, endAlpha);
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        aTarget.setAlpha(startAlpha);
    }

    @Override
    public void update(float t) {
        // The cast truncates toward zero: 255 to 0 at t = 0.5 gives 255 + (int)(-127.5) = 128.
        target.setAlpha(startAlpha + (int) (alphaBy * t));
    }

    @Override
    public CCFadeBy reverse() {
        return new CCFadeBy(duration, endAlpha, startAlpha);
    }
    int startAlpha, endAlpha, alphaBy;

}
