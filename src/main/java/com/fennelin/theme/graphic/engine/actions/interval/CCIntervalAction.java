package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.actions.base.CCFiniteTimeAction;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * An action spread over its duration: each step turns the elapsed time into update(t), t from 0
 * to 1.
 */
public class CCIntervalAction extends CCFiniteTimeAction {
    protected float elapsed;

    protected CCIntervalAction(float d) {
        duration = d;
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        elapsed = 0;
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }

    @Override
    public void step(float dt) {
        elapsed += dt;
        // A zero duration ends on the first step.
        update(duration == 0 ? 1 : Math.min(1, elapsed / duration));
    }

    public float getElapsed() {
        return elapsed;
    }

    public CCIntervalAction copy() {
        return new CCIntervalAction(duration);
    }

    public CCIntervalAction reverse() {
        return copy();
    }
}
