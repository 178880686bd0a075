/*
 * Robolectric tests of CCNode trees: drawing order by z, lookup and removal by tag, removal with
 * and without cleanup, how a parent's position and scale reach a child, and which child takes a
 * touch. Each Probe writes its name into the shared log when it draws or takes a touch, so
 * assertions compare the order of names in that log. JUnit builds a new test instance for each
 * test method, so the log starts empty every time.
 */
package com.fennelin.theme.graphic.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fennelin.theme.graphic.engine.actions.interval.CCMoveTo;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.types.CGPoint;
import com.fennelin.theme.graphic.engine.types.CGRect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCNodeTest {
    private final List<String> log = new ArrayList<String>();

    /**
     * Every probe has a fixed 10x10 content size, so bounding-box numbers in the tests depend only
     * on position and scale.
     */
    private class Probe extends CCNode {
        final String name;

        Probe(String name) {
            super(RuntimeEnvironment.getApplication());
            this.name = name;
            setContentSize(10, 10);
        }

        /**
         * Writes the protected scale fields directly, setting both axes to the same value.
         */
        void scale(float scale) {
            scaleX_ = scale;
            scaleY_ = scale;
        }

        @Override
        public void doDraw(Canvas canvas) {
            // The name is logged after the node's own drawing, so log order equals draw order.
            super.doDraw(canvas);
            log.add(name);
        }

        @Override
        public boolean onTouch(MotionEvent event) {
            // If super.onTouch already reports the event as handled, the probe neither checks its
            // own box nor logs itself; the touch test relies on this, since the parent's box also
            // holds the point but only "high" appears.
            if (super.onTouch(event)) {
                return true;
            }
            boolean inside = getBoundingBox().contains(event.getX(), event.getY());
            if (inside) {
                log.add(name);
            }
            return inside;
        }
    }

    private static Canvas canvas() {
        return new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void childrenDrawByZOrderAndAreFoundRemovedAndReordered() {
        Probe parent = new Probe("parent");
        Probe behind = new Probe("behind");
        Probe top = new Probe("top");
        Probe middle = new Probe("middle");
        // Arguments are child, z and tag, and children are added out of z order. The expected log
        // shows z -1 drawn before the parent, then the parent itself, then z 0, then z 2; a z of 0
        // therefore draws after the parent.
        parent.addChild(top, 2, 1);
        parent.addChild(behind, -1, 2);
        parent.addChild(middle, 0, 3);
        parent.visit(canvas());
        assertEquals(Arrays.asList("behind", "parent", "middle", "top"), log);

        // Moving "behind" to z 5 puts it after "top" (z 2), so it now draws last.
        parent.reorderChild(behind, 5);
        log.clear();
        parent.visit(canvas());
        assertEquals(Arrays.asList("parent", "middle", "top", "behind"), log);

        assertSame(top, parent.getChildByTag(1));
        // Both children get a running move so removal can be told apart: removeChild with false
        // leaves middle's action running (count 1), while removeChildByTag with true stops top's
        // (count 0) and clears its parent.
        top.runAction(CCMoveTo.action(1, CGPoint.ccp(5, 5)));
        middle.runAction(CCMoveTo.action(1, CGPoint.ccp(5, 5)));
        parent.removeChild(middle, false);
        parent.removeChildByTag(1, true);
        assertNull(parent.getChildByTag(1));
        assertNull(top.getParent());
        assertEquals(0, top.numberOfRunningActions());
        assertEquals(1, middle.numberOfRunningActions());
        assertEquals(Arrays.asList(behind), parent.getChildren());
        // Stops the move that removal without cleanup left on middle.
        middle.cleanup();
    }

    @Test
    public void transformsAndBoundingBoxFollowTheParent() {
        Probe parent = new Probe("parent");
        // The worked numbers: parent at (10,20) with scale 2, child at (5,5). The child's absolute
        // position is (15,25), which adds the child's offset unscaled, while its transformer
        // carries scale 2 and its 10-wide box becomes 20 wide; the parent's own 10-high box also
        // becomes 20 high. visit runs before the reads so these values come from a draw pass.
        parent.setPosition(10, 20);
        parent.scale(2);
        Probe child = new Probe("child");
        child.setPosition(5, 5);
        parent.addChild(child);
        parent.visit(canvas());
        assertEquals(15, child.getAbsolutePos().x, 0);
        assertEquals(25, child.getAbsolutePos().y, 0);
        assertEquals(2, child.transfromer.scaleX_, 0);
        CGRect box = child.getBoundingBox();
        assertEquals(10, box.origin.x, 0);
        assertEquals(20, box.size.width, 0);
        assertEquals(20, parent.getBoundingBox().size.height, 0);
    }

    @Test
    public void touchesGoToTheTopmostChildFirst() {
        Probe parent = new Probe("parent");
        // All three children sit at the default position with 10x10 boxes, so the touch at (5,5)
        // falls inside every one; only "high" (z 1) is logged, showing that dispatch tries the
        // highest z first and stops at the first child that takes the event.
        parent.addChild(new Probe("low"), -1);
        parent.addChild(new Probe("high"), 1);
        parent.addChild(new Probe("mid"), 0);
        long t = SystemClock.uptimeMillis();
        assertTrue(parent.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals(Arrays.asList("high"), log);
    }
}
