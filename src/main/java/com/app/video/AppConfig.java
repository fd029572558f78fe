package com.app.video;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for code that has no Context of its own.
 */
public class AppConfig {
    private static Application application;

    public static void initLibraries(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
