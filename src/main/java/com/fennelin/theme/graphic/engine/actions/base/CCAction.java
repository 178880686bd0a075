package com.fennelin.theme.graphic.engine.actions.base;

import com.fennelin.theme.graphic.engine.nodes.CCNode;

/**
 * Base of every action: it runs on a target node, stepped by the action manager until done.
 */
public class CCAction {
    public static final int kCCActionTagInvalid = -1;

    protected CCNode target;
    private int tag = kCCActionTagInvalid;

    public void start(CCNode aTarget) {
        target = aTarget;
    }

    public void stop() {
    }

    public boolean isDone() {
        return true;
    }

    /**
     * Called once per tick with the seconds passed.
     */
    public void step(float dt) {
    }

    /**
     * Called with the progress, 0 at the start and 1 at the end.
     */
    public void update(float t) {
    }

    public CCNode getTarget() {
        return target;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
