package com.fennelin.theme.graphic.engine.actions.base;

/**
 * An action that lasts a known number of seconds.
 */
public class CCFiniteTimeAction extends CCAction {
    protected float duration;

    public float getDuration() {
        return duration;
    }
}
