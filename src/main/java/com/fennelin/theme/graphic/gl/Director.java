/*
 * Base of every theme. It hands its view to the host through getPluginView and receives lifecycle
 * calls and battery, missed call, message, time, weather and picture events through hooks that do
 * nothing here. Requests go back through the ThemeCallback the host sets: unlock and startAct
 * forward to it and do nothing while none is set. The constructor reads the display metrics used
 * by getDimenSize, and reads the unlock flag saved under the concrete class's simple name, so each
 * theme class keeps its own flag.
 */
package com.fennelin.theme.graphic.gl;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.fennelin.plugin.theme.container.callback.ThemeCallback;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.plugin.theme.container.service.BatteryChangeListener;
import com.fennelin.plugin.theme.container.service.MissedCallListener;
import com.fennelin.plugin.theme.container.service.MissedMsgListener;
import com.fennelin.plugin.theme.container.service.impl.BeautyEntity;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;
import com.fennelin.plugin.theme.container.service.impl.Weather;
import com.fennelin.theme.graphic.engine.protocols.UnlockInterface;
import com.fennelin.theme.graphic.util.DisplayUtil;
import com.fennelin.theme.graphic.util.ScaleUtil;
import com.fennelin.theme.graphic.util.ThemeSPUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 类功能 :主题的基类, 锁屏容器创建它并调用它的回调
 */
public abstract class Director implements BatteryChangeListener, MissedCallListener,
        MissedMsgListener, UnlockInterface {

    /**
     * 主题名称
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ThemeName {
        /**
         * RUNTIME retention lets the theme's name be read from its class by reflection.
         */
        String value();
    }

    public static final String HAS_SHOW_GUIDE = "has_show_guide";

    protected Context ctx;
    protected DisplayMetrics dm;
    protected int flag;
    /**
     * True once the screen has been unlocked through this theme.
     */
    protected boolean hasShowGuide;
    private ThemeCallback themeCallback;

    public Director(Context ctx) {
        this(ctx, 0);
    }

    public Director(Context ctx, int flag) {
        this.ctx = ctx;
        this.flag = flag;
        dm = DisplayUtil.getDisplayMetrics(ctx);
        hasShowGuide = ThemeSPUtil.getBoolean(ctx, HAS_SHOW_GUIDE, getClass().getSimpleName());
    }

    public Resources getResource() {
        return ctx.getResources();
    }

    /**
     * Uses whatever dimension size ScaleUtil holds as its default at call time; BaseScaleDirector
     * sets one in its constructor.
     */
    public float getDimenSize(float size) {
        return ScaleUtil.getDefaultBaseDimenSize().getDimenSize(dm, size);
    }

    public abstract View getPluginView();

    public abstract void release();

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBatteryChange(String percent, boolean charging) {
    }

    public void missedCall(int count) {
    }

    public void missedMsg(List<LockMissedMsg.MsgBean> msgs) {
    }

    public void onTimeChange() {
    }

    public void onWeatherChange(Weather weather) {
    }

    public void restoreUnlockBar() {
    }

    public void onBeautyImgs(List<BeautyEntity> list) {
    }

    public void onRefreshBeautyContent(String content, int id) {
    }

    public void setThemeCallback(ThemeCallback themeCallback) {
        this.themeCallback = themeCallback;
    }

    /**
     * The flag is saved before the callback runs, so it persists even with no callback set, and a
     * later instance of the same class starts with it true.
     */
    public void unlock() {
        hasShowGuide = true;
        ThemeSPUtil.save(ctx, true, HAS_SHOW_GUIDE, getClass().getSimpleName());
        if (themeCallback != null) {
            themeCallback.unlock();
        }
    }

    public void startAct(StartActRequest request) {
        startAct(request, null);
    }

    /**
     * data reaches the host unchanged; the one-argument form passes null.
     */
    public void startAct(StartActRequest request, Object data) {
        if (themeCallback != null) {
            themeCallback.startAct(request, data);
        }
    }
}
