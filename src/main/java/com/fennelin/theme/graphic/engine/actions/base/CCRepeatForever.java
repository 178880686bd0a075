package com.fennelin.theme.graphic.engine.actions.base;

import com.fennelin.theme.graphic.engine.actions.interval.CCIntervalAction;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Restarts its inner action each time it ends; never done.
 */
public class CCRepeatForever extends CCAction {
    private CCIntervalAction other;

    protected CCRepeatForever(CCIntervalAction action) {
        other = action;
    }

    public static CCRepeatForever action(CCIntervalAction action) {
        return new CCRepeatForever(action);
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        other.start(aTarget);
    }

    @Override
    public void step(float dt) {
        other.step(dt);
        if (other.isDone()) {
            // The next lap starts with the time left over from this one.
            float left = other.getElapsed() - other.getDuration();
            other.start(target);
            other.step(left);
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
