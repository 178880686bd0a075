/*
 * A mutable width and height. zero and make return new instances, so each CGRect starts with its
 * own size.
 */
package com.fennelin.theme.graphic.engine.types;

public class CGSize {
    public float width;
    public float height;

    public CGSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static CGSize zero() {
        return new CGSize(0, 0);
    }

    public static CGSize make(float width, float height) {
        return new CGSize(width, height);
    }

    public void set(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // Prints, for example, <2.0 x 3.0>.
        return "<" + width + " x " + height + ">";
    }
}
