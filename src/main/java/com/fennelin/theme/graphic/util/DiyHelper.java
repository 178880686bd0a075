/*
 * Locates storage for user-made content: getDiyDirectory uses a Diy folder in app-specific
 * external storage when that storage is mounted, otherwise one under internal files, and creates
 * the named subfolder inside it.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.os.Environment;

import com.fennelin.theme.graphic.gl.Director;

import java.io.File;

public final class DiyHelper {
    private static final String PARENT_DIRECTORY = "Diy";

    public static String getPackageNameForDirector(Director d) {
        return d.getClass().getPackage().getName();
    }

    public static File getDiyDirectory(Context context, String diyDirectory) {
        String extState = Environment.getExternalStorageState();
        boolean extMounted = Environment.MEDIA_MOUNTED.equals(extState);

        File parentFile = extMounted
                ? context.getExternalFilesDir(PARENT_DIRECTORY)
                : new File(context.getFilesDir(), PARENT_DIRECTORY);

        File savePath = new File(parentFile, diyDirectory);
        // Returns null when the folder is missing and cannot be created, so callers must check for
        // null.
        if (!savePath.exists() && !savePath.mkdirs()) {
            savePath = null;
        }
        return savePath;
    }
}
