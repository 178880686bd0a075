package com.fennelin.theme.graphic.util;

/**
 * Getters return values taken at the last updateDate call, not the current time.
 */
public interface TimeHelper {

	String getHour();

	int getHourInt();

	String getDate();

	String getWeek();

	int getDay();

	int getDayOfWeek();

	String getMinute();

	String getHourMin();

	int getMinuteInt();

	/**
	 * refresh the cached values from the current time
	 */
	void updateDate();

}
