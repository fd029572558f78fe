// Stand-in for blankj AndroidUtilCode's ToastUtils (served only in AndroidX builds, which this support-library app
// can't use): shows a real Toast through the application context.
package com.blankj.utilcode.util;

import android.widget.Toast;

import com.app.video.AppConfig;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(AppConfig.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(AppConfig.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
