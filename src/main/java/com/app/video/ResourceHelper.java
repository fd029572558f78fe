package com.app.video;

import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads raw resources made of "key=value" lines.
 */
public class ResourceHelper {
    private static ResourceHelper instance;
    private final SparseArray<Map<String, String>> raws = new SparseArray<>();

    public static synchronized ResourceHelper getInstance() {
        if (instance == null) {
            instance = new ResourceHelper();
        }
        return instance;
    }

    /**
     * The value of key in the raw file, or key itself when the file doesn't name it.
     */
    public synchronized String getRawString(int rawId, String key) {
        Map<String, String> values = raws.get(rawId);
        if (values == null) {
            values = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    AppConfig.getContext().getResources().openRawResource(rawId), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int split = line.indexOf('=');
                    if (split > 0) {
                        values.put(line.substring(0, split).trim(), line.substring(split + 1).trim());
                    }
                }
            } catch (IOException e) {
                Logger.log("ResourceHelper", e.toString());
            }
            raws.put(rawId, values);
        }
        String value = values.get(key);
        return value == null ? key : value;
    }
}
