package com.fennelin.plugin.theme.container.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the lock-screen container that hosts themes: the host's key-value store, kept in
 * memory.
 */
public class SPFactory {
    private static final SPFactory IMPL = new SPFactory();
    private final Map<String, Object> values = new HashMap<String, Object>();

    public static SPFactory getImpl() {
        return IMPL;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = values.get(key);
        return value == null ? defValue : (Boolean) value;
    }

    public String getString(String key, String defValue) {
        Object value = values.get(key);
        return value == null ? defValue : (String) value;
    }

    public int getInt(String key, int defValue) {
        Object value = values.get(key);
        return value == null ? defValue : (Integer) value;
    }

    public void setInt(String key, int value) {
        values.put(key, value);
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }
}
