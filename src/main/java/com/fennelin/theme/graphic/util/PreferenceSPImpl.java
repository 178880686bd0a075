/*
 * Legacy access to the single shared preferences file named SP_NAME. Every method fetches the file
 * again through getSP and then reads or writes one key. The fixed defaults are true for the voice
 * flag, null for the theme name and 0 for the group index.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

@Deprecated
class PreferenceSPImpl {
	
	public static final String SP_NAME = "ProcessSPUtil";
	
	public static SharedPreferences getSP(Context ctx) {
		SharedPreferences sp;
		// From Honeycomb on, MODE_MULTI_PROCESS makes the file reload on access, so writes from
		// other processes are seen. Older versions use MODE_APPEND.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			sp = ctx.getSharedPreferences(PreferenceSPImpl.SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		else {
			sp = ctx.getSharedPreferences(PreferenceSPImpl.SP_NAME, 
					Context.MODE_APPEND);
		}
		return sp;
	}
	
	public static boolean isOpenThemeVoice(Context ctx, String key) {
		return getSP(ctx).getBoolean(key, true);
	}
	
	public static String getCurThemeENName(Context ctx, String key) {
		return getSP(ctx).getString(key, null);
	}

	public static int getExchangeImgGroupIndex(Context ctx, String key) {
        SharedPreferences sp = getSP(ctx);
        return sp.getInt(key, 0);
    }
    
    /**
     * 更新自动换图的组id
     * @param ctx
     * @param groupIndex
     * @param key
     */
	public static void updateExchangeImgGroupIndex(Context ctx, int groupIndex, String key) {
    	SharedPreferences sp = getSP(ctx);
        SharedPreferences.Editor editor = sp.edit(); 
        editor.putInt(key, groupIndex);
        // commit writes synchronously, and its success result is ignored.
        editor.commit();
    }
    
    public static int getInt(Context ctx, String key, int iDefault) {
    	SharedPreferences sp = getSP(ctx);
        return sp.getInt(key, iDefault);
    }
    
}
