package com.fennelin.ls.theme.theme_beauty_day;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennelin.plugin.theme.container.ThemeHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeBeautyDayDirectorTest {

    private ThemeHostActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeHostActivity.class)
                .putExtra(ThemeHostActivity.EXTRA_DIRECTOR, ThemeBeautyDayDirector.class.getName());
        return Robolectric.buildActivity(ThemeHostActivity.class, intent).setup().get();
    }

    @Test
    public void startShowsTimeTextAndOneLayout() {
        ThemeHostActivity host = start();
        TextView time = host.findViewById(R.id.time1);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        TextView content = host.findViewById(R.id.content2);
        assertEquals(host.getString(R.string.default_text), content.getText().toString());
        int shown = 0;
        for (int id : new int[]{R.id.layout0, R.id.layout1, R.id.layout2}) {
            if (host.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(1, shown);
        assertEquals(View.GONE, host.findViewById(R.id.layout).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.lock).getVisibility());
    }
}
