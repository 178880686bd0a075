/*
 * A mutable pair of floats; ccp and make are the same factory and each returns a new instance.
 */
package com.fennelin.theme.graphic.engine.types;

/**
 * A point on the canvas, y growing downward.
 */
public class CGPoint {
    public float x;
    public float y;

    public CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CGPoint ccp(float x, float y) {
        return new CGPoint(x, y);
    }

    public static CGPoint make(float x, float y) {
        return new CGPoint(x, y);
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the values, so later changes to p do not reach this point.
     */
    public void set(CGPoint p) {
        set(p.x, p.y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
