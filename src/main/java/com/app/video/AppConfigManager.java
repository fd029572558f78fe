package com.app.video;

import android.content.Context;

import com.app.wspjjzzbjq.bean.AppConfigVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app config: the keys the app reads (qq, tipDouyin, douyinPaths) from the "app_config" value
 * of the online config as JSON; keys it lacks keep AppConfigVO's defaults.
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
            vo.setQq(obj.optString("qq", vo.getQq()));
            vo.setTipDouyin(obj.optString("tipDouyin", vo.getTipDouyin()));
            JSONArray paths = obj.optJSONArray("douyinPaths");
            if (paths != null) {
                String[] items = new String[paths.length()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = paths.getString(i);
                }
                vo.setDouyinPaths(items);
            }
        } catch (JSONException e) {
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
