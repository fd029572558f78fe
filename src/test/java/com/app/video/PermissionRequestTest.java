/*
 * Checks PermissionHelper.requestPermission. Permissions already held call onGranted at once and
 * start no activity. Missing ones start PermissionActivity for result with code 1025; that screen
 * asks the system for the same permissions, finishes on the answer, and returns the granted names
 * under "granted". The counter granted goes up only when every answer is a grant.
 */
package com.app.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private Activity activity;
    /**
     * JUnit makes a new instance for each test method, so this count starts at 0 in every test.
     */
    private int granted;
    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onGranted() {
            granted++;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
    }

    /** Starts the request and answers the system dialog with the given results. */
    private PermissionActivity askAndAnswer(int... results) {
        // setUp grants nothing, so both WRITE and READ are missing and must be asked for.
        PermissionHelper.requestPermission(callback, activity, WRITE, READ);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1025, asked.requestCode);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, asked.intent).setup().get();
        // The screen asks the system for the same permissions, in the same order.
        assertArrayEquals(new String[]{WRITE, READ}, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // The results line up by position: results[0] answers WRITE and results[1] answers READ.
        screen.onRequestPermissionsResult(1025, new String[]{WRITE, READ}, results);
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void heldPermissionsAnswerAtOnce() {
        shadowOf(activity.getApplication()).grantPermissions(WRITE);
        PermissionHelper.requestPermission(callback, activity, WRITE);
        assertEquals(1, granted);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingPermissionsAreAskedAndOnlyAFullGrantRunsTheCallback() {
        // WRITE granted and READ denied: the callback does not run, and the result lists only
        // WRITE.
        PermissionActivity refused = askAndAnswer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(0, granted);
        assertEquals(Arrays.asList(WRITE),
                shadowOf(refused).getResultIntent().getStringArrayListExtra("granted"));

        // Both are granted, so the callback runs once.
        askAndAnswer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, granted);
    }
}
