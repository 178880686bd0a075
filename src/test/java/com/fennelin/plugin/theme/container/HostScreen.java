/*
 * Launches ThemeHostActivity under Robolectric with a director class named in its intent, then
 * lets a test look at the resulting screen, either as a PNG of the whole window or as a printed
 * tree of visible views that carry ids. The start method must run first, because draw and print
 * both work on the activity or views it yields; draw hands the file write to save.
 */
package com.fennelin.plugin.theme.container;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the stand-in host with a director, and shows what its screen shows.
 */
public final class HostScreen {

    /**
     * Only the director's class name goes into the intent, so the activity gets a string, not the
     * class. Robolectric's setup() drives the activity through create, start and resume before it
     * is returned.
     */
    public static ActivityController<ThemeHostActivity> start(Class<?> director) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeHostActivity.class)
                .putExtra(ThemeHostActivity.EXTRA_DIRECTOR, director.getName());
        return Robolectric.buildActivity(ThemeHostActivity.class, intent).setup();
    }

    /** Draws the host's window into a PNG file. */
    public static Bitmap draw(ThemeHostActivity host, String file) throws IOException {
        View root = host.getWindow().getDecorView();
        // Measuring with EXACTLY at the decor view's current size and then laying out at the
        // origin keeps the window at its own size while children are placed, so the bitmap below
        // matches what was laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // ARGB_8888 keeps the alpha channel, so unpainted areas stay transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        save(bitmap, Bitmap.CompressFormat.PNG, new File(file));
        return bitmap;
    }

    public static void save(Bitmap bitmap, Bitmap.CompressFormat format, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources even if compress throws; for PNG the
            // quality value of 90 has no effect because the format is lossless.
            bitmap.compress(format, 90, out);
        }
    }

    /** Prints each shown view that has an id, with its text. */
    public static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = view.getClass().getSimpleName();
        // Views without an id are not printed, but their children are still walked at the same
        // indent, so the nesting shown reflects only ancestors that have ids.
        if (view.getId() != View.NO_ID) {
            line += " " + view.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView) {
                line += ": " + ((TextView) view).getText();
            }
            System.out.println(indent + line);
            // The indent grows only after a line was printed, so each printed child sits one step
            // under its nearest printed ancestor.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
