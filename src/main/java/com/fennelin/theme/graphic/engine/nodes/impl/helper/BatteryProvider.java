/*
 * Caches the latest battery reading, keeping both the raw text and a 0 to 1 fraction for the
 * getters.
 */
package com.fennelin.theme.graphic.engine.nodes.impl.helper;

import android.text.TextUtils;

import com.fennelin.plugin.theme.container.service.BatteryChangeListener;

public class BatteryProvider implements BatteryChangeListener {

	protected float percent; 
	
	protected String percentStr;
	
	public void onBatteryChange(String batteryPerStr, boolean chargingFlag) {
		// Empty text and repeats of the cached text return early, so parsing runs only when the
		// reading changes.
		if(TextUtils.isEmpty(batteryPerStr) || batteryPerStr.equals(percentStr)) {
			return;
		}
		
		percentStr = batteryPerStr;
		batteryPerStr = batteryPerStr.replaceAll("%", "");
		// After the percent sign is stripped, "75%" becomes 75 and then 0.75; text that is not a
		// plain integer makes Integer.valueOf throw.
		percent = Integer.valueOf(batteryPerStr) / 100.0f;
	}

	public String getPercentStr() {
		return percentStr;
	}

	public float getPercent() {
		return percent;
	}

}
