package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Thin wrappers that read and write string, int and boolean values in a private preferences file
 * named by the caller. Each call looks the file up again, and each save commits synchronously.
 */
public class ThemeSPUtil {

    public static void save(Context ctx, String content, String key, String name) {
        SharedPreferences preferences = ctx.getSharedPreferences(name, ctx.MODE_PRIVATE);
        // commit blocks until the write finishes, and its success result is discarded.
        preferences.edit().putString(key, content).commit();
    }

    public static String get(Context ctx, String key, String name, String defaultStr) {
        SharedPreferences preferences = ctx.getSharedPreferences(name, ctx.MODE_PRIVATE);
        // Returns defaultStr when the key is absent.
        return preferences.getString(key, defaultStr);
    }

    public static void save(Context ctx, int content, String key, String name) {
        SharedPreferences preferences = ctx.getSharedPreferences(name, ctx.MODE_PRIVATE);
        preferences.edit().putInt(key, content).commit();
    }

    public static void save(Context ctx, boolean content, String key, String name) {
        SharedPreferences preferences = ctx.getSharedPreferences(name, ctx.MODE_PRIVATE);
        preferences.edit().putBoolean(key, content).commit();
    }

    public static boolean getBoolean(Context ctx, String key, String name) {
        SharedPreferences preferences = ctx.getSharedPreferences(name, ctx.MODE_PRIVATE);
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public static boolean getBoolean(Context ctx, String key, String name, boolean defValue) {
        SharedPreferences preferences = ctx.getSharedPreferences(name, ctx.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }

    public static int get(Context ctx, String key, String name, int defaultStr) {
        SharedPreferences preferences = ctx.getSharedPreferences(name, ctx.MODE_PRIVATE);
        // Returns defaultStr when the key is absent, despite the parameter's name suggesting a
        // string.
        return preferences.getInt(key, defaultStr);
    }

    public static String get(Context ctx, String key, String name) {
        // A missing key reads as an empty string.
        return get(ctx, key, name, "");
    }

}
