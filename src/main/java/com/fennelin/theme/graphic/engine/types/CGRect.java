package com.fennelin.theme.graphic.engine.types;

/**
 * A rectangle from its top-left origin, y growing downward as on the canvas.
 */
public class CGRect {
    public CGPoint origin = CGPoint.ccp(0, 0);
    public CGSize size = CGSize.zero();

    public void set(float x, float y, float width, float height) {
        origin.set(x, y);
        size.set(width, height);
    }

    public boolean contains(float x, float y) {
        return x >= origin.x && x <= origin.x + size.width
                && y >= origin.y && y <= origin.y + size.height;
    }
}
