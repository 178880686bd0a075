/*
 * Interpolates the target's position linearly from where it stood at start to a fixed end point.
 * Example: from (10, 20) to (110, 20), t 0.25 sets x to 35.
 */
package com.fennelin.theme.graphic.engine.actions.interval;

import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.types.CGPoint;

/**
 * Moves the target from where it is to a position.
 */
public class CCMoveTo extends CCIntervalAction {
    private CGPoint endPosition;
    protected CGPoint startPosition;
    protected CGPoint delta;

    protected CCMoveTo(float d, CGPoint pos) {
        super(d);
        endPosition = pos;
    }

    public static CCMoveTo action(float d, CGPoint pos) {
        return new CCMoveTo(d, pos);
    }

    @Override
    public void start(CCNode aTarget) {
        super.start(aTarget);
        // Read at start, not at creation, so inside a CCSequence the move begins wherever the
        // earlier actions left the node.
        startPosition = aTarget.getPosition();
        delta = CGPoint.ccp(endPosition.x - startPosition.x, endPosition.y - startPosition.y);
    }

    @Override
    public void update(float t) {
        target.setPosition(startPosition.x + delta.x * t, startPosition.y + delta.y * t);
    }
}
