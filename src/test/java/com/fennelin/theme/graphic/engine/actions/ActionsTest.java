/*
 * Drives action classes through the shared CCScheduler by calling tick by hand, checking values
 * halfway through and after the end, the order of steps in a sequence, how repeat-forever carries
 * leftover time, and that actions advance only while their node is running. The running helper
 * calls onEnter first, because the last test shows that a node which has not entered holds its
 * actions still. Because the scheduler is shared, tests stop any action they leave running.
 */
package com.fennelin.theme.graphic.engine.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.theme.graphic.engine.actions.base.CCRepeatForever;
import com.fennelin.theme.graphic.engine.actions.instant.CCCallFunc;
import com.fennelin.theme.graphic.engine.actions.interval.CCBlurTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeIn;
import com.fennelin.theme.graphic.engine.actions.interval.CCFadeTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCFrameTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveBy;
import com.fennelin.theme.graphic.engine.actions.interval.CCMoveTo;
import com.fennelin.theme.graphic.engine.actions.interval.CCSequence;
import com.fennelin.theme.graphic.engine.nodes.CCBlurNode;
import com.fennelin.theme.graphic.engine.nodes.CCFrameSpriteDrawableImpl;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.types.CGPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final CCScheduler scheduler = CCScheduler.sharedScheduler();

    /**
     * onEnter marks the node as running, which the scheduler needs before it will advance the
     * node's actions.
     */
    private CCNode running(CCNode node) {
        node.onEnter();
        return node;
    }

    /**
     * A tolerance of 0.01 absorbs float error from interpolation.
     */
    private static void assertAt(CCNode node, float x, float y) {
        assertEquals(x, node.getPositionRef().x, 0.01f);
        assertEquals(y, node.getPositionRef().y, 0.01f);
    }

    @Test
    public void intervalActionsReachTheirEndValues() {
        CCNode moved = running(new CCNode(ctx));
        // The worked numbers: MoveTo from (0,0) to (100,50) over 1 s is at (50,25) after 0.5 s.
        // MoveBy from (10,10) by (5,-5) is at (12.5,7.5), then ends at (15,5). FadeIn reads 127 at
        // halfway and 255 at the end. Blur goes from 2 to 10, passing 6 at the midpoint.
        moved.runAction(CCMoveTo.action(1, CGPoint.ccp(100, 50)));
        CCNode movedBy = running(new CCNode(ctx));
        movedBy.setPosition(10, 10);
        movedBy.runAction(CCMoveBy.action(1, CGPoint.ccp(5, -5)));
        CCNode fadedIn = running(new CCNode(ctx));
        fadedIn.runAction(CCFadeIn.action(1));
        CCNode fadedTo = running(new CCNode(ctx));
        // A target alpha of 300 ends at 255, so the result is held to the 0-255 alpha range.
        fadedTo.runAction(CCFadeTo.action(1, 300));
        CCNode fadedBy = running(new CCNode(ctx));
        fadedBy.runAction(CCFadeBy.action(1, 200, 50));
        CCBlurNode blurred = (CCBlurNode) running(new CCBlurNode(ctx));
        blurred.setBlurRadius(2);
        blurred.runAction(CCBlurTo.action(1, 10));
        CCFrameSpriteDrawableImpl frames = (CCFrameSpriteDrawableImpl) running(
                new CCFrameSpriteDrawableImpl(ctx, R.drawable.beatury_call, R.drawable.beatury_call0));
        frames.runAction(CCFrameTo.action(1, 1, 0));

        // The two ticks add up to 1.1 s, past every 1 s duration, yet each value stops exactly at
        // its end point and the finished action is removed.
        scheduler.tick(0.5f);
        assertAt(moved, 50, 25);
        assertAt(movedBy, 12.5f, 7.5f);
        assertEquals(127, fadedIn.getAlpha());
        assertEquals(6, blurred.getBlurRadius(), 0.01f);
        assertEquals(0, frames.getFrame());

        scheduler.tick(0.6f);
        assertAt(moved, 100, 50);
        assertAt(movedBy, 15, 5);
        assertEquals(255, fadedIn.getAlpha());
        assertEquals(255, fadedTo.getAlpha());
        assertEquals(50, fadedBy.getAlpha());
        assertEquals(10, blurred.getBlurRadius(), 0.01f);
        assertEquals(0, frames.getFrame());
        assertEquals(0, moved.numberOfRunningActions());
    }

    /**
     * The sequence test hands CCCallFunc this node and the method name "called"; each call records
     * the node's position at that moment as "x,y".
     */
    public static class Calls extends CCNode {
        public final List<String> calls = new ArrayList<String>();

        public Calls(Context ctx) {
            super(ctx);
        }

        public void called() {
            calls.add(getPositionRef().x + "," + getPositionRef().y);
        }
    }

    @Test
    public void sequenceRunsItsPartsInTurnAndCallsItsMethod() {
        Calls node = (Calls) running(new Calls(ctx));
        // Steps: a 1 s move to (10,0), then the call, then an instant jump to (0,0), then a 1 s
        // move to (0,10). After 0.5 s the node is at (5,0) with no call yet. The next 1 s brings
        // the total to 1.5 s: the first move ends at (10,0), the call logs "10.0,0.0", the jump
        // resets the node, and 0.5 s of the last move leaves it at (0,5).
        node.runAction(CCSequence.actions(CCMoveTo.action(1, CGPoint.ccp(10, 0)),
                CCCallFunc.action(node, "called"), CCMoveTo.action(0, CGPoint.ccp(0, 0)),
                CCMoveTo.action(1, CGPoint.ccp(0, 10))));
        scheduler.tick(0.5f);
        assertAt(node, 5, 0);
        assertTrue(node.calls.isEmpty());
        scheduler.tick(1f);
        assertEquals(Arrays.asList("10.0,0.0"), node.calls);
        assertAt(node, 0, 5);
        scheduler.tick(1f);
        assertAt(node, 0, 10);
        assertEquals(1, node.calls.size());
        assertEquals(0, node.numberOfRunningActions());
    }

    @Test
    public void repeatForeverStartsAgainWithTheTimeLeftOver() {
        CCNode node = running(new CCNode(ctx));
        // Each lap moves to (10,0) over 1 s and then jumps back to the origin. A 1 s tick ends
        // exactly one lap at (0,0); 0.5 s later the node is at (5,0); another 0.5 s ends the
        // second lap, and 0.25 s more gives (2.5,0), so the lap restarts with the leftover time.
        node.runAction(CCRepeatForever.action(CCSequence.actions(CCMoveTo.action(1, CGPoint.ccp(10, 0)),
                CCMoveTo.action(0, CGPoint.ccp(0, 0)))));
        scheduler.tick(1f);
        assertAt(node, 0, 0);
        scheduler.tick(0.5f);
        assertAt(node, 5, 0);
        scheduler.tick(0.5f);
        scheduler.tick(0.25f);
        assertAt(node, 2.5f, 0);
        assertEquals(1, node.numberOfRunningActions());
        node.stopAllActions();

        CCNode laps = running(new CCNode(ctx));
        // Twenty-four ticks of 0.125 s add up to 3 s, which is exactly ten 0.3 s laps of 30,
        // giving 300. Because 0.125 does not divide 0.3, the total reaches 300 only if each lap
        // passes its leftover time on to the next lap.
        laps.runAction(CCRepeatForever.action(CCMoveBy.action(0.3f, CGPoint.ccp(30, 0))));
        for (int frame = 0; frame < 24; frame++) {
            scheduler.tick(0.125f);
        }
        assertAt(laps, 300, 0);
        laps.stopAllActions();
    }

    @Test
    public void actionsWaitWhileTheNodeIsNotRunningAndStopOnStopAll() {
        // The node has not entered, so the first 1 s tick moves nothing. After onEnter, 1 s of a 2
        // s move to x=20 gives x=10, so time spent before entering is not counted. onExit freezes
        // the move again, and stopAllActions removes it entirely.
        CCNode node = new CCNode(ctx);
        CCMoveTo move = CCMoveTo.action(2, CGPoint.ccp(20, 0));
        move.setTag(4);
        node.runAction(move);
        scheduler.tick(1f);
        assertAt(node, 0, 0);
        node.onEnter();
        scheduler.tick(1f);
        assertAt(node, 10, 0);
        assertEquals(move, node.getAction(4));
        node.onExit();
        scheduler.tick(0.5f);
        assertAt(node, 10, 0);
        node.onEnter();
        node.stopAllActions();
        scheduler.tick(0.5f);
        assertAt(node, 10, 0);
        assertFalse(node.numberOfRunningActions() > 0);

        // The same action object is run again and then removed by its tag 4, leaving no actions.
        node.runAction(move);
        node.stopAction(4);
        assertEquals(0, node.numberOfRunningActions());
    }
}
