/*
 * A mutable RGB triple with int parts. ccWHITE is one shared instance with public fields; the copy
 * constructor gives an independent one to edit.
 */
package com.fennelin.theme.graphic.engine.types;

/**
 * An RGB colour, each part 0 to 255.
 */
public class ccColor3B {
    public static final ccColor3B ccWHITE = new ccColor3B(255, 255, 255);

    public int r;
    public int g;
    public int b;

    public ccColor3B(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public ccColor3B(ccColor3B color) {
        this(color.r, color.g, color.b);
    }
}
