/*
 * Checks the preference helpers against a Robolectric application. ThemeSPUtil keeps strings, ints
 * and booleans in the named preference file and returns defaults for keys it lacks. LockSPUtil
 * switches stores on the host's version code: at 129 it uses the PreferenceSPImpl store, and at
 * 130 it uses the SPFactory store. ThemePasswdUtils files each value under the MD5 of its key.
 * SoundPoolPlayerImpl plays only while the voice setting is on. The hostVersion helper is called
 * before each LockSPUtil step so that the new version is read again.
 */
package com.fennelin.theme.graphic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import com.fennelin.plugin.theme.container.service.SPFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Installs the host at this version; LockSPUtil looks it up again. */
    private void hostVersion(int code) throws Exception {
        // The app's own package acts as the host, so its version code in the shadow package
        // manager is the number LockSPUtil sees.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).versionCode = code;
        // The field is static, so setInt takes null as the receiver, and setAccessible allows the
        // write whatever its access.
        Field cached = LockSPUtil.class.getDeclaredField("versionCode");
        cached.setAccessible(true);
        cached.setInt(null, -1);
    }

    @Test
    public void themeSPUtilStoresAndReadsBack() {
        // save takes (ctx, value, key, file), while get takes (ctx, key, file[, default]).
        ThemeSPUtil.save(ctx, "path", "key", "sp");
        ThemeSPUtil.save(ctx, 3, "count", "sp");
        ThemeSPUtil.save(ctx, true, "flag", "sp");
        assertEquals("path", ThemeSPUtil.get(ctx, "key", "sp"));
        // A missing string key with no default reads as "", not null.
        assertEquals("", ThemeSPUtil.get(ctx, "none", "sp"));
        // "key" was only written to "sp", so the file "other_sp" falls back to the default given.
        assertEquals("other", ThemeSPUtil.get(ctx, "key", "other_sp", "other"));
        assertEquals(3, ThemeSPUtil.get(ctx, "count", "sp", 0));
        assertTrue(ThemeSPUtil.getBoolean(ctx, "flag", "sp"));
        assertFalse(ThemeSPUtil.getBoolean(ctx, "none", "sp"));
        assertTrue(ThemeSPUtil.getBoolean(ctx, "none", "sp", true));
    }

    @Test
    public void lockSPUtilReadsTheLegacyStoreBelowTheNewVersionAndTheHostsFromIt() throws Exception {
        // The same keys get different values in the two stores ("host"/9 against "legacy"/4), so
        // each assertion shows which store was read.
        SPFactory.getImpl().setString(LockSPUtil.CUR_THEME, "host");
        SPFactory.getImpl().setInt("int", 9);
        PreferenceSPImpl.getSP(ctx).edit().putBoolean(LockSPUtil.SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN, false)
                .putString(LockSPUtil.CUR_THEME, "legacy").putInt("int", 4).commit();

        hostVersion(129);
        // At 129 the false written to the legacy store is read.
        assertFalse(LockSPUtil.isOpenThemeVoice(ctx));
        assertEquals("legacy", LockSPUtil.getCurThemeENName(ctx));
        assertEquals(4, LockSPUtil.getInt(ctx, "int", 0));
        LockSPUtil.updateExchangeImgGroupIndex(ctx, 2);
        assertEquals(2, LockSPUtil.getExchangeImgGroupIndex(ctx));
        assertEquals(2, PreferenceSPImpl.getExchangeImgGroupIndex(ctx, LockSPUtil.EXCHANGE_IMG_GROUP_INDEX));
        assertFalse(LockSPUtil.isEnableDIYOption(ctx));

        hostVersion(130);
        // Nothing was written to the host store for this key, so true is what an unset key reads
        // as at 130.
        assertTrue(LockSPUtil.isOpenThemeVoice(ctx));
        assertEquals("host", LockSPUtil.getCurThemeENName(ctx));
        assertEquals(9, LockSPUtil.getInt(ctx, "int", 0));
        LockSPUtil.updateExchangeImgGroupIndex(ctx, 5);
        assertEquals(5, LockSPUtil.getExchangeImgGroupIndex(ctx));
        assertEquals(5, SPFactory.getImpl().getInt(LockSPUtil.EXCHANGE_IMG_GROUP_INDEX, 0));
        LockSPUtil.putString(ctx, "s", "v");
        assertEquals("v", LockSPUtil.getString(ctx, "s", null));
        hostVersion(1350);
        assertTrue(LockSPUtil.isEnableDIYOption(ctx));
    }

    @Test
    public void passwordsAreKeptUnderTheMd5OfTheirKey() {
        // Saving a string reports true.
        assertTrue(ThemePasswdUtils.savePasswd(ctx, "pw", "secret", "1234"));
        ThemePasswdUtils.savePasswd(ctx, "pw", "on", true);
        ThemePasswdUtils.savePasswd(ctx, "pw", "tries", 3);
        // The caller picks the result type through the type argument; a wrong one would only fail
        // at the cast.
        assertEquals("1234", ThemePasswdUtils.<String>getPasswd(ctx, "pw", "secret"));
        assertEquals(Boolean.TRUE, ThemePasswdUtils.<Boolean>getPasswd(ctx, "pw", "on"));
        assertEquals(Integer.valueOf(3), ThemePasswdUtils.<Integer>getPasswd(ctx, "pw", "tries"));
        // MD5 of "secret"
        assertEquals("1234", ctx.getSharedPreferences("pw", Context.MODE_PRIVATE)
                .getString("5ebe2294ecd0e0f08eab7690d2a6ee69", null));
        // After saving null, reading the key gives null again.
        ThemePasswdUtils.savePasswd(ctx, "pw", "secret", null);
        assertNull(ThemePasswdUtils.getPasswd(ctx, "pw", "secret"));
    }

    @Test
    public void soundPlaysOnlyWhileTheVoiceSettingIsOn() throws Exception {
        hostVersion(1);
        SoundPoolPlayerImpl player = new SoundPoolPlayerImpl(ctx, "/sdcard/unlock.ogg");
        // The pool is reached through reflection so that its shadow can report which paths were
        // played.
        Field field = SoundPoolPlayerImpl.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        SoundPool pool = (SoundPool) field.get(player);
        PreferenceSPImpl.getSP(ctx).edit().putBoolean(LockSPUtil.SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN, false).commit();
        player.startPlay();
        // With the setting off, startPlay must not play the path.
        assertFalse(shadowOf(pool).wasPathPlayed("/sdcard/unlock.ogg"));
        PreferenceSPImpl.getSP(ctx).edit().putBoolean(LockSPUtil.SETTING_NEW_MSG_LOCK_IMG_ANIM_VOICE_OPEN, true).commit();
        player.startPlay();
        assertTrue(shadowOf(pool).wasPathPlayed("/sdcard/unlock.ogg"));
        player.stopPlay();
        player.release();
        // release drops the pool, leaving the field null.
        assertNull(field.get(player));
    }
}
