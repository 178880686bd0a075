package com.fennelin.ls.theme.theme_beauty_day;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
