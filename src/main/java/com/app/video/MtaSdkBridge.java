/*
 * Static wrappers around the analytics SDK: initLibraries pre-initializes it with the um_key value
 * and the app's channel, initSdk completes init and marks the Um and QQ init states done, and the
 * remaining methods forward lifecycle, page, error and event calls.
 */
package com.app.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * The analytics SDK calls MtaHelper makes, in one place.
 */
public class MtaSdkBridge {

    public static void initLibraries(Application application) {
        // Reads the cached um_key as it stands when this runs; whatever it holds, null included,
        // is passed on unchanged.
        UMConfigure.preInit(application, AdsManager.ConfigKey.um_key.cachedValue, ChannelUtils.getChannel(application));
    }

    public static void initSdk(Context context) {
        UMConfigure.init(context, AdsManager.ConfigKey.um_key.cachedValue, ChannelUtils.getChannel(context),
                UMConfigure.DEVICE_TYPE_PHONE, null);
        // Both flags are set as soon as init() returns, without waiting for any result from the
        // SDK.
        MtaHelper.InitState.Um.done = true;
        MtaHelper.InitState.QQ.done = true;
    }

    public static void resume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void pause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void startPage(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void endPage(String page) {
        MobclickAgent.onPageEnd(page);
    }

    public static void reportBigData(Context context, String tag) {
        MobclickAgent.reportError(context, tag);
    }

    public static void reportEvent(Context context, String eventId, String eventLabel) {
        MobclickAgent.onEvent(context, eventId, eventLabel);
    }

    public static void exit(Context context) {
        MobclickAgent.onKillProcess(context);
    }
}
