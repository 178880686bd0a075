package com.fennelin.theme.graphic.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Caches formatted and numeric parts of the current time: hour, minute, date, weekday and day of
 * month. Construction goes through Builder, whose formats override the defaults of HH:mm, MM/dd
 * and full weekday name in the default locale. The constructor fills every field once, and the
 * getters return those cached values until updateDate is called again. Each refresh reads the
 * clock a single time, so all fields describe the same instant.
 */
public class TimeHelperImpl implements TimeHelper {
    private String dateStr;
    private String hourStr;
    private String weekStr;
    private String minStr;
    private String hourMinStr;

    private int hour;
    private int min;
    private int day;
    private int dayOfWeek;

    private SimpleDateFormat hourMinFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat weekFormat;

    public final static String HOUR_HH_mm = "HH:mm";
    public final static String DATE_yyyy_MM_dd = "yyyy/MM/dd";
    public final static String DATE_MM_dd = "MM/dd";
    public final static String WEEK = "EEEE";
    public final static String WEEK_SHORT = "EEE";

    /**
     * Any format left null in the builder falls back to a default built with the default locale,
     * not the builder's locale.
     */
    private TimeHelperImpl(Builder builder) {
        hourMinFormat = builder.hourMinFormat == null ? new SimpleDateFormat(HOUR_HH_mm, Locale.getDefault()) : builder.hourMinFormat;
        dateFormat = builder.dateFormat == null ? new SimpleDateFormat(DATE_MM_dd, Locale.getDefault()) : builder.dateFormat;
        weekFormat = builder.weekFormat == null ? new SimpleDateFormat(WEEK, Locale.getDefault()) : builder.weekFormat;
        updateDate();
    }

    public String getHour() {
        return hourStr;
    }

    public String getDate() {
        return dateStr;
    }

    public String getWeek() {
        return weekStr;
    }

    public void updateDate() {
        // The formats and the Calendar both read the same Date, so the text and numeric fields
        // cannot straddle a minute change.
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        {

            hourMinStr = hourMinFormat.format(date);
            dateStr = dateFormat.format(date);
            weekStr = weekFormat.format(date);
        }
        {
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Zero-pads to two digits, so hour 7 becomes "07" and 14 stays "14".
            hourStr = String.valueOf((hour<10?"0":"")+hour);

            min = calendar.get(Calendar.MINUTE);
            minStr = String.valueOf((min<10?"0":"")+min);

            day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7.
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        }
    }

    @Override
    public String getMinute() {
        return minStr;
    }

    @Override
    public String getHourMin() {
        return hourMinStr;
    }

    public int getDay() {
        return day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getHourInt() {
        return hour;
    }

    @Override
    public int getMinuteInt() {
        return min;
    }

    /**
     * The string methods build each SimpleDateFormat immediately with the current locale.
     * setLocale must therefore come before hourMinStr, dateStr or weekStr to affect them, and it
     * never affects formats passed in directly.
     */
    public static class Builder {
        public SimpleDateFormat hourMinFormat;
        public SimpleDateFormat weekFormat;
        public SimpleDateFormat dateFormat;
        public Locale locale;

        public Builder() {
            super();
            locale = Locale.getDefault();
        }

        public Builder hourMinStr(String hourFormatStr) {
            hourMinFormat = new SimpleDateFormat(hourFormatStr, locale);
            return this;
        }

        public Builder dateStr(String dataFormatStr) {
            dateFormat = new SimpleDateFormat(dataFormatStr, locale);
            return this;
        }

        public Builder weekStr(String weekFormatStr) {
            weekFormat = new SimpleDateFormat(weekFormatStr, locale);
            return this;
        }

        public Builder hourMinFormat(SimpleDateFormat hourFormat) {
            this.hourMinFormat = hourFormat;
            return this;
        }

        public Builder dateFormat(SimpleDateFormat dataFormat) {
            this.dateFormat = dataFormat;
            return this;
        }

        public Builder weekFormat(SimpleDateFormat weekFormat) {
            this.weekFormat = weekFormat;
            return this;
        }

        public Builder setLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        /**
         * Each build creates a new helper whose fields are already filled.
         */
        public TimeHelper build() {
            return new TimeHelperImpl(this);
        }

    }

}
