/*
 * Drives the app's crash handling under Robolectric. An uncaught exception on the main thread must
 * start DefaultCrashUI. That screen must show the app version, reveal the exception message in a
 * details dialog, and on restart open LaunchUI while finishing itself.
 */
package com.normedex.crash.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ui.LaunchUI;
import android.content.Intent;
import android.widget.TextView;

import com.app.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DefaultCrashUITest {

    @Test
    public void mainThreadCrashShowsCrashScreenWithDetailsWhoseRestartOpensLauncher() {
        // Calling the installed default handler directly simulates a crash without throwing, so
        // the test thread lives on to check what was started.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // The crash screen is read from the application's shadow, since it is started from the
        // application context rather than from an activity.
        Intent crash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultCrashUI.class.getName(), crash.getComponent().getClassName());

        // Built from the captured intent, as the system would start it.
        DefaultCrashUI ui = Robolectric.buildActivity(DefaultCrashUI.class, crash).setup().get();
        assertTrue(((TextView) ui.findViewById(R.id.tv_appInfo)).getText().toString().endsWith("Version 1.0.0"));
        ui.findViewById(R.id.nc_crash_more_info_button).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("boom"));
        ui.findViewById(R.id.nc_crash_restart_button).performClick();
        assertEquals(LaunchUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ui.isFinishing());
    }
}
