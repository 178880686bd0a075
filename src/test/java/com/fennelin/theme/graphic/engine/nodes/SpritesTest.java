/*
 * Renders the engine's sprite types into bitmaps and checks chosen pixels, then moves animations
 * forward with 1/60 s scheduler ticks and checks position, alpha, frame and flag changes. The
 * sprites covered include bitmap, scaled, frame, label, shape, scrolling road, unlock, clock-text
 * and top-bar sprites. Expected coordinates and colors follow from the drawable resources used and
 * from where each test places its sprite.
 */
package com.fennelin.theme.graphic.engine.nodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.fennelin.ls.theme.theme_beauty_day.R;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.theme.graphic.engine.actions.CCScheduler;
import com.fennelin.theme.graphic.engine.nodes.impl.BatterySprite;
import com.fennelin.theme.graphic.engine.nodes.impl.CCBitmapSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.NoBgReminderSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.PosTimeSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.RemindSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.RoadSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.RoundRectSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.StrokeTimeSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.TimeSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.TopBarSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.UnlockSprite;
import com.fennelin.theme.graphic.engine.nodes.impl.UnlockTxtSprite;
import com.fennelin.theme.graphic.util.ImageUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/**
 * NATIVE graphics mode makes Robolectric rasterize for real, so getPixel returns what was actually
 * drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpritesTest {
    private static final int CALL = Color.rgb(46, 125, 50);
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * visit draws the node and its children into a fresh bitmap, which starts fully transparent.
     */
    private static Bitmap draw(CCNode node, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        node.visit(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A color of 0 means "any pixel with nonzero alpha" rather than an exact match with
     * transparent black; the scan returns on the first hit.
     */
    private static boolean anyPixel(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (color == 0 ? Color.alpha(bitmap.getPixel(x, y)) > 0 : bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns seconds into rounded 60 fps frames, for example 0.4 s to 24 ticks, 0.45 s to 27 and
     * 1.5 s to 90.
     */
    private static void tick(float seconds) {
        for (int i = 0; i < Math.round(seconds * 60); i++) {
            CCScheduler.sharedScheduler().tick(1 / 60f);
        }
    }

    @Test
    public void spritesDrawTheirBitmapsFramesTextAndShapes() {
        CCBitmapSprite sprite = new CCBitmapSprite(ctx, R.drawable.beatury_call);
        sprite.setPosition(10, 10);
        Bitmap bitmap = draw(sprite, 100, 100);
        // With the sprite at (10,10), pixel (38,16) falls inside the drawn image and (5,5) lies
        // outside it, so it stays 0.
        assertEquals(CALL, bitmap.getPixel(38, 16));
        assertEquals(0, bitmap.getPixel(5, 5));
        // Skew is written straight to the field; transform rebuilds the sprite's matrix, whose
        // MSKEW_X entry then holds 0.5.
        sprite.skewX_ = 0.5f;
        sprite.transform(new Canvas());
        float[] values = new float[9];
        sprite.matrix.getValues(values);
        assertEquals(0.5f, values[Matrix.MSKEW_X], 0.001f);

        // ImageUtil.SCALE is a static value, so the old value is put back in finally to keep other
        // tests unaffected.
        float scale = ImageUtil.SCALE;
        ImageUtil.SCALE = 0.5f;
        ScaleUtil.setDefaultBaseBitmapDecoder(null);
        try {
            CCScaleBitmapSprite scaled = new CCScaleBitmapSprite(ctx, R.drawable.beatury_call);
            assertEquals(28, scaled.getContentSizeRef().width, 0);
            bitmap = draw(scaled, 100, 100);
            assertEquals(CALL, bitmap.getPixel(14, 3));
            assertEquals(0, bitmap.getPixel(40, 40));
        } finally {
            ImageUtil.SCALE = scale;
        }

        CCFrameSpriteDrawableImpl frames = new CCFrameSpriteDrawableImpl(ctx, R.drawable.beatury_call, R.drawable.beatury_call0);
        // At frame 0, the corner pixel (1,1) is transparent; after setFrame(1), the same pixel
        // shows the second drawable's color.
        assertEquals(0, draw(frames, 60, 60).getPixel(1, 1));
        frames.setFrame(1);
        assertEquals(Color.rgb(27, 94, 32), draw(frames, 60, 60).getPixel(1, 1));

        CCLabel label = CCLabel.makeLabel(ctx, "Hi", null, 40);
        assertTrue(label.getContentSizeRef().width > 10);
        label.setPosition(10, 50);
        assertTrue(anyPixel(draw(label, 100, 60), Color.WHITE));

        // A 50x30 rectangle at (10,10) covers x 10-60 and y 10-40, so (35,25) near its centre is
        // red and (5,5) stays empty.
        RoundRectSprite rect = new RoundRectSprite(ctx, 5, Color.RED);
        rect.setContentSize(50, 30);
        rect.setPosition(10, 10);
        bitmap = draw(rect, 100, 100);
        assertEquals(Color.RED, bitmap.getPixel(35, 25));
        assertEquals(0, bitmap.getPixel(5, 5));
    }

    @Test
    public void roadSpriteScrollsRoundWithoutEnd() {
        // With a time of 2 and direction LEFT, one second of ticks puts x near -width/2, so the
        // road travels one screen width in 2 s. The matching color at both screen edges shows that
        // the area uncovered on the right is filled by another copy of the image. At 2.5 s the
        // position is near -width/4, which means the road wrapped at 2 s and is half a second into
        // the next lap.
        RoadSprite road = new RoadSprite(ctx, R.drawable.beatury_battery);
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        road.setTime(2);
        road.setDirection(RoadSprite.LEFT);
        road.onEnter();
        road.startAnim();
        tick(1);
        assertEquals(-width / 2f, road.getPositionRef().x, 1);
        Bitmap bitmap = draw(road, width, 50);
        assertEquals(Color.rgb(76, 175, 80), bitmap.getPixel(width - 5, 5));
        assertEquals(Color.rgb(76, 175, 80), bitmap.getPixel(5, 5));
        tick(1.5f);
        assertEquals(-width / 4f, road.getPositionRef().x, width / 120f);
        road.stopAllActions();
    }

    @Test
    public void unlockSpritesFadeAndMoveInThenReportOver() {
        // setPos(50,300) places the sprite at y 200, 100 below the target, and the start action
        // moves it up to 300 while fading it in. After 0.4 s the text is done and at its y of 200,
        // while the sprite is near alpha 127 and still running. By 0.85 s it is done at full alpha
        // and y 300, with no actions left. reset returns it to alpha 0 and y 200.
        UnlockSprite sprite = new UnlockSprite(ctx, R.drawable.beauty_lock, 0, 100);
        sprite.setPos(50, 300);
        assertEquals(200, sprite.getPositionRef().y, 0);
        UnlockTxtSprite text = new UnlockTxtSprite(ctx, "Slide", null, 30, 60);
        text.setPos(20, 200);
        sprite.onEnter();
        text.onEnter();
        sprite.startAction();
        text.startAction();
        tick(0.4f);
        assertTrue(text.isOver);
        assertEquals(200, text.getPositionRef().y, 3);
        assertFalse(sprite.isOver);
        assertEquals(127, sprite.getAlpha(), 5);
        tick(0.45f);
        assertTrue(sprite.isOver);
        assertEquals(255, sprite.getAlpha());
        assertEquals(300, sprite.getPositionRef().y, 3);
        assertEquals(0, sprite.numberOfRunningActions());
        sprite.reset();
        assertEquals(0, sprite.getAlpha());
        assertEquals(200, sprite.getPositionRef().y, 0);
    }

    @Test
    public void timeSpritesDrawTheTimeCentredInTheirParent() {
        // The parent is attached before setText, and x is read right after it, so centring uses
        // the parent's 400 width and replaces the x of 0 set earlier.
        CCNode parent = new CCNode(ctx);
        parent.setContentSize(400, 100);
        TimeSprite time = new TimeSprite(ctx);
        parent.addChild(time);
        time.setTextSize(40);
        time.setPosition(0, 60);
        time.setText("12:34");
        assertEquals((400 - time.getContentSizeRef().width) / 2, time.getPositionRef().x, 0.01f);
        assertTrue(anyPixel(draw(parent, 400, 100), Color.BLACK));

        StrokeTimeSprite stroke = new StrokeTimeSprite(ctx, Color.RED, 4);
        stroke.setTextSize(40);
        stroke.setPosition(10, 60);
        stroke.setText("12:34");
        assertTrue(anyPixel(draw(stroke, 200, 100), Color.RED));

        PosTimeSprite pos = new PosTimeSprite(ctx);
        pos.getTextPaint().setColor(Color.BLUE);
        pos.setTextSize(40);
        pos.setPosition(10, 60);
        pos.setText("12:34");
        // The checked image is the second draw of the same sprite.
        draw(pos, 200, 100);
        assertTrue(anyPixel(draw(pos, 200, 100), Color.BLUE));
    }

    @Test
    public void topBarPassesBatteryAndRemindersOn() {
        BatterySprite battery = new BatterySprite(ctx, R.drawable.beatury_battery, R.drawable.beatury_call0);
        RemindSprite phone = new RemindSprite(ctx, R.drawable.beatury_call, StartActRequest.OPEN_PHONEHISTORY, null);
        RemindSprite msg = new NoBgReminderSprite(ctx, R.drawable.beatury_mes, 60, 0, StartActRequest.OPEN_SMS, null);
        msg.setPosition(100, 0);
        TopBarSprite bar = new TopBarSprite(ctx, battery, phone, msg);

        // "85%" with no charging gives frame 4, and "30%" while charging gives frame 1. An empty
        // string leaves the frame at 1.
        bar.onBatteryChange("85%", false);
        assertEquals(4, battery.getFrame());
        bar.onBatteryChange("30%", true);
        assertEquals(1, battery.getFrame());
        bar.onBatteryChange("", true);
        assertEquals(1, battery.getFrame());

        // With the battery removed and no missed calls or messages, the bar draws nothing at all.
        // Once counts are set, white shows at (15,5), the message icon placed at x 100 shows its
        // blue at (128,6) while (101,1) stays clear, and some white appears in the strip from x
        // 160 to 200.
        bar.removeChild(battery, true);
        assertFalse(anyPixel(draw(bar, 200, 60), 0));
        bar.missedCall(3);
        // The list holds twelve references to the same empty bean.
        bar.missedMsg(Collections.nCopies(12, new LockMissedMsg.MsgBean()));
        Bitmap bitmap = draw(bar, 200, 60);
        assertEquals(Color.WHITE, bitmap.getPixel(15, 5));
        assertEquals(Color.rgb(21, 101, 192), bitmap.getPixel(128, 6));
        assertEquals(0, bitmap.getPixel(101, 1));
        assertTrue(anyPixel(Bitmap.createBitmap(bitmap, 160, 0, 40, 60), Color.WHITE));

        bar.missedCall(0);
        // A count of 0 and a null message list both hide the reminders again, leaving the bar
        // empty.
        bar.missedMsg(null);
        assertFalse(anyPixel(draw(bar, 200, 60), 0));
    }
}
