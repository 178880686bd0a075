/*
 * Interval action that only passes its duration to the parent constructor.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

public class CCAnimate extends CCIntervalAction {
    protected CCAnimate(float d) {
        super(d);
    }
}
