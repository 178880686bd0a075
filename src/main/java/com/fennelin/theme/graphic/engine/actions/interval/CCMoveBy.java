package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.types.CGPoint;

/**
 * Moves the target by an offset from where it is when the action starts.
 */
public class CCMoveBy extends CCMoveTo {
    private CGPoint by;

    protected CCMoveBy(float d, CGPoint by) {
        super(d, by);
        this.by = by;
    }

    public static CCMoveBy action(float d, CGPoint by) {
        return new CCMoveBy(d, by);
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        delta = CGPoint.ccp(by.x, by.y);
    }
}
