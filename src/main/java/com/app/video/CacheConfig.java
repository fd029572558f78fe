package com.app.video;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

/**
 * Values that survive a restart: strings in prefs, other objects serialized into files under
 * the app's files folder. Putting null removes the value.
 */
public class CacheConfig {
    private static final String NAME = "cache_config";
    private static final String DIR = "cache_config";
    private static final String MACHINE_CODE_KEY = "machine_code";

    private static Context context() {
        return AppConfig.getContext();
    }

    private static SharedPreferences prefs() {
        Context ctx = context();
        return ctx == null ? null : ctx.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static File file(String key) {
        Context ctx = context();
        return ctx == null ? null : new File(new File(ctx.getFilesDir(), DIR), KeyHelper.wrap(key));
    }

    public static void putString(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null && key != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public static String getString(String key) {
        SharedPreferences p = prefs();
        return p == null || key == null ? null : p.getString(key, null);
    }

    public static void put(String key, Object value) {
        if (key == null) {
            return;
        }
        boolean text = value == null || value instanceof String;
        putString(key, text ? (String) value : null);
        File f = file(key);
        if (f == null) {
            return;
        }
        if (text) {
            f.delete();
            return;
        }
        f.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject((Serializable) value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(String key) {
        String s = getString(key);
        if (s != null) {
            return s;
        }
        File f = file(key);
        if (f == null || !f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        return (T) getObject(key);
    }

    /** The "机器码": made once per install and kept. */
    public static String getMachineCode() {
        String code = getString(MACHINE_CODE_KEY);
        if (StringUtils.isEmpty(code)) {
            code = UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
            putString(MACHINE_CODE_KEY, code);
        }
        return code;
    }

    /** The key this install's records are filed under. */
    public static String getCacheKey() {
        return getMachineCode();
    }

    /** The current time, as event records carry it. */
    public static String getCurrent() {
        return DeviceInfo2.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }
}
