/*
 * Looks up and invokes the named public no-argument method by reflection on every update; a failed
 * lookup or call becomes IllegalStateException carrying the selector. Duration stays 0 and the
 * inherited isDone is true, so one step finishes it.
 */
package com.fennelin.theme.graphic.engine.actions.instant;

import com.fennelin.theme.graphic.engine.actions.base.CCFiniteTimeAction;

/**
 * Calls a public no-argument method of an object once, by its name.
 */
public class CCCallFunc extends CCFiniteTimeAction {
    private Object targetCallback;
    private String selector;

    protected CCCallFunc(Object t, String s) {
        targetCallback = t;
        selector = s;
    }

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    @Override
    public void step(float dt) {
        update(1);
    }

    @Override
    public void update(float t) {
        try {
            targetCallback.getClass().getMethod(selector).invoke(targetCallback);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(selector, e);
        }
    }
}
