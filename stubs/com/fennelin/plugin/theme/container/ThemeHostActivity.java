package com.fennelin.plugin.theme.container;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.Window;

import com.fennelin.plugin.theme.container.callback.ThemeCallback;
import com.fennelin.plugin.theme.container.callback.request.StartActRequest;
import com.fennelin.theme.graphic.gl.Director;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the lock-screen container that hosts themes: loads the director named in its
 * Intent, shows its plug-in view, relays its lifecycle and the battery and time broadcasts,
 * finishes on unlock() and records each startAct request.
 */
public class ThemeHostActivity extends Activity implements ThemeCallback {
    public static final String EXTRA_DIRECTOR = "director";

    public final List<StartActRequest> requests = new ArrayList<StartActRequest>();
    public Object lastData;
    public Director director;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                        / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                boolean charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
                director.onBatteryChange(level + "%", charging);
            } else {
                director.onTimeChange();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            director = (Director) Class.forName(getIntent().getStringExtra(EXTRA_DIRECTOR))
                    .getConstructor(Context.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        director.setThemeCallback(this);
        setContentView(director.getPluginView());
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        director.onResume();
    }

    @Override
    protected void onPause() {
        director.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        director.release();
        super.onDestroy();
    }

    @Override
    public void unlock() {
        finish();
    }

    @Override
    public void startAct(StartActRequest request, Object data) {
        requests.add(request);
        lastData = data;
        System.out.println("startAct " + request + (data == null ? "" : " " + data));
    }
}
