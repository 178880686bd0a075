/*
 * Checks the text and math helpers with plain inputs and exact expected outputs. It covers clock
 * and date strings from a TimeHelperImpl builder, English ordinal suffixes, and Chinese date and
 * weekday words. It also covers sizes scaled from DisplayMetrics, battery bars, and MathUtil
 * angles, circle points and point-in-polygon tests.
 */
package com.fennelin.theme.graphic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class TextAndMathTest {

    @Test
    public void timeHelperFormatsTheTimeItTook() {
        TimeHelper time = new TimeHelperImpl.Builder().setLocale(Locale.US)
                .dateStr(TimeHelperImpl.DATE_yyyy_MM_dd).weekStr(TimeHelperImpl.WEEK_SHORT).build();
        Calendar now = Calendar.getInstance();
        // Hour and minute are each padded to two digits and joined by a colon, so nine past five
        // reads "09:05".
        assertEquals(time.getHour() + ":" + time.getMinute(), time.getHourMin());
        assertEquals(String.format("%02d", time.getHourInt()), time.getHour());
        assertEquals(String.format("%02d", time.getMinuteInt()), time.getMinute());
        // DATE_yyyy_MM_dd gives year/month/day with slashes; Calendar months start at 0, hence the
        // +1.
        assertEquals(String.format("%d/%02d/%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                time.getDay()), time.getDate());
        // getDayOfWeek runs 1 to 7 from Sunday, as Calendar does, and WEEK_SHORT gives the
        // three-letter English name.
        assertTrue(Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat").get(time.getDayOfWeek() - 1)
                .equals(time.getWeek()));
        // Without dateStr, the date is two two-digit fields split by a slash.
        assertTrue(new TimeHelperImpl.Builder().build().getDate().matches("\\d\\d/\\d\\d"));
    }

    @Test
    public void englishAndChineseDates() {
        // Size 32 lets the day number itself be the index, from 1 to 31.
        String[] ends = new String[32];
        // 11, 12 and 13 end in 1 to 3 yet take "th", unlike 21 to 23 and 31.
        for (int day : new int[]{1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 31}) {
            ends[day] = TimeUtil.getEngDate(day);
        }
        assertEquals(Arrays.asList("1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "23rd", "31st"),
                Arrays.asList(ends[1], ends[2], ends[3], ends[4], ends[11], ends[12], ends[13], ends[21], ends[22],
                        ends[23], ends[31]));

        Date2Chinese chinese = new Date2Chinese();
        // Eight digits are read as year, month and day, and the year is spoken digit by digit.
        assertEquals("二零二四年十二月二十五日", chinese.date2chinese("20241225"));
        // Four digits give month and day only, and a leading zero is dropped: "0110" is month one,
        // day ten.
        assertEquals("一月十日", chinese.date2chinese("0110"));
        assertEquals("十一月五日", chinese.date2chinese("1105"));
        // Any other length, such as 2 or 6 digits, gives "".
        assertEquals("", chinese.date2chinese("12"));
        assertEquals("", chinese.date2chinese("202412"));
        // week2Chinese counts 1 to 7 with 7 as Sunday, while getChineseWeekDay takes Calendar
        // constants and gives "" for 8.
        assertEquals("星期三", chinese.week2Chinese(3));
        assertEquals("星期日", chinese.week2Chinese(7));
        assertEquals("日", Date2Chinese.getChineseWeekDay(Calendar.SUNDAY));
        assertEquals("六", Date2Chinese.getChineseWeekDay(Calendar.SATURDAY));
        assertEquals("", Date2Chinese.getChineseWeekDay(8));
    }

    /**
     * Only density, scaledDensity and the pixel size are set; all other fields keep their
     * defaults.
     */
    private static DisplayMetrics metrics(float density, int width, int height) {
        DisplayMetrics dm = new DisplayMetrics();
        dm.density = density;
        dm.scaledDensity = density;
        dm.widthPixels = width;
        dm.heightPixels = height;
        return dm;
    }

    @Test
    public void standardSizesScaleToTheScreen() {
        DisplayMetrics xxhdpi = metrics(3, 1080, 1920);
        // At density 3, a value of 10 is expected to become 15.
        assertEquals(15, StandardUI.getDP(xxhdpi, 10), 0.001f);
        assertEquals(15, StandardUI.getSP(xxhdpi, 10), 0.001f);
        assertEquals(15, StandardUI.getDPX(xxhdpi, 10), 0.001f);
        DisplayMetrics wide = metrics(2, 1080, 1920);
        // At the same density 2, a 1080×1920 screen gives 15 and a 720×1280 screen gives 10 (10 ×
        // 1920 / 1280 = 15). The X and Y sizes therefore follow the screen's pixel size, not
        // density.
        assertEquals(15, StandardUI.getDPX(wide, 10), 0.001f);
        assertEquals(15, StandardUI.getDPY(wide, 10), 0.001f);
        assertEquals(10, StandardUI.getDPY(metrics(2, 720, 1280), 10), 0.001f);
        // 360 × 1080 / 720 = 540 and 640 × 1920 / 1280 = 960.
        assertEquals(540, PercentUtil.getPercentWidth(360, xxhdpi), 0.001f);
        assertEquals(960, PercentUtil.getPercentHeight(640, xxhdpi), 0.001f);

        // The levels sit on the bar edges: 0.8 gives 5, 0.79 and 0.6 give 4, 0.4 gives 3, and 0.2
        // gives 2. Anything lower, even 0 or -1, still gives 1 bar.
        float[] levels = {0.8f, 0.79f, 0.6f, 0.4f, 0.2f, 0.19f, 0f, -1f};
        int[] bars = new int[levels.length];
        for (int i = 0; i < levels.length; i++) {
            bars[i] = BatteryLevelUtil.getBatteryLevel(levels[i]);
        }
        assertTrue(Arrays.equals(new int[]{5, 4, 4, 3, 2, 1, 1, 1}, bars));
    }

    @Test
    public void geometry() {
        assertEquals(45, MathUtil.getRotation(0, 0, 10, 0, 0, 10), 0.01f);
        assertEquals(90, MathUtil.getRotation(0, 0, 10, 10, 10, 0), 0.01f);
        // A point 10 from (5, 5) at 90 degrees lands at (5, 15), so 90 degrees points along +y;
        // the tolerance absorbs float trigonometry error.
        PointF p = MathUtil.getCirlePoint(10, 90, 5, 5);
        assertEquals(5, p.x, 0.05f);
        assertEquals(15, p.y, 0.05f);
        // This is a 3-4-5 triangle: on the circle of radius 5 about the origin, the left x at y 3
        // is -4 and the lower y at x 3 is 4.
        assertEquals(-4, MathUtil.getCircleLeftX(5, 0, 0, 3), 0.001f);
        assertEquals(4, MathUtil.getCircleDownY(5, 0, 0, 3), 0.001f);

        PointF[] square = {new PointF(0, 0), new PointF(10, 0), new PointF(10, 10), new PointF(0, 10)};
        assertTrue(MathUtil.isPointIn(5, 5, square));
        // Points on a corner or an edge count as inside.
        assertTrue(MathUtil.isPointIn(0, 0, square));
        assertTrue(MathUtil.isPointIn(10, 5, square));
        assertFalse(MathUtil.isPointIn(15, 5, square));
        assertFalse(MathUtil.isPointIn(5, -1, square));
        // A triangle is cut out of the square's right side with its tip at (5, 5), so (8, 5) falls
        // in the gap and (2, 5) stays inside.
        PointF[] notch = {new PointF(0, 0), new PointF(10, 0), new PointF(5, 5), new PointF(10, 10), new PointF(0, 10)};
        assertFalse(MathUtil.isPointIn(8, 5, notch));
        assertTrue(MathUtil.isPointIn(2, 5, notch));
    }
}
