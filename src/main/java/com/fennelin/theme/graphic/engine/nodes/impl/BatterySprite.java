/*
 * A frame sprite whose frame follows the battery. Each change goes to the BatteryProvider, and the
 * level, 1 to 5, that BatteryLevelUtil derives from its percent selects frame 0 to 4 of the images
 * from startRes to endRes.
 */
package com.fennelin.theme.graphic.engine.nodes.impl;

import android.content.Context;

import com.fennelin.plugin.theme.container.service.BatteryChangeListener;
import com.fennelin.theme.graphic.engine.nodes.CCFrameSpriteDrawableImpl;
import com.fennelin.theme.graphic.engine.nodes.impl.helper.BatteryProvider;
import com.fennelin.theme.graphic.util.BatteryLevelUtil;

/**
 * @description: 电池电量, 五张连续的电量图片对应电量等级1到5
 */
public class BatterySprite extends CCFrameSpriteDrawableImpl implements BatteryChangeListener {

    private BatteryProvider batteryProvider = new BatteryProvider();

    public BatterySprite(Context ctx, int startRes, int endRes) {
        super(ctx, startRes, endRes);
    }

    public void onBatteryChange(String percent, boolean charging) {
        batteryProvider.onBatteryChange(percent, charging);
        setFrame(BatteryLevelUtil.getBatteryLevel(batteryProvider.getPercent()) - 1);
    }
}
