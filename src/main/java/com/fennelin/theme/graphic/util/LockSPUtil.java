/*
 * Reads and writes lock screen settings, choosing the store by the installed app's versionCode.
 * Below NEW_SAVE_VERSION it uses the legacy shared preferences from PreferenceSPImpl; otherwise it
 * uses SPFactory.getImpl(). getCurVersionCode looks up the version once and caches it for all
 * later calls. getString and putString skip the version check. The class also holds activity
 * request codes and the DIY version gate.
 */
package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fennelin.plugin.theme.container.service.SPFactory;

public class LockSPUtil {
	
	/** 应用程序版本号 **/
	public static final String APP_VERSIONCODE = "APP_VERSIONCODE";
	public static final int CUR_APP_VERSION_CODE = 120;
	/** 当前主题 **/
	public static final String CUR_THEME = "CUR_THEME";
	
	/** 是否开启动画时播放声音 **/
	public static final String SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN = "setting_new_msg_lock_img_anim_voice_open";
	
	public static boolean isOpenThemeVoice(Context ctx) {
		// Both stores default to true, so an unset value reads the same whichever store is chosen.
		if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
			return PreferenceSPImpl.isOpenThemeVoice(ctx, SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN);
		}
		return SPFactory.getImpl().getBoolean(SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN, true);
	}
	
	public static String getCurThemeENName(Context ctx) {
		if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
			return PreferenceSPImpl.getSP(ctx).getString(CUR_THEME, null);
		}
		return SPFactory.getImpl().getString(CUR_THEME, null);
	}
	
	public static int getExchangeImgGroupIndex(Context ctx) {
		if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
			return PreferenceSPImpl.getSP(ctx).getInt(EXCHANGE_IMG_GROUP_INDEX, 0);
		}
		return SPFactory.getImpl().getInt(EXCHANGE_IMG_GROUP_INDEX, 0);
		
	}
	
	/**
	 * 更新自动换图的组id
	 * @param ctx
	 * @param groupIndex
	 */
	public static void updateExchangeImgGroupIndex(Context ctx, int groupIndex) {
		// The legacy branch writes with commit, which blocks until the write finishes.
		if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
			SharedPreferences sp = PreferenceSPImpl.getSP(ctx);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(EXCHANGE_IMG_GROUP_INDEX, groupIndex);
			editor.commit();
		}else{
			SPFactory.getImpl().setInt(EXCHANGE_IMG_GROUP_INDEX, groupIndex) ;
		}
	}
	
	public static int getInt(Context ctx, String key, int iDefault) {
		if(getCurVersionCode(ctx) < NEW_SAVE_VERSION){
			SharedPreferences sp = PreferenceSPImpl.getSP(ctx);
			return sp.getInt(key, iDefault);
		}else{
			return SPFactory.getImpl().getInt(key, iDefault) ;
		}
	}
	
	/**
	 * Unlike getInt, this always uses the SPFactory store, whatever the version.
	 */
	public static String getString(Context ctx, String key, String sDefault) {
		return SPFactory.getImpl().getString(key, sDefault) ;
	}
	
	public static void putString(Context ctx, String key,String value) {
		SPFactory.getImpl().setString(key, value) ;
	}
	
	/**当前版本号**/
	private static int versionCode = -1;
	
	public static int getCurVersionCode(Context context) {
		// -1 means not yet looked up. A failed lookup caches 0, which sends every setting to the
		// legacy store and turns DIY off for the rest of the process.
		if (versionCode != -1) {
			return versionCode;
		}
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionCode = 0;
		}
		return versionCode;
	}

    public static final String EXCHANGE_IMG_GROUP_INDEX = "exchange_img_group_index";
    
    public final static int SELECTED_PHOTO_REQUEST_CODE = 1;// 选择照片发消息的请求码
    
    public final static int CROP_PHOTO_REQUEST_TYPE = 0x1004;// 锁屏壁纸裁剪照片
    public final static int CROP_USER_ICON_DIY_REQUEST_TYPE = 0x1005;// 锁屏diy的用户头像裁剪
    public final static int CAMERA_REQUEST_CODE = 0; // 照相
    
    /**
     * isEnableDIYOption compares the installed versionCode with this.
     */
    private static final int DIY_APP_VERSION_CODE = 1350;
    /**
     * Installed versions below this value read and write through PreferenceSPImpl.
     */
    private static int NEW_SAVE_VERSION = 130;
    //选择背景图片
    public final static int SELECTED_BG_PHOTO_REQUEST_TYPE = 0x1002;
    
    /**
     * 是否需要开启diy
     * 
     * @param ctx
     * @return
     */
    public static boolean isEnableDIYOption(Context ctx) {
        // Needs versionCode 1350 or higher; a failed lookup, cached as 0, gives false.
        return getCurVersionCode(ctx) >= DIY_APP_VERSION_CODE;
    }
}
