/*
 * Installs a handler for every thread's uncaught exceptions that starts DefaultCrashUI in a new
 * task, carrying the stack trace, LaunchUI as restart target and a Config, then kills the process.
 * The static getters read those extras back on the crash screen and fall back to defaults when a
 * key is missing. restartApplication and closeApplication finish that screen and end its process
 * the same way.
 */
package com.app.video;

import android.app.Activity;
import android.app.Application;
import android.app.ui.LaunchUI;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.normedex.crash.utils.DefaultCrashUI;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * Uncaught exceptions open DefaultCrashUI (with LaunchUI as restart target) and end the process.
 */
public class CrashHandler {
    /**
     * These keys pair the handler's writes with the getters below; a key changed on one side only
     * makes its getter return a default or null.
     */
    private static final String EXTRA_RESTART_CLASS = "crash_restart_class";
    private static final String EXTRA_CONFIG = "crash_config";
    private static final String EXTRA_SHOW_DETAILS = "crash_show_details";
    private static final String EXTRA_IMAGE = "crash_image";
    private static final String EXTRA_STACK_TRACE = "crash_stack_trace";

    /** Options handed on to the crash screen. */
    public static class Config implements Serializable {
    }

    public static void install(final Application app) {
        final Config config = new Config();
        // Replaces any default handler set earlier; the previous one is neither kept nor called.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter sw = new StringWriter();
                throwable.printStackTrace(new PrintWriter(sw));
                Intent intent = new Intent(app, DefaultCrashUI.class);
                intent.putExtra(EXTRA_STACK_TRACE, sw.toString());
                intent.putExtra(EXTRA_RESTART_CLASS, LaunchUI.class);
                intent.putExtra(EXTRA_CONFIG, config);
                // NEW_TASK is required because the start comes from the Application context;
                // CLEAR_TASK drops the crashed task's activities.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(intent);
                // The process dies right after the start request, so the crash screen can rely
                // only on what the intent carries.
                killCurrentProcess();
            }
        });
    }

    public static Class getRestartActivityClass(Intent intent) {
        return (Class) intent.getSerializableExtra(EXTRA_RESTART_CLASS);
    }

    public static Config getConfig(Intent intent) {
        return (Config) intent.getSerializableExtra(EXTRA_CONFIG);
    }

    /**
     * install() never writes this extra or the image one, so these return their defaults: true and
     * nc_crash_error_image.
     */
    public static boolean isShowErrorDetails(Intent intent) {
        return intent.getBooleanExtra(EXTRA_SHOW_DETAILS, true);
    }

    public static int getErrorDrawable(Intent intent) {
        return intent.getIntExtra(EXTRA_IMAGE, R.drawable.nc_crash_error_image);
    }

    public static String getAllErrorDetails(Context context, Intent intent) {
        return "Version: " + ChannelUtils.getVersionName(context) + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ")\n\n"
                + "Stack trace:\n" + intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    public static void restartApplication(Activity activity, Intent intent, Config config) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.finish();
        activity.startActivity(intent);
        killCurrentProcess();
    }

    public static void closeApplication(Activity activity, Config config) {
        activity.finish();
        killCurrentProcess();
    }

    private static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }
}
