package com.fennelin.theme.graphic.engine.actions.interval;

/**
 * Fades the target in, alpha 0 to 255.
 */
public class CCFadeIn extends CCFadeBy {
    protected CCFadeIn(float d) {
        super(d, 0, 255);
    }

    public static CCFadeIn action(float d) {
        return new CCFadeIn(d);
    }
}
