/*
 * Checks the node types and frame animations by drawing them into fresh bitmaps and reading single
 * pixels, and advances the main looper's clock for the time-based ones. CALL and MES are the
 * colours found at (28, 6) in the two drawables used as frames, so one pixel tells which frame was
 * drawn and 0 means nothing was. The name-based AnimationDraw and DelayAnimationDraw constructors
 * are given Frames.class, the prefix "frame" and a count of 2, and the draws show frame1 and then
 * frame2.
 */
package com.fennelin.theme.graphic.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.theme.graphic.animation.AnimationDraw;
import com.fennelin.theme.graphic.animation.DelayAnimationDraw;
import com.fennelin.theme.graphic.animation.FadeInOutAnim;
import com.fennelin.theme.graphic.animation.FrameAnimation;
import com.fennelin.theme.graphic.animation.LoopFrameAnimation;
import com.fennelin.theme.graphic.animation.OmissionAnimDraw;
import com.fennelin.theme.graphic.animation.TimeLoopFrameAnimation;
import com.fennelin.theme.graphic.node.impl.BgNode;
import com.fennelin.theme.graphic.node.impl.ColorNode;
import com.fennelin.theme.graphic.node.impl.FrameNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NodesAndAnimationsTest {
    /**
     * Expected pixel colours at (28, 6) of the call and message drawables.
     */
    private static final int CALL = Color.rgb(46, 125, 50);
    private static final int MES = Color.rgb(21, 101, 192);
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Resources res = ctx.getResources();

    /** Frames looked up by name, as a theme's R.drawable. */
    public static class Frames {
        public static int frame1 = R.drawable.beatury_call;
        public static int frame2 = R.drawable.beatury_mes;
    }

    /**
     * A new transparent 100 by 100 bitmap, so any pixel left undrawn reads 0.
     */
    private static Bitmap canvasBitmap() {
        return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void backgroundColourAndFrameNodesDraw() {
        BgNode bg = new BgNode(ctx, R.drawable.beatury_bg);
        Bitmap bitmap = Bitmap.createBitmap(20, res.getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        bg.doDraw(new Canvas(bitmap));
        // bgY is the screen height minus 1280 and the bottom row is painted, so the background's
        // bottom meets the screen's bottom; on a 1280 px screen bgY is 0.
        assertEquals(res.getDisplayMetrics().heightPixels - 1280, bg.getBgY(), 0);
        assertEquals(Color.rgb(58, 96, 115), bitmap.getPixel(10, bitmap.getHeight() - 1));

        bitmap = canvasBitmap();
        new ColorNode(ctx, Color.MAGENTA).doDraw(new Canvas(bitmap));
        assertEquals(Color.MAGENTA, bitmap.getPixel(50, 50));

        // Two frames switching every 100 ms: the first draw shows the first frame, which is
        // transparent at (1, 1), and 100 ms later the second frame is drawn.
        FrameNode frames = new FrameNode(ctx, R.drawable.beatury_call, R.drawable.beatury_call0, 100);
        frames.setPosition(0, 0);
        frames.doDraw(new Canvas(bitmap = canvasBitmap()));
        assertEquals(0, bitmap.getPixel(1, 1));
        advance(100);
        frames.doDraw(new Canvas(bitmap = canvasBitmap()));
        assertEquals(Color.rgb(27, 94, 32), bitmap.getPixel(1, 1));
        advance(100);
        // After 200 ms the frame index is back to 0 and one full loop has been counted.
        assertEquals(0, frames.logic());
        assertEquals(1, frames.getCount());
        long t = SystemClock.uptimeMillis();
        // Touch is consumed only inside the node's bounds: (10, 10) is inside, (90, 90) is not.
        assertTrue(frames.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        assertFalse(frames.onTouch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 90, 90, 0)));
    }

    @Test
    public void animationDrawPlaysItsFramesOnceOrAgain() {
        Bitmap a = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Bitmap b = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // Without looping, the first frame is returned twice, then the second, then null once the
        // frames run out.
        AnimationDraw once = new AnimationDraw(0, 0, Arrays.asList(a, b), -1, false);
        List<Bitmap> shown = new ArrayList<Bitmap>();
        for (int i = 0; i < 4; i++) {
            shown.add(once.nextFrame());
        }
        assertEquals(Arrays.asList(a, a, b, null), shown);
        AnimationDraw again = new AnimationDraw(0, 0, Arrays.asList(a, b), -1, true);
        again.nextFrame();
        again.nextFrame();
        again.nextFrame();
        // With looping, the fourth call starts over at the first frame instead of returning null.
        assertSame(a, again.nextFrame());

        AnimationDraw named = new AnimationDraw(0, 0, 2, -1, false, Frames.class, "frame");
        Paint paint = new Paint();
        int[] drawn = new int[4];
        for (int i = 0; i < drawn.length; i++) {
            Bitmap bitmap = canvasBitmap();
            named.drawBitmap(new Canvas(bitmap), paint, res);
            drawn[i] = bitmap.getPixel(28, 6);
        }
        // Drawing follows the same order as nextFrame: CALL, CALL, MES, and then nothing once a
        // non-looping animation ends.
        assertTrue(Arrays.equals(new int[]{CALL, CALL, MES, 0}, drawn));
        // Stopping and starting again restarts the animation at the first frame.
        named.stopAnim();
        named.startAnim();
        Bitmap bitmap = canvasBitmap();
        named.drawBitmap(new Canvas(bitmap), paint, res);
        assertEquals(CALL, bitmap.getPixel(28, 6));

        AnimationDraw looped = new AnimationDraw(0, 0, 2, -1, true, Frames.class, "frame");
        AnimationDraw next = new AnimationDraw(0, 0, 2, -1, true, Frames.class, "frame");
        // A looping animation keeps drawing a visible frame and never returns null over six calls.
        for (int i = 0; i < 6; i++) {
            looped.drawBitmap(new Canvas(bitmap = canvasBitmap()), paint, res);
            assertTrue(Color.alpha(bitmap.getPixel(28, 6)) > 0);
            assertNotNull(next.nextFrame(res));
        }
    }

    @Test
    public void delayAnimationDrawHoldsTheFirstFrameBetweenPlays() {
        // Looping with a 60 s delay: CALL, CALL, MES, then the first frame is held for the rest of
        // the delay.
        DelayAnimationDraw held = new DelayAnimationDraw(0, 0, 2, -1, 60000, true, Frames.class, "frame");
        int[] shown = new int[5];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = held.nextFrame(res).getPixel(28, 6);
        }
        assertTrue(Arrays.equals(new int[]{CALL, CALL, MES, CALL, CALL}, shown));

        // With no delay the fourth frame is MES, not the held first frame.
        DelayAnimationDraw noDelay = new DelayAnimationDraw(0, 0, 2, -1, 0, true, Frames.class, "frame");
        noDelay.nextFrame(res);
        noDelay.nextFrame(res);
        noDelay.nextFrame(res);
        assertEquals(MES, noDelay.nextFrame(res).getPixel(28, 6));

        DelayAnimationDraw once = new DelayAnimationDraw(0, 0, 2, -1, 0, false, Frames.class, "frame");
        once.nextFrame(res);
        once.nextFrame(res);
        assertEquals(MES, once.nextFrame(res).getPixel(28, 6));
        // Without looping, the animation returns null after its last frame.
        assertNull(once.nextFrame(res));
    }

    @Test
    public void omissionAnimationAddsADotEachTimeThenStartsOver() {
        Bitmap dot = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        dot.eraseColor(Color.RED);
        OmissionAnimDraw dots = new OmissionAnimDraw(dot, 0, 0, 20, -1, 2);
        Paint paint = new Paint();
        int[] counts = new int[4];
        for (int i = 0; i < 4; i++) {
            Bitmap bitmap = canvasBitmap();
            dots.doDraw(new Canvas(bitmap), paint);
            // Samples one pixel every 20 px from x 25 on row 5 to count how many dots were drawn.
            for (int x = 25; x < 100; x += 20) {
                if (bitmap.getPixel(x, 5) == Color.RED) {
                    counts[i]++;
                }
            }
        }
        // Each draw adds one dot up to three, and the fourth draw starts over at one.
        assertTrue(Arrays.equals(new int[]{1, 2, 3, 1}, counts));
        dots.stopAnim();
        assertFalse(dots.isRunning());
        Bitmap bitmap = canvasBitmap();
        dots.doDraw(new Canvas(bitmap), paint);
        // A stopped animation draws nothing.
        assertEquals(0, bitmap.getPixel(25, 5));
    }

    @Test
    public void frameCountersStepAsTheyShould() {
        FadeInOutAnim fade = new FadeInOutAnim(0, 255, 51);
        int[] alphas = new int[7];
        for (int i = 0; i < alphas.length; i++) {
            alphas[i] = fade.doAnim();
        }
        // Starts at 255, steps down by 51 to 0 and then turns back up: 255, 204, 153, 102, 51, 0,
        // 51.
        assertTrue(Arrays.equals(new int[]{255, 204, 153, 102, 51, 0, 51}, alphas));

        FrameAnimation pingPong = new FrameAnimation(1, 3);
        int[] frames = new int[5];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = pingPong.doAnim();
        }
        // Bounces between 0 and 2 starting from 1: 1, 2, 1, 0, 1.
        assertTrue(Arrays.equals(new int[]{1, 2, 1, 0, 1}, frames));

        LoopFrameAnimation loop = new LoopFrameAnimation(2, 3);
        for (int i = 0; i < frames.length; i++) {
            frames[i] = loop.doAnim();
        }
        // From the second call each frame index is shown twice: 0, 1, 1, 2, 2; after the last
        // frame it wraps to 0.
        assertTrue(Arrays.equals(new int[]{0, 1, 1, 2, 2}, frames));
        assertTrue(loop.isLastFrame());
        assertEquals(0, loop.doAnim());

        // Checked at 0, 150, 200, 450 and 500 ms of looper time; at 200 ms it is back at frame 0
        // with one loop counted.
        TimeLoopFrameAnimation timed = new TimeLoopFrameAnimation(100, 2);
        assertEquals(0, timed.doAnim());
        advance(150);
        assertEquals(1, timed.doAnim());
        advance(50);
        assertEquals(0, timed.doAnim());
        assertEquals(1, timed.getCount());
        advance(250);
        assertEquals(1, timed.doAnim());
        advance(50);
        assertEquals(1, timed.doAnim());
    }
}
