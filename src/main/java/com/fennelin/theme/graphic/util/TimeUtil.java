package com.fennelin.theme.graphic.util;

/**
 * Appends an English ordinal suffix to a day number. For example, 1 gives 1st, 22 gives 22nd, and
 * 11, 12 and 13 fall to the default, giving 11th, 12th and 13th.
 */
public class TimeUtil {
	/**
	 * 英文number后缀比如：2nd 3rd 1st
	 * 
	 * @param date
	 * @return
	 */
	public static String getEngDate(int date) {
		String endStr = "";
		switch (date) {
		case 1:
		case 21:
		case 31:
			endStr = "st";
			break;
		case 2:
		case 22:
			endStr = "nd";
			break;
		case 3:
		case 23:
			endStr = "rd";
			break;
		default:
			endStr = "th";
			break;
		}
		return date + endStr;
	}
}
