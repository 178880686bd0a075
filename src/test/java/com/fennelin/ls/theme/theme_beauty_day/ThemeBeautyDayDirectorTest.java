/*
 * Robolectric tests of ThemeBeautyDayDirector started through HostScreen, checking what the screen
 * shows and what reaches the host. Each test starts its own host and drives the director directly
 * or through broadcasts, touches, clicks and sensor events. It then reads views, pixels, the
 * host's recorded requests and whether the host is finishing. Persistence is checked by calling
 * start() again: the unlock flag and the last good picture carry over. Timed behaviour advances on
 * Robolectric's main looper clock, except the tap timing, which waits in real time.
 */
package com.fennelin.ls.theme.theme_beauty_day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.theme.theme_beauty_day.view.ClockView;
import com.fennelin.ls.theme.theme_beauty_day.view.TextViewVertical;
import com.fennelin.ls.theme.theme_beauty_day.view.WallpaperScroller;
import com.fennelin.plugin.theme.container.HostScreen;
import com.fennelin.plugin.theme.container.ThemeHostActivity;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.impl.BeautyEntity;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * NATIVE graphics mode makes Canvas drawing real, which the pixel checks rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeBeautyDayDirectorTest {
    /**
     * The three alternative layouts; shownLayout fails if two are visible at once.
     */
    private static final int[] LAYOUTS = {R.id.layout0, R.id.layout1, R.id.layout2};

    /**
     * A new host on each call, so a second call shows what the first one saved.
     */
    private ThemeHostActivity start() {
        return HostScreen.start(ThemeBeautyDayDirector.class).get();
    }

    /**
     * Returns the index in LAYOUTS of the visible layout, or -1 when none is visible. Example:
     * only layout1 visible gives 1.
     */
    private static int shownLayout(ThemeHostActivity host) {
        int shown = -1;
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (host.findViewById(LAYOUTS[i]).getVisibility() == View.VISIBLE) {
                assertEquals("one layout at a time", -1, shown);
                shown = i;
            }
        }
        return shown;
    }

    private static String text(ThemeHostActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /**
     * Assumes the ImageView holds a BitmapDrawable; any other drawable throws ClassCastException.
     */
    private static Bitmap background(ThemeHostActivity host) {
        return ((BitmapDrawable) ((ImageView) host.findViewById(R.id.img)).getDrawable()).getBitmap();
    }

    /**
     * Moves the main looper clock forward, running tasks that fall due in that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startShowsBackgroundTimeTextBatteryOneLayoutAndLockHint() {
        ThemeHostActivity host = start();
        Bitmap bg = background(host);
        int screenHeight = host.getResources().getDisplayMetrics().heightPixels;
        // The picture is scaled to the screen height and is wider than the screen, which leaves
        // room to pan.
        assertEquals(screenHeight, bg.getHeight());
        assertTrue(bg.getWidth() > host.getResources().getDisplayMetrics().widthPixels);
        // The time reads as two digits, a colon and two digits; the date as a four-digit year,
        // then month and day, slash-separated.
        assertTrue(text(host, R.id.time1).matches("\\d\\d:\\d\\d"));
        assertTrue(text(host, R.id.date2).matches("\\d{4}/\\d\\d/\\d\\d"));
        // Before any picture arrives, content2 shows the default text.
        assertEquals(host.getString(R.string.default_text), text(host, R.id.content2));
        assertEquals(View.VISIBLE, host.findViewById(R.id.battrey).getVisibility());
        assertTrue(shownLayout(host) >= 0);
        assertEquals(View.GONE, host.findViewById(R.id.layout).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.lock).getVisibility());

        // Unlocking saves the flag, so the next start hides the lock hint.
        host.director.unlock();
        assertEquals(View.GONE, start().findViewById(R.id.lock).getVisibility());
    }

    @Test
    public void timeChangeRefreshesEveryLayout() {
        ThemeHostActivity host = start();
        // Nine text views spread over all layouts are blanked, then a time tick must refill every
        // one of them, not only those in the visible layout.
        int[] ids = {R.id.time, R.id.date, R.id.date0, R.id.time1, R.id.date1, R.id.month,
                R.id.time2, R.id.date2, R.id.week2};
        for (int id : ids) {
            ((TextView) host.findViewById(id)).setText("");
        }
        host.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Delivers the broadcast queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            assertFalse(text(host, id).isEmpty());
        }
    }

    /**
     * Draws the view into a bitmap and counts the pixels of exact fill green on one row, giving
     * the fill's width in pixels.
     */
    private static int batteryFill(View battery) {
        Bitmap bitmap = Bitmap.createBitmap(battery.getWidth(), battery.getHeight(), Bitmap.Config.ARGB_8888);
        battery.draw(new Canvas(bitmap));
        // The fill is centred in the frame, which is drawn from the view's top.
        int row = BitmapFactory.decodeResource(battery.getResources(), R.drawable.beatury_battery_bound).getHeight() / 2;
        int green = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // An exact colour match, so edge pixels blended with other colours are not counted.
            if (bitmap.getPixel(x, row) == Color.rgb(76, 175, 80)) {
                green++;
            }
        }
        return green;
    }

    @Test
    public void batteryLevelSetsTheFillAndEmptyLevelChangesNothing() {
        ThemeHostActivity host = start();
        View battery = host.findViewById(R.id.battrey);
        // The fill at start serves as the full width.
        int full = batteryFill(battery);
        assertTrue(full > 0);
        host.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        int half = batteryFill(battery);
        // The fill scales with the level and truncates: a full width of 200 gives (int) (200 /
        // 100f * 45) = 90.
        assertEquals((int) (full / 100f * 45), half);
        // An empty percent string leaves the last fill in place.
        host.director.onBatteryChange("", false);
        assertEquals(half, batteryFill(battery));
    }

    @Test
    public void missedCallsAndMessagesShowIconsAndCounts() {
        ThemeHostActivity host = start();
        // Three calls and two messages show the call and message icons in every layout, and the
        // counts on layout 2's text views.
        host.director.missedCall(3);
        host.director.missedMsg(Arrays.asList(new LockMissedMsg.MsgBean(), new LockMissedMsg.MsgBean()));
        for (int id : new int[]{R.id.call, R.id.call0, R.id.call1, R.id.call2, R.id.mes, R.id.mes0, R.id.mes1, R.id.mes2}) {
            assertEquals(View.VISIBLE, host.findViewById(id).getVisibility());
        }
        assertEquals("3", text(host, R.id.call_tv2));
        assertEquals("2", text(host, R.id.mes_tv2));

        // Zero calls and an empty list hide them as INVISIBLE, which keeps their space in the
        // layout, not GONE.
        host.director.missedCall(0);
        host.director.missedMsg(Collections.<LockMissedMsg.MsgBean>emptyList());
        for (int id : new int[]{R.id.call, R.id.call2, R.id.call_tv2, R.id.mes, R.id.mes2, R.id.mes_tv2}) {
            assertEquals(View.INVISIBLE, host.findViewById(id).getVisibility());
        }
        // A null list also hides the icon, without throwing.
        host.director.missedMsg(null);
        assertEquals(View.INVISIBLE, host.findViewById(R.id.mes1).getVisibility());
    }

    /**
     * Writes a solid-colour 800 by 640 PNG to the files dir and wraps it as entity 7; PNG is
     * lossless, so pixel colours compare exactly.
     */
    private static BeautyEntity entity(Context context, int color) throws Exception {
        File file = new File(context.getFilesDir(), "beauty" + color + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(800, 640, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        HostScreen.save(bitmap, Bitmap.CompressFormat.PNG, file);
        BeautyEntity entity = new BeautyEntity();
        entity.id = 7;
        entity.content = "content";
        entity.filePath = file.getPath();
        return entity;
    }

    @Test
    public void beautyImageSetsTextAndPictureAndTheNextStartShowsIt() throws Exception {
        ThemeHostActivity host = start();
        BeautyEntity entity = entity(host, Color.RED);
        entity.userContent = "mine";
        // userContent takes priority over content for content1, and the picture becomes the
        // background, scaled to 1600 wide.
        host.director.onBeautyImgs(Collections.singletonList(entity));
        assertEquals("mine", text(host, R.id.content1));
        assertEquals(Color.RED, background(host).getPixel(10, 10));
        assertEquals(1600, background(host).getWidth());

        // A refresh applies only when its id matches the shown entity, 7 here.
        host.director.onRefreshBeautyContent("other entity", 8);
        assertEquals("mine", text(host, R.id.content2));
        host.director.onRefreshBeautyContent("refreshed", 7);
        assertEquals("refreshed", text(host, R.id.content2));

        // The next start shows the saved picture.
        assertEquals(Color.RED, background(start()).getPixel(10, 10));

        File broken = new File(host.getFilesDir(), "broken.jpg");
        // Three bytes that do not decode: the old picture stays, both now and on the next start.
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        entity.filePath = broken.getPath();
        host.director.onBeautyImgs(Collections.singletonList(entity));
        assertEquals(Color.RED, background(host).getPixel(10, 10));
        assertEquals(Color.RED, background(start()).getPixel(10, 10));

        // Without userContent, content1 falls back to content.
        entity.userContent = null;
        host.director.onBeautyImgs(Collections.singletonList(entity));
        assertEquals("content", text(host, R.id.content1));
    }

    @Test
    public void tapsAskTheHostForItsScreens() throws Exception {
        ThemeHostActivity host = start();
        // Two taps on content1 with no picture set send nothing; call2 and mes0 then ask for phone
        // history and SMS, in that order.
        host.findViewById(R.id.content1).performClick();
        host.findViewById(R.id.content1).performClick();
        assertTrue(host.requests.isEmpty());

        host.findViewById(R.id.call2).performClick();
        host.findViewById(R.id.mes0).performClick();
        assertEquals(Arrays.asList(StartActRequest.OPEN_PHONEHISTORY, StartActRequest.OPEN_SMS), host.requests);

        BeautyEntity entity = entity(host, Color.BLUE);
        host.director.onBeautyImgs(Collections.singletonList(entity));
        // Once a picture is set, the first content2 tap sends nothing, and the second asks for the
        // comment screen with the entity as data.
        host.findViewById(R.id.content2).performClick();
        assertEquals(2, host.requests.size());
        host.findViewById(R.id.content2).performClick();
        assertEquals(StartActRequest.OPEN_BEAUTY_COMMENT, host.requests.get(2));
        assertSame(entity, host.lastData);
        // More than a second of real time passes before the last tap, which must send nothing.
        Thread.sleep(1100);
        host.findViewById(R.id.content).performClick();
        assertEquals(3, host.requests.size());
    }

    /**
     * Sends a down, a midway move 50 ms later and an up at 100 ms through the decor view, making
     * one full gesture of offset (dx, dy).
     */
    private static void swipe(ThemeHostActivity host, float x, float y, float dx, float dy) {
        View root = host.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void longSwipeUnlocksAndShowsTheNextLayout() {
        ThemeHostActivity host = start();
        int before = shownLayout(host);
        // A 100 px leftward swipe is too short to unlock.
        swipe(host, 300, 900, -100, 0);
        assertFalse(host.isFinishing());

        // A 250 px swipe unlocks: the host finishes and the lock hint goes.
        swipe(host, 300, 900, -250, 0);
        assertTrue(host.isFinishing());
        assertEquals(View.GONE, host.findViewById(R.id.lock).getVisibility());
        // The layout changes between 300 and 400 ms after the swipe, moving to the next of the
        // three, with 2 wrapping to 0.
        idle(300);
        assertEquals(before, shownLayout(host));
        idle(100);
        assertEquals((before + 1) % 3, shownLayout(host));
    }

    @Test
    public void swipeBesideTheLockHintUnlocks() {
        ThemeHostActivity host = start();
        // An upward 400 px swipe starting at (150, 1100) also unlocks.
        swipe(host, 150, 1100, 0, -400);
        assertTrue(host.isFinishing());
    }

    @Test
    public void lockHintAndGuideToggleTheGuide() {
        ThemeHostActivity host = start();
        View guide = host.findViewById(R.id.layout_guide);
        // The lock hint and the guide itself each toggle the guide's visibility.
        host.findViewById(R.id.lock).performClick();
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.VISIBLE, guide.getVisibility());
        host.findViewById(R.id.lock).performClick();
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void clockAndVerticalTextBuiltInCodeDrawAndAShortColumnEnds() throws Exception {
        ThemeHostActivity host = start();
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Both views work when built in code; the clock must leave a non-transparent pixel at
        // (360, 400).
        ClockView clock = new ClockView(host);
        clock.draw(new Canvas(bitmap));
        assertTrue(Color.alpha(bitmap.getPixel(360, 400)) > 0);

        // Text of size 60 in a column only 100 px high, shorter than one character.
        TextViewVertical text = new TextViewVertical(host, null, 0);
        text.setTextSize(60);
        text.setText("美一天");
        text.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        text.layout(0, 0, 300, 100);
        Bitmap column = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        // Drawn on a daemon thread joined for up to 20 s, so a draw that never ends fails the test
        // instead of hanging the run.
        Thread draw = new Thread(() -> text.draw(new Canvas(column)));
        draw.setDaemon(true);
        draw.start();
        draw.join(20000);
        assertFalse("a column lower than one character still ends", draw.isAlive());
        assertTrue(Color.alpha(column.getPixel(150, 50)) > 0);
    }

    /**
     * An accelerometer reading of x across the device's width with about 9.8 on z, close to
     * Earth's gravity in m/s².
     */
    private static void tilt(ShadowSensorManager sensors, Sensor sensor, float x) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{x, 0, 9.8f}).build());
    }

    /**
     * Advances the clock, lets the scroller update its position through computeScroll, and returns
     * scrollX.
     */
    private static int panAfter(WallpaperScroller scroller, long ms) {
        idle(ms);
        scroller.computeScroll();
        return scroller.getScrollX();
    }

    @Test
    public void wallpaperPansOnLevelFollowsTiltAndStopsWhilePaused() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(manager);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is registered before the host starts, so the director can find it.
        sensors.addSensor(sensor);
        ActivityController<ThemeHostActivity> controller =
                HostScreen.start(ThemeBeautyDayDirector.class);
        WallpaperScroller scroller = controller.get().findViewById(R.id.scroller);
        // With no reading yet, there is no pan.
        assertEquals(0, panAfter(scroller, 1000));

        // A small tilt starts a pan.
        tilt(sensors, sensor, 1);
        int panned = panAfter(scroller, 1000);
        assertTrue(panned > 0);

        // While paused the pan holds still, and resuming continues it.
        controller.pause();
        assertEquals(panned, panAfter(scroller, 1000));
        controller.resume();
        assertTrue(panAfter(scroller, 1000) > panned);

        // A large tilt brings the pan back to 0 within 5 s; the cycle then repeats.
        tilt(sensors, sensor, 5);
        panAfter(scroller, 10);
        assertEquals(0, panAfter(scroller, 5000));

        tilt(sensors, sensor, 1);
        assertTrue(panAfter(scroller, 1000) > 0);
        tilt(sensors, sensor, 5);
        panAfter(scroller, 10);
        assertEquals(0, panAfter(scroller, 5000));

        // Level readings while the automatic pan runs leave its speed as it was.
        tilt(sensors, sensor, 1);
        int part = panAfter(scroller, 10000);
        tilt(sensors, sensor, 0);
        tilt(sensors, sensor, 1);
        // At constant speed, 2 s adds a fifth of the 10 s pan, within 2 px: 500 px after 10 s
        // means about 100 more.
        assertEquals(part / 5f, panAfter(scroller, 2000) - part, 2);

        // Tearing the host down must unregister every sensor listener.
        controller.pause().stop().destroy();
        assertTrue(sensors.getListeners().isEmpty());
    }
}
