/*
 * Static logger with one shared Config: info output needs logEnabled, debug output needs debug or
 * verbose, and every message goes through String.valueOf, so null prints as "null".
 */
package com.app.video;

import android.util.Log;

/**
 * Debug output goes to logcat only while the config's log switch is on; errors and warnings always do.
 */
public class Logger {
    /**
     * All flags start false, so until a setter turns one on only e, error and warn write anything.
     */
    private static final Config config = new Config();

    public static class Config {
        /**
         * Tag used by the one-argument log(msg).
         */
        private String key = "Logger";
        private boolean debug;
        private boolean verbose;
        private boolean logEnabled;

        public void setKey(String key) {
            this.key = key;
        }

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public void setVerbose(boolean verbose) {
            this.verbose = verbose;
        }

        public void setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
        }
    }

    public static Config getConfig() {
        return config;
    }

    public static void log(String msg) {
        log(config.key, msg);
    }

    public static void log(String tag, String msg) {
        if (config.logEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (config.debug || config.verbose) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
