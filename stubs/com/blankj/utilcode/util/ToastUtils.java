// Stand-in for blankj AndroidUtilCode's ToastUtils (not served): shows a real Toast through the application context.
package com.blankj.utilcode.util;

import android.widget.Toast;

import com.app.video.AppConfig;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void 駶籞扠踳爢倃黵鸣麏橗蛄簺(CharSequence text) {
        Toast.makeText(AppConfig.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void 蕛歮暩釥趝鎍羌餺侼覞轢狳撐毎(CharSequence text) {
        駶籞扠踳爢倃黵鸣麏橗蛄簺(text);
    }
}
