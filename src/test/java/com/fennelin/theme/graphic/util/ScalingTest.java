/*
 * Checks the image and scale helpers against screen sizes set by Robolectric qualifiers, where the
 * default configuration is 720 by 1280 px. The xhdpi qualifiers double dp into pixels, so w540dp
 * gives a 1080 px wide screen and w360dp a 720 px one. ImageUtil.init recomputes the static
 * ImageUtil.SCALE from the resources, so each test that calls it restores the saved value in
 * finally. ScaleUtils and DisplayUtil keep state between calls, and their tests set that state
 * before asserting.
 */
package com.fennelin.theme.graphic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;

import com.fennelin.ls.theme.theme_beauty_day.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScalingTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Resources res = ctx.getResources();

    @Test
    @Config(qualifiers = "w540dp-h800dp-xhdpi")
    public void imageUtilScalesToTheStandardScreen() {
        float scale = ImageUtil.SCALE;
        try {
            ImageUtil.init(res);
            // On the 1080 px wide screen SCALE is 1.5, which equals 1080 / 720.
            assertEquals(1.5f, ImageUtil.SCALE, 0.001f);
            assertEquals(0, ImageUtil.getMinHeightRate(), 0);
            assertEquals(84, ImageUtil.scaleBitMap(R.drawable.beatury_call, res).getWidth());
            Bitmap bitmap = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
            // A factor of 1 returns the same bitmap instead of a copy.
            assertSame(bitmap, ImageUtil.scaleBitMap(bitmap, 1f));
            assertEquals(1.25f, ImageUtil.getScale(R.drawable.beatury_bg, res), 0.001f);

            // Scales up to the screen width and keeps the aspect: 10 by 20 becomes 1080 by 2160,
            // and a bitmap already as wide as the screen comes back unchanged.
            Bitmap wide = ImageUtil.scaleGEScreenWidth(bitmap, res);
            assertEquals(1080, wide.getWidth());
            assertEquals(2160, wide.getHeight());
            assertSame(wide, ImageUtil.scaleGEScreenWidth(wide, res));
            Bitmap bg = ImageUtil.scaleEQScreenWidth(R.drawable.beatury_bg, res);
            assertEquals(1080, bg.getWidth());
            assertEquals(960, bg.getHeight());
        } finally {
            ImageUtil.SCALE = scale;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp-xhdpi")
    public void minHeightRateGrowsOnShortScreens() {
        float scale = ImageUtil.SCALE;
        try {
            ImageUtil.init(res);
            // On a 720 by 800 px screen SCALE is 1 and the minimum height rate rises from 0 to
            // 0.6.
            assertEquals(1f, ImageUtil.SCALE, 0.001f);
            assertEquals(0.6f, ImageUtil.getMinHeightRate(), 0.001f);
        } finally {
            ImageUtil.SCALE = scale;
        }
    }

    private static boolean shown(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y)) > 0;
    }

    @Test
    public void scaleBgCoversTheScreenAndKeepsTheAskedPart() {
        // Every crop type fills the 720 by 1280 screen; the pixels at row 300 on the left and
        // right edges show which side of the picture was kept.
        Bitmap leftTop = GUtil.scaleBg(res, R.drawable.beatury_clock);
        Bitmap rightTop = GUtil.scaleBg(GScaleType.RIGHT_TOP, res, R.drawable.beatury_clock);
        Bitmap center = GUtil.scaleBg(GScaleType.CENTER, res, R.drawable.beatury_clock);
        for (Bitmap cropped : new Bitmap[]{leftTop, rightTop, center,
                GUtil.scaleBg(GScaleType.lEFT_BOTTOM, res, R.drawable.beatury_clock),
                GUtil.scaleBg(GScaleType.RIGHT_BOTTOM, res, R.drawable.beatury_clock),
                GUtil.scaleBg(GScaleType.FIT_XY, res, R.drawable.beatury_clock)}) {
            assertEquals(720, cropped.getWidth());
            assertEquals(1280, cropped.getHeight());
        }
        assertTrue(!shown(leftTop, 0, 300) && shown(leftTop, 719, 300));
        assertTrue(shown(rightTop, 0, 300) && !shown(rightTop, 719, 300));
        assertTrue(shown(center, 0, 300) && shown(center, 719, 300));
        // MATCH_HEIGHT and MATCH_WIDTH do not crop to the screen: both give a width of 1280.
        assertEquals(1280, GUtil.scaleBg(GScaleType.MATCH_HEIGHT, res, R.drawable.beatury_clock).getWidth());
        assertEquals(1280, GUtil.scaleBg(GScaleType.MATCH_WIDTH, res, R.drawable.beatury_clock).getWidth());
        assertEquals(640, GUtil.scaleToSW(res, R.drawable.beatury_bg).getHeight());
    }

    @Test
    public void screenWidthScalingGivesTheWholeWidth() {
        // Both helpers give the full 720 px width, and the height is 100 × 720 / 146 = 493.15,
        // truncated to 493.
        Bitmap ge = ImageUtil.scaleGEScreenWidth(Bitmap.createBitmap(146, 100, Bitmap.Config.ARGB_8888), res);
        Bitmap eq = ImageUtil.scaleEQScreenWidth(Bitmap.createBitmap(146, 100, Bitmap.Config.ARGB_8888), res);
        for (Bitmap scaled : new Bitmap[]{ge, eq}) {
            assertEquals(720, scaled.getWidth());
            assertEquals(493, scaled.getHeight());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h361dp-mdpi")
    public void centerCropOfAOnePixelExcessStaysOnThePicture() {
        // A screen only one pixel longer in one direction must still come out at exactly the
        // screen size in both orientations.
        Bitmap wider = GUtil.scaleBg(GScaleType.CENTER, res, R.drawable.beatury_clock);
        assertEquals(360, wider.getWidth());
        assertEquals(361, wider.getHeight());
        // Changing the qualifiers mid-test needs fresh resources, so the second call reads
        // ctx.getResources() again.
        RuntimeEnvironment.setQualifiers("w361dp-h360dp-mdpi");
        Bitmap taller = GUtil.scaleBg(GScaleType.CENTER, ctx.getResources(), R.drawable.beatury_clock);
        assertEquals(361, taller.getWidth());
        assertEquals(360, taller.getHeight());
    }

    @Test
    public void scaleUtilsRefusesBeforeItIsMeasured() {
        // Initialising with resource id 0 leaves ScaleUtils unmeasured, and getScale then throws.
        ScaleUtils.initScale(ctx, 0);
        try {
            ScaleUtils.getScale(ScaleUtils.ScaleType.X);
            fail();
        } catch (RuntimeException expected) {
        }
        ScaleUtils.initScale(ctx, R.drawable.beatury_bg);
        // Measured against the background: X scale 0.5, Y sizes unchanged (10 stays 10), text
        // scaled by √0.5, so 10 becomes about 7.07.
        assertEquals(0.5f, ScaleUtils.getScale(ScaleUtils.ScaleType.X), 0.001f);
        assertEquals(10f, ScaleUtils.getScaleDimenSize(10, ScaleUtils.ScaleType.Y), 0.001f);
        assertEquals(10f * (float) Math.sqrt(0.5f), ScaleUtils.getTextSize(10), 0.001f);
        Bitmap call = ScaleUtils.getScaleBitmap(R.drawable.beatury_call);
        assertEquals(28, call.getWidth());
        assertEquals(56, call.getHeight());
    }

    @Test
    public void displayMetricsAreCachedOnFirstUse() {
        // Clearing the cache forces a fresh read; the second call without the flag must return
        // that same cached object.
        DisplayUtil.mDm = null;
        DisplayMetrics real = DisplayUtil.getDisplayMetrics(true, ctx);
        assertEquals(720, real.widthPixels);
        assertEquals(1280, real.heightPixels);
        assertSame(real, DisplayUtil.getDisplayMetrics(ctx));
    }
}
