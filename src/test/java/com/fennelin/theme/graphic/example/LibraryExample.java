/*
 * Starts ExampleDirector in the host, reports 2 missed calls and 12 messages, then draws 30 frames
 * with 40 ms of main-looper time between them, 1.2 s in all, which is longer than the lock's move
 * and fade. The same PNG is rewritten each frame, so the file keeps the last frame. Afterwards the
 * lock's and bar's final state is printed.
 */
package com.fennelin.theme.graphic.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennelin.plugin.theme.container.HostScreen;
import com.fennelin.plugin.theme.container.ThemeHostActivity;
import com.fennelin.plugin.theme.container.service.impl.LockMissedMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

/**
 * Runs the library's example director in the stand-in host for a second, prints its nodes and
 * writes target/library_example.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryExample {

    @Test
    public void run() throws Exception {
        ThemeHostActivity host = HostScreen.start(ExampleDirector.class).get();
        ExampleDirector director = (ExampleDirector) host.director;
        director.missedCall(2);
        // The same message bean is repeated twelve times.
        director.missedMsg(Collections.nCopies(12, new LockMissedMsg.MsgBean()));
        // The target folder must exist before HostScreen.draw writes the image into it.
        new File("target").mkdirs();
        for (int frame = 0; frame < 30; frame++) {
            HostScreen.draw(host, "target/library_example.png");
            // Advances the main looper's clock by 40 ms, so the running actions move on before the
            // next frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        }
        System.out.println("lock at " + director.lock.getPosition() + ", alpha " + director.lock.getAlpha());
        System.out.println("bar at " + director.bar.getPosition() + ", touch area " + director.slider.getTouchArea());
        System.out.println("wrote target/library_example.png");
    }
}
