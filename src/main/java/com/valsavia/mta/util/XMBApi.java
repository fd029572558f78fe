package com.valsavia.mta.util;

import android.content.Context;

import com.app.video.AdsManager;
import com.app.video.CacheConfig;
import com.app.video.Logger;
import com.app.video.StringUtils;
import com.normedex.crash.utils.CrashApp;
import com.valsavia.mta.vo.OnlineConfigBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Talks to the config server: GET "config" for an app key's online config, POST "report" for
 * reports. The server's address is the "api_url" setting (pref, else string resource).
 */
public class XMBApi {
    private static final String TAG = XMBApi.class.getSimpleName();

    /**
     * Caches the app key's config under getCacheKey(appKey), drops the stale "_map" and stores
     * the update time; any failure (server down, error code) stores the error time instead.
     */
    public static void updateOnlineConfig(Context context, String appKey) {
        String timeKey = XmbOnlineConfigAgent.LAST_UPDATE_ERROR_KEY;
        try {
            // an error answer ({"code":"40001",...}) has no "data" and throws here
            JSONArray data = new JSONObject(request("config?" + param(XMBSign.Cjs.app_key, appKey), null)).getJSONArray("data");
            ArrayList<OnlineConfigBean> beans = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                beans.add(new OnlineConfigBean(item.optString("config_key"), item.optString("config_value")));
            }
            CacheConfig.put(XmbOnlineConfigAgent.getCacheKey(appKey), beans);
            CacheConfig.put(XmbOnlineConfigAgent.getCacheMapKey(appKey), null);
            timeKey = XmbOnlineConfigAgent.LAST_UPDATE_KEY;
        } catch (Exception e) {
            Logger.e(TAG, StringUtils.getStackTrace(e));
        }
        CacheConfig.putString(XmbOnlineConfigAgent.getLastUpdateTimeKey(appKey, timeKey),
                String.valueOf(System.currentTimeMillis()));
    }

    public static void reportBigData(String tag) {
        report("bigdata", tag);
    }

    public static void sendEvent(String eventId, String eventLabel) {
        report("event", StringUtils.join(":", eventId, eventLabel));
    }

    private static void report(final String type, final String data) {
        CrashApp.runOnIoPool(new Runnable() {
            @Override
            public void run() {
                try {
                    request("report", param(XMBSign.Cjs.app_key, CacheConfig.getString(XMBSign.Cjs.app_key.name()))
                            + "&" + param(XMBSign.Cjs.type, type) + "&" + param(XMBSign.Cjs.data, data));
                } catch (Exception e) {
                    Logger.e(TAG, StringUtils.getStackTrace(e));
                }
            }
        });
    }

    private static String param(XMBSign.Cjs name, String value) throws IOException {
        return name.name() + "=" + URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    /** GET when body is null, else a form POST; answers the response text. */
    private static String request(String path, String body) throws IOException {
        URLConnection conn = new URL(AdsManager.ConfigKey.readValue(AdsManager.ConfigKey.api_url) + path).openConnection();
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        try (InputStream in = conn.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
