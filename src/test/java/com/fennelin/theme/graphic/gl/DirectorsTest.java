/*
 * Robolectric tests of the director base classes. Drawing and Ticked check GDirector's frame loop:
 * each drawn frame runs doDraw, ticks the scheduler with the elapsed time and asks for the next
 * frame while the activity is resumed. Single and Surface check that layout-backed directors find
 * their views, order the surface among their children and scale margins by ImageUtil.SCALE. The
 * last two tests drive ExampleDirector through real touch dispatch, with the host recording
 * reminder requests and finishing on unlock. Because ImageUtil.SCALE is static, every test that
 * changes it restores the saved value in a finally block.
 */
package com.fennelin.theme.graphic.gl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.plugin.theme.container.HostScreen;
import com.fennelin.plugin.theme.container.ThemeHostActivity;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.theme.graphic.engine.nodes.CCNode;
import com.fennelin.theme.graphic.engine.nodes.impl.RemindSpriteOneImgImpl;
import com.fennelin.theme.graphic.example.ExampleDirector;
import com.fennelin.theme.graphic.util.ImageUtil;
import com.fennelin.theme.graphic.util.SlideUnlockHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DirectorsTest {

    /**
     * Records every dt its scheduled update receives, so the tests can compare ticks with the
     * clock.
     */
    public static class Ticked extends CCNode {
        public final List<Float> dts = new ArrayList<Float>();

        public Ticked(Context ctx) {
            super(ctx);
        }

        public void update(float dt) {
            dts.add(dt);
        }
    }

    /**
     * Counts frames, paints red so drawing can be seen in pixels, keeps the last touch and
     * consumes every touch.
     */
    public static class Drawing extends GDirector {
        public int frames;
        public MotionEvent touched;
        public final Ticked node;

        public Drawing(Context ctx) {
            super(ctx);
            node = new Ticked(ctx);
            // The node has no parent scene, so it is entered directly before its update is
            // scheduled.
            node.onEnter();
            node.scheduleUpdate();
        }

        @Override
        protected void doDraw(Canvas canvas) {
            frames++;
            canvas.drawColor(Color.RED);
        }

        @Override
        public boolean onTouch(MotionEvent event) {
            touched = event;
            return true;
        }

        @Override
        public void release() {
            node.release();
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws one frame of the view and tells whether it asked for the next. */
    private static boolean frameAsksForNext(View view, Bitmap bitmap) {
        // Clears the flag first, so only an invalidation made by this frame is counted; idling the
        // looper lets any posted invalidation run before the flag is read.
        shadowOf(view).clearWasInvalidated();
        view.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(view).wasInvalidated();
    }

    @Test
    public void gDirectorFramesTickTheSchedulerWhileResumed() {
        ActivityController<ThemeHostActivity> controller = HostScreen.start(Drawing.class);
        Drawing director = (Drawing) controller.get().director;
        View view = director.getPluginView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Taken before the first frame, so the second frame's dt can be checked against the real
        // elapsed time.
        long first = SystemClock.uptimeMillis();
        assertTrue(frameAsksForNext(view, bitmap));
        assertEquals(Color.RED, bitmap.getPixel(5, 5));
        idle(100);
        // With 100 ms idled, passed is at least 0.1; dts.get(1) is the second frame's tick and
        // must match it to within 1 ms.
        float passed = (SystemClock.uptimeMillis() - first) / 1000f;
        assertTrue(frameAsksForNext(view, bitmap));
        assertEquals(2, director.frames);
        assertEquals(passed, director.node.dts.get(1), 0.001f);
        assertTrue(passed >= 0.1f);

        // A paused activity's frame must not ask for another frame.
        controller.pause();
        idle(100);
        assertFalse(frameAsksForNext(view, bitmap));
        controller.resume();
        assertTrue(frameAsksForNext(view, bitmap));
        // The first tick after resume is 0, so the 100 ms spent paused is not handed to update.
        assertEquals(0f, director.node.dts.get(3), 0f);

        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0);
        // Touches dispatched to the plugin view reach the director's onTouch.
        view.dispatchTouchEvent(down);
        assertEquals(MotionEvent.ACTION_DOWN, director.touched.getAction());
    }

    public static class Single extends SingleLayoutDirector {
        public Single(Context ctx) {
            super(ctx);
            setContentView(R.layout.beautry_main);
        }
    }

    public static class Surface extends GSurfaceLayoutDirector {
        public Surface(Context ctx, int flag) {
            super(ctx, 6, flag);
        }

        @Override
        public int getLayoutId() {
            return R.layout.beautry_main;
        }

        @Override
        protected void doDraw(Canvas canvas) {
        }

        @Override
        public void release() {
        }
    }

    /**
     * Assumes the view's layout params carry margins, as the layouts used here do.
     */
    private static int topMargin(View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
    }

    @Test
    public void singleLayoutDirectorFindsItsViewsAndScalesMargins() {
        Single director = new Single(RuntimeEnvironment.getApplication());
        View call = director.findView(R.id.call);
        assertSame(call, director.<View>findViewById(R.id.call));
        assertSame(director.getPluginView(), call.getRootView());
        float scale = ImageUtil.SCALE;
        // At scale 0.5, updateMarginTop halves the margin with integer division: 45 becomes 22.
        ImageUtil.SCALE = 0.5f;
        try {
            int margin = topMargin(call);
            director.updateMarginTop(R.id.call, 0);
            assertEquals(margin / 2, topMargin(call));
        } finally {
            ImageUtil.SCALE = scale;
        }
    }

    @Test
    public void surfaceLayoutDirectorPutsItsLayoutOverOrUnderTheSurface() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Flag 0 puts the surface first, under the layout; IS_ADD_LAST puts it last, over the
        // layout.
        Surface under = new Surface(ctx, 0);
        assertSame(under.surfaceView, under.mView.getChildAt(0));
        Surface over = new Surface(ctx, GSurfaceLayoutDirector.GSURFACELAYOUTDIRECTOR_FLAG_IS_ADD_LAST);
        assertSame(over.surfaceView, over.mView.getChildAt(over.mView.getChildCount() - 1));
        assertSame(over.mView, over.getPluginView());

        View extra = new View(ctx);
        // addViewToLast appends the view with match-parent width, so it ends up on top.
        over.addViewToLast(extra);
        assertSame(extra, over.mView.getChildAt(over.mView.getChildCount() - 1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, extra.getLayoutParams().width);
        over.removeView(extra);
        assertEquals(-1, over.mView.indexOfChild(extra));

        float scale = ImageUtil.SCALE;
        ImageUtil.SCALE = 0.5f;
        try {
            View battery = over.findViewById(R.id.battrey);
            int top = topMargin(battery);
            over.updateMarginTop(R.id.battrey, 0);
            assertEquals(top / 2, topMargin(battery));
            View lock = over.findViewById(R.id.lock);
            int bottom = ((ViewGroup.MarginLayoutParams) lock.getLayoutParams()).bottomMargin;
            // The bottom margin is halved the same way as the top margin, here through the view
            // rather than its id.
            over.updateMarginBottom(lock, 0);
            assertEquals(bottom / 2, ((ViewGroup.MarginLayoutParams) lock.getLayoutParams()).bottomMargin);
        } finally {
            ImageUtil.SCALE = scale;
        }
    }

    private static boolean touch(View view, int action, float x, float y) {
        // Down time and event time are both now; the return value tells whether the view consumed
        // the event.
        long t = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Draws one frame so that doDraw has run and the bar sits at the slider's start before any
     * touch.
     */
    private static ThemeHostActivity startExample() {
        ThemeHostActivity host = HostScreen.start(ExampleDirector.class).get();
        View view = host.director.getPluginView();
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return host;
    }

    @Test
    public void tapOnAReminderWithACountAsksTheHost() {
        ThemeHostActivity host = startExample();
        View view = host.director.getPluginView();
        // Taps on the call and message reminders produce no requests while neither has a count.
        tap(view, 50, 50);
        tap(view, 210, 50);
        assertTrue(host.requests.isEmpty());
        host.director.missedCall(2);
        host.director.missedMsg(Collections.nCopies(3, new LockMissedMsg.MsgBean()));
        tap(view, 50, 50);
        tap(view, 210, 50);
        // Once both reminders have counts, the same taps send their requests in tap order.
        assertEquals(Arrays.asList(StartActRequest.OPEN_PHONEHISTORY, StartActRequest.OPEN_SMS), host.requests);

        RemindSpriteOneImgImpl one = new RemindSpriteOneImgImpl(host, R.drawable.beatury_mes,
                StartActRequest.OPEN_SMS, (GDirector) host.director);
        one.setPosition(20, 20);
        // With an empty message list and no calls, this reminder refuses the down.
        one.missedMsg(Collections.<LockMissedMsg.MsgBean>emptyList());
        long t = SystemClock.uptimeMillis();
        assertFalse(one.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 30, 0)));
        // After a missed call it takes both down and up; the up adds the third request.
        one.missedCall(1);
        assertTrue(one.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 30, 0)));
        assertTrue(one.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 30, 30, 0)));
        assertEquals(3, host.requests.size());
    }

    @Test
    public void slideUnlockBarUnlocksOrSpringsBack() {
        ThemeHostActivity host = startExample();
        ExampleDirector director = (ExampleDirector) host.director;
        View view = director.getPluginView();
        // Five pixels inside the slider's starting corner, so the down lands in its touch area.
        float x = director.slider.getStartX() + 5;
        float y = director.slider.getStartY() + 5;
        // A down far from the bar is consumed neither by the slider nor by the scene.
        assertFalse(touch(view, MotionEvent.ACTION_DOWN, 600, 400));

        assertTrue(touch(view, MotionEvent.ACTION_DOWN, x, y));
        // During the drag the bar follows the finger: a 100 px move puts it at startX + 100.
        touch(view, MotionEvent.ACTION_MOVE, x + 100, y);
        assertEquals(director.slider.getStartX() + 100, director.slider.getRightSlideX(), 0.01f);
        // Releasing before the unlock distance springs the bar back to startX and leaves the host
        // running.
        touch(view, MotionEvent.ACTION_UP, x + 100, y);
        assertEquals(director.slider.getStartX(), director.slider.getRightSlideX(), 0.01f);
        assertFalse(host.isFinishing());

        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // A 350 px slide passes the unlock distance, so release finishes the host.
        touch(view, MotionEvent.ACTION_MOVE, x + 350, y);
        touch(view, MotionEvent.ACTION_UP, x + 350, y);
        assertTrue(host.isFinishing());

        host = startExample();
        // Vertical helper at (100, 800), 50 by 50, unlocking at 200 with at most 300 of travel.
        SlideUnlockHelper up = new SlideUnlockHelper.Builder((GDirector) host.director, new CCNode(host))
                .position(100, 800, 50, 50).isVertical(true).unlockDis(200).maxDisY(300).build();
        long t = SystemClock.uptimeMillis();
        assertTrue(up.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 110, 810, 0)));
        // Moving from y 810 to 560 is 250 up, so the slide position is 800 - 250 = 550; 250 passes
        // 200 and release unlocks.
        up.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 110, 560, 0));
        assertEquals(550, up.getUpSlideY(), 0.01f);
        up.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 110, 560, 0));
        assertTrue(host.isFinishing());
    }
}
