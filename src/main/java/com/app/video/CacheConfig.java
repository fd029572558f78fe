package com.app.video;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.UUID;

/**
 * Values that survive a restart, each serialized into its own file under the app's files
 * folder. Putting null removes the value.
 */
public class CacheConfig {
    private static final String DIR = "cache_config";
    private static final String MACHINE_CODE_KEY = "machine_code";

    private static File file(String key) {
        return new File(new File(AppConfig.getContext().getFilesDir(), DIR), key);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String getString(String key) {
        return (String) getObject(key);
    }

    public static void put(String key, Object value) {
        File f = file(key);
        if (value == null) {
            f.delete();
            return;
        }
        f.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(String key) {
        File f = file(key);
        if (!f.exists()) {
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
