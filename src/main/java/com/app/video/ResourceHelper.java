package com.app.video;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads raw resources made of "key=value" lines.
 */
public class ResourceHelper {
    private static ResourceHelper instance;

    public static synchronized ResourceHelper getInstance() {
        if (instance == null) {
            instance = new ResourceHelper();
        }
        return instance;
    }

    /**
     * The value of key in the raw file, or key itself when the file doesn't name it.
     */
    public String getRawString(int rawId, String key) {
        Properties values = new Properties();
        try (Reader reader = new InputStreamReader(
                AppConfig.getContext().getResources().openRawResource(rawId), StandardCharsets.UTF_8)) {
            values.load(reader);
        } catch (IOException e) {
            Logger.log("ResourceHelper", e.toString());
        }
        return values.getProperty(key, key);
    }
}
