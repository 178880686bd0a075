package com.fennelin.theme.graphic.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Stores and reads preference values under the MD5 hex digest of the caller's key instead of the
 * raw key, in a private preferences file chosen by name. Both methods hash the key the same way,
 * so a value saved under a key is found again by that same key.
 */
public final class ThemePasswdUtils {

    private static SharedPreferences getSP(Context ctx, String spName) {
        return ctx.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static boolean savePasswd(Context ctx, String spName, String key, Object val) {
        String md5Key = md5(key);
        SharedPreferences sp = getSP(ctx, spName);
        SharedPreferences.Editor editor = sp.edit();
        // A null value removes the entry. Types other than the five listed are neither stored nor
        // removed, but commit still runs.
        if (val != null) {
            if (val instanceof String) {
                editor.putString(md5Key, (String) val);
            } else if (val instanceof Boolean) {
                editor.putBoolean(md5Key, (Boolean) val);
            } else if (val instanceof Integer) {
                editor.putInt(md5Key, (Integer) val);
            } else if (val instanceof Long) {
                editor.putLong(md5Key, (Long) val);
            } else if (val instanceof Float) {
                editor.putFloat(md5Key, (Float) val);
            }
        } else {
            editor.remove(md5Key);
        }
        // commit writes synchronously and reports whether the write succeeded.
        return editor.commit();
    }

    public static <T> T getPasswd(Context ctx, String spName, String key) {
        String md5Key = md5(key);
        SharedPreferences sp = getSP(ctx, spName);
        Map<String, ?> map = sp.getAll();
        // Returns null when the key is absent. The caller's T must match the stored type, or the
        // unchecked cast fails where the result is assigned.
        return (T) map.get(md5Key);
    }

    // 返回key的MD5十六进制串，不支持MD5时返回原key
    private static final String md5(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder hexString = new StringBuilder();
            // getBytes uses the platform default charset, so the digest depends on that charset
            // for non-ASCII keys.
            byte[] keyBytes = key.getBytes();
            digest.update(keyBytes);
            byte[] bytes = digest.digest();
            for (byte b : bytes) {
                // Masking with 0xFF turns a negative byte into 0..255, so -1 gives "ff" instead of
                // a sign-extended value.
                String hex = Integer.toHexString(b & 0xFF);
                for (;;) {
                    if (hex.length() >= 2) {
                        hexString.append(hex);
                        break;
                    }
                    // Pads single-digit values, so 0x0A gives "a" and then "0a", keeping every
                    // byte exactly two hex characters.
                    hex = "0" + hex;
                }
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return key;
    }

}
