package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the assets font folder and caches them in a static map keyed by the name as
 * passed, so setFont reuses one Typeface per name until clear empties the map.
 */
public class FontUtil {

    private static Map<String, Typeface> fontMaps = new HashMap<String, Typeface>();

    public static Typeface getFont(String fontFile, Context ctx) {
        // Names with and without .ttf are separate keys, so a and a.ttf load the same file twice.
        Typeface font = fontMaps.get(fontFile);
        if (font == null) {
            font = createFont(fontFile, ctx);
            // A failed load returns null and is not cached, so the next call tries again.
            if (font != null) {
                fontMaps.put(fontFile, font);
            }
        }
        return font;
    }

    private static Typeface createFont(String font, Context ctx) {
        Typeface tf = null;
        try {

            if (!font.endsWith(".ttf")) {
                font += ".ttf";
            }

            String fontFile = "font/" + font;
            AssetManager am = ctx.getAssets();

            tf = Typeface.createFromAsset(am, fontFile);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return tf;
    }

    public static void setFont(Context ctx, String font, TextView... textViews) {
        Typeface typeface = getFont(font, ctx);
        for (TextView textView : textViews) {
            textView.setTypeface(typeface);
        }
    }

    public static void clear() {
        fontMaps.clear();
    }
}
