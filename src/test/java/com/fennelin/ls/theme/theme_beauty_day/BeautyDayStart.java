/*
 * Starts the theme under Robolectric with real drawing. It feeds the theme a 76 percent battery,
 * two missed calls, three messages, and one picture with its text. It then dumps the view tree and
 * renders the window to a file.
 */
package com.fennelin.ls.theme.theme_beauty_day;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.BatteryManager;

import com.fennelin.plugin.theme.container.HostScreen;
import com.fennelin.plugin.theme.container.ThemeHostActivity;
import com.fennelin.plugin.theme.container.service.impl.BeautyEntity;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * The theme's start: the stand-in host runs ThemeBeautyDayDirector and sends it its events, then
 * prints what the screen shows and writes target/beauty_day.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyDayStart {

    @Test
    public void run() throws Exception {
        ThemeHostActivity host = HostScreen.start(ThemeBeautyDayDirector.class).get();
        // Level 76 on a scale of 100 is 76 percent.
        host.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100));
        host.director.missedCall(2);
        host.director.missedMsg(Arrays.asList(new LockMissedMsg.MsgBean(), new LockMissedMsg.MsgBean(),
                new LockMissedMsg.MsgBean()));

        // The picture is written to the app's files dir and handed to the director by path.
        File picture = new File(host.getFilesDir(), "beauty_day.jpg");
        // A solid brown 1600 by 1280 image, saved as JPEG.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1280, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 84, 60));
        HostScreen.save(bitmap, Bitmap.CompressFormat.JPEG, picture);
        BeautyEntity entity = new BeautyEntity();
        entity.id = 1;
        entity.content = "Today's picture, with its text";
        entity.filePath = picture.getPath();
        host.director.onBeautyImgs(Collections.singletonList(entity));
        // Runs whatever the events queued on the main looper before the screen is read.
        shadowOf(host.getMainLooper()).idle();

        HostScreen.print(host.getWindow().getDecorView(), "");
        // The output path is relative to the working directory, so its folder is created first.
        new File("target").mkdirs();
        HostScreen.draw(host, "target/beauty_day.png");
        System.out.println("wrote target/beauty_day.png");
    }
}
