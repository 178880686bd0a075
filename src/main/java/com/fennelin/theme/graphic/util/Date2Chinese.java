/*
 * Turns digit strings into Chinese date text: date2chinese splits an eight-digit year-month-day or
 * four-digit month-day string, converts the parts with year2Chinese and mD2Chinese and adds the 年,
 * 月 and 日 suffixes. Weekday helpers map numbers to 日 through 六. A non-digit character makes
 * Integer.parseInt throw.
 */
package com.fennelin.theme.graphic.util;

public class Date2Chinese {
    static String[] CHINESE_WEEKS = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    private String[] chinese = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private String ten = "十";
    private String[] ydm = new String[]{"年", "月", "日"};

    public String date2chinese(String date) {
        StringBuffer dateBuffer = new StringBuffer();
        // Any other length gives an empty string.
        if (date.length() == 8) {
            dateBuffer.append(year2Chinese(date.substring(0, 4)))
                    .append(ydm[0]).append(mD2Chinese(date.substring(4, 6)))
                    .append(ydm[1]).append(mD2Chinese(date.substring(6, 8))).append(ydm[2]);
        } else if (date.length() == 4) {
            dateBuffer.append(mD2Chinese(date.substring(0, 2))).append(ydm[1])
                    .append(mD2Chinese(date.substring(2, 4))).append(ydm[2]);
        }
        return dateBuffer.toString();
    }

    public String year2Chinese(String year) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < year.length(); i++) {
            // Each digit maps to its own numeral with no place words, so 0 becomes 零.
            int index = Integer.parseInt(String.valueOf(year.charAt(i)));
            result.append(chinese[index]);
        }
        return result.toString();
    }

    /**
     * Trace of 12: 一, then 十 and 二 give 一十二, and the leading 一 is dropped to 十二. 05 skips the zero
     * and gives 五, 10 gives 十 since a zero second digit adds nothing, and 01 keeps 一 because the
     * strip needs two characters.
     */
    public String mD2Chinese(String md) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < md.length(); i++) {
            int index = Integer.parseInt(String.valueOf(md.charAt(i)));
            if (index == 0 && i == 0) {
                continue;
            }
            if (i == 1 && !md.startsWith("0")) {
                result.append(ten);
            }
            if (index != 0)
                result.append(chinese[index]);
        }
        System.out.println("result:" + result);
        String newStr = result.toString();
        if (newStr.length() > 1 && newStr.startsWith(chinese[1])) {
            newStr = newStr.substring(1, newStr.length());
        }
        return newStr;
    }

    /**
     * 曜日返回  星期X
     *
     * @param i
     * @return
     */
    public String week2Chinese(int i) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("星期");

        // Both 0 and 7 give 星期日, and 1 to 6 reuse the digit numerals.
        if (i == 7 || i == 0) {
            buffer.append("日");
        } else {
            buffer.append(chinese[i]);
        }
        return buffer.toString();
    }

    /**
     * 曜日返回 X
     *
     * @param day {@link java.util.Calendar}
     * @return
     */
    public static String getChineseWeekDay(int day) {
        // Calendar numbers Sunday as 1, so 1 gives 日 and 7 gives 六; values outside 1 to 7 return
        // an empty string.
        int index = day - 1;
        if (index >= 0 && index <= CHINESE_WEEKS.length - 1) {
            return CHINESE_WEEKS[index];
        }
        return "";
    }
}
