/*
 * Application subclass that runs a fixed startup sequence: string decoding, the VM policy,
 * AppConfig, the crash-report key, CrashHandler and MtaSdkBridge. It keeps the application context
 * and an executor holder in static fields for app-wide use. initLibraries can also be called
 * directly with another Application. The runOn helpers create the executor holder themselves if
 * startup has not run yet.
 */
package com.normedex.crash.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import com.app.video.AdsManager;
import com.app.video.AppConfig;
import com.app.video.StringUtils;
import com.app.video.Logger;
import com.app.video.AppExecutors;
import com.app.video.AppHelper;
import com.app.video.StringDecoder;
import com.app.video.MtaSdkBridge;
import com.app.video.CrashHandler;

@SuppressLint("StaticFieldLeak")
public class CrashApp extends Application {
    public static Context appContext;
    private static final String TAG = CrashApp.class.getSimpleName();
    private static AppExecutors executors;

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries(this);
    }

    public static void initLibraries(Application application) {

        // The context is stored before the other steps so that StringDecoder.init receives it.
        appContext = application;

        StringDecoder.init(appContext);

        relaxStrictMode();

        AppConfig.initLibraries(application);

        initAppId(application);

        CrashHandler.install(application);

        executors = new AppExecutors();

        MtaSdkBridge.initLibraries(application);

    }

    public static void initAppId(Context context) {

        // The key is taken from the xmb_app_id cached value, then the app_id cached value, then
        // TAG; if both cached values are empty, the key is "CrashApp".
        String appId = StringUtils.firstNonEmpty(AdsManager.ConfigKey.xmb_app_id.cachedValue,
                AdsManager.ConfigKey.app_id.cachedValue);

        String key = StringUtils.firstNonEmpty(appId, TAG);

        initWithKey(context, key);
    }

    public static void initWithKey(Context context, String key) {
        initCrashReport(key, AppHelper.isDebugMode(context));
    }

    /**
     * A single debug flag switches debug, verbose and logging on or off together.
     */
    public static void initCrashReport(String key, boolean debug) {
        Logger.Config crashConfig = Logger.getConfig();
        crashConfig.setKey(key);
        crashConfig.setDebug(debug);
        crashConfig.setVerbose(debug);
        crashConfig.setLogEnabled(debug);
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void relaxStrictMode() {
        // Installs a VM policy from a fresh builder; any exception is printed and swallowed so
        // startup continues.
        try {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each runOn helper submits the task to the pool, IO or background executor of the shared
     * holder.
     */
    public static void runOnPool(Runnable task) {
        if (executors == null) {
            executors = new AppExecutors();
        }
        executors.poolExecutor().execute(task);
    }

    public static void runOnIoPool(Runnable task) {
        if (executors == null) {
            executors = new AppExecutors();
        }
        executors.ioExecutor().execute(task);
    }

    public static void runOnBackground(Runnable task) {
        if (executors == null) {
            executors = new AppExecutors();
        }
        executors.backgroundExecutor().execute(task);
    }
}
