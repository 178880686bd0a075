/*
 * Converts overall progress t into seconds and walks the children in order. Each child is started
 * just before its first update, and is closed with update(1) and stop once the time passes its
 * end.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.actions.base.CCFiniteTimeAction;
import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Runs its actions one after another; each ends with update(1) before the next starts.
 */
public class CCSequence extends CCIntervalAction {
    private CCFiniteTimeAction[] actions;
    private int current;
    private float currentStart;
    private boolean currentStarted;

    protected CCSequence(CCFiniteTimeAction... actions) {
        super(0);
        this.actions = actions;
        for (CCFiniteTimeAction action : actions) {
            duration += action.getDuration();
        }
    }

    public static CCSequence actions(CCFiniteTimeAction... actions) {
        return new CCSequence(actions);
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        current = 0;
        currentStart = 0;
        currentStarted = false;
    }

    @Override
    public void update(float t) {
        float time = t * duration;
        while (current < actions.length) {
            CCFiniteTimeAction action = actions[current];
            if (!currentStarted) {
                action.start(target);
                currentStarted = true;
            }
            float end = currentStart + action.getDuration();
            // Example: with durations 1 and 2, t 0.5 is 1.5 s, so the first child ends at 1 and is
            // finished, and the second gets (1.5 - 1) / 2 = 0.25. A zero-duration child always
            // takes the finishing path, so it is never divided by. Progress must not go backward,
            // because current only moves forward until start resets it.
            if (t < 1 && time < end) {
                action.update((time - currentStart) / action.getDuration());
                return;
            }
            action.update(1);
            action.stop();
            currentStart = end;
            current++;
            currentStarted = false;
        }
    }
}
