/*
 * Compares the versionCode in the update config with the installed app's versionCode. When the
 * config is newer, it shows a dialog whose positive button opens the update address in another
 * app. Otherwise it shows the update_latest message, but only when showLatest is set.
 */
package com.normedex.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.android.OpenMtaSDK.R;
import com.app.video.AdsManager;
import com.app.video.AppHelper;
import com.app.video.MtaHelper;
import com.app.video.StringUtils;

import org.json.JSONObject;

/**
 * Update check against update_config, from the online config first, else the app's config:
 * {"versionCode":2,"versionName":"1.1.0","content":"...","url":"..."}; without "url", update_url is used;
 * with neither, 立即更新 only closes the dialog.
 */
public class AutoUpdateUtil {

    public static void checkUpdate(final Activity activity, boolean showLatest) {
        // These defaults decide the failure cases. If parsing throws, info stays null and nothing
        // is shown. If the JSON parses but the package lookup throws, current stays 0, so any
        // positive versionCode still shows the dialog.
        JSONObject info = null;
        int current = 0;
        try {
            info = new JSONObject(StringUtils.firstNonEmpty(MtaHelper.getConfig(activity, AdsManager.ConfigKey.update_config.getKey()),
                    AdsManager.ConfigKey.update_config.cachedValue));
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // no or unreadable update info: nothing newer
        }
        // Example: a config versionCode of 2 with 1 installed shows the dialog. A config
        // versionCode of 2 with 2 installed returns here. So does a config without versionCode,
        // because optInt then gives 0.
        if (info == null || info.optInt("versionCode") <= current) {
            if (showLatest) {
                AppHelper.showText(activity, activity.getString(R.string.update_latest));
            }
            return;
        }
        // Declared final so the click listener can capture it; the config's own url takes priority
        // over the cached update_url.
        final String url = StringUtils.firstNonEmpty(info.optString("url"), AdsManager.ConfigKey.update_url.cachedValue);
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 V" + info.optString("versionName"))
                .setMessage(info.optString("content"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (url != null) {
                            AppHelper.startIntentInActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
