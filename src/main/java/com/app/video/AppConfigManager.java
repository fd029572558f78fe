package com.app.video;

import android.content.Context;

import com.app.wspjjzzbjq.bean.AppConfigVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app config (qq, tips, cache paths ...): the "app_config" value of the online config as JSON,
 * each key read into the AppConfigVO field of that name; fields it lacks keep their defaults.
 */
public class AppConfigManager {

    public static AppConfigVO getInstance(Context context) {
        AppConfigVO vo = new AppConfigVO();
        String json = AdsManager.ConfigKey.app_config.cachedValue;
        if (StringUtils.isEmpty(json)) {
            return vo;
        }
        try {
            JSONObject obj = new JSONObject(json);
            for (Field field : AppConfigVO.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !obj.has(field.getName())) {
                    continue;
                }
                Object value = obj.get(field.getName());
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    String[] items = new String[array.length()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = array.getString(i);
                    }
                    value = items;
                }
                field.setAccessible(true);
                try {
                    field.set(vo, value);
                } catch (IllegalArgumentException e) {
                    // a value of another type keeps the default
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vo;
    }

    /**
     * Whether the VIP gate is waived for this install. No config waives it here.
     */
    public static boolean isBlocked(Context context) {
        return false;
    }

    /**
     * VIP comes only from a purchase through PayUtils: this unlock is kept as a call and grants
     * nothing.
     */
    public static void setVipUnlocked(Context context, boolean unlocked) {
    }
}
