/*
 * Checks AppHelper.checkUpdate against update settings planted in the cachedValue fields of
 * AdsManager.ConfigKey constants. A versionCode of 1 counts as current and gives a toast with no
 * dialog. A higher one shows a dialog whose positive button opens the download address. With no
 * address anywhere, that button only closes the dialog, and update_url supplies the address when
 * the config carries none.
 */
package com.normedex.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.app.video.AdsManager;
import com.app.video.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoUpdateUtilTest {

    @After
    public void clear() {
        // The constants are shared across tests in the JVM, so without this reset a value planted
        // here would still be read by later tests.
        AdsManager.ConfigKey.update_config.cachedValue = null;
        AdsManager.ConfigKey.update_url.cachedValue = null;
    }

    @Test
    public void sameVersionSaysLatestAndNewerOneOffersTheDownload() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // versionCode 1 with versionName 1.0.0 is treated as the running version, so the check
        // ends with the "already latest" toast and no dialog.
        AdsManager.ConfigKey.update_config.cachedValue = "{\"versionCode\":1,\"versionName\":\"1.0.0\"}";
        AppHelper.checkUpdate(activity, true);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A higher versionCode with a url brings up the dialog, whose title is built from
        // versionName as "V1.1.0".
        AdsManager.ConfigKey.update_config.cachedValue =
                "{\"versionCode\":2,\"versionName\":\"1.1.0\",\"content\":\"更快的导出\",\"url\":\"https://example.com/app.apk\"}";
        AppHelper.checkUpdate(activity, true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 V1.1.0", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the click posted before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateWithoutAnyAddressOnlyClosesAndUpdateUrlIsTheFallback() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // No url in the config and no update_url, so the positive button must start nothing.
        AdsManager.ConfigKey.update_config.cachedValue = "{\"versionCode\":7,\"versionName\":\"3.1.4\"}";
        AppHelper.checkUpdate(activity, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same config, still without url, now downloads from update_url.
        AdsManager.ConfigKey.update_url.cachedValue = "https://example.com/latest.apk";
        AppHelper.checkUpdate(activity, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.com/latest.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
