/*
 * Checks how EventTracker writes events into preferences. Each event is stored under its name as a
 * label, "::", a timestamp in the shape of TIME, and then fields that depend on the event.
 */
package com.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    /**
     * Matches four-digit year, two-digit month and day, then two-digit hour, minute and second,
     * separated as in "yyyy-MM-dd HH:mm:ss".
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    @Test
    public void eventsLandInPrefsWithTheirFormats() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The manager is created before any tracking, and its instance is not used afterwards.
        AdsManager.getInstance(ctx);

        EventTracker.recordInstallDate();
        String today = DeviceInfo2.today();
        assertEquals(today, EventTracker.getInstallDate());
        assertTrue(PrefsHelper.getString(ctx, "install_date").matches("首次安装::" + TIME + ";o:" + today + ";"));

        // 3 × 86,400,000 ms is three days back, so the stored record ends with "Days:3".
        String installed = DeviceInfo2.formatDate(new Date(System.currentTimeMillis() - 3 * 86400000L), "yyyy-MM-dd");
        CacheConfig.put("install_date_key", installed);
        EventTracker.reportEvent(EventTracker.EventType.pay_success);
        assertTrue(PrefsHelper.getString(ctx, "pay_success").matches("支付成功::" + TIME + ";AZ:" + installed + ";Days:3"));

        // The extra argument 5 is written into the "o:" field.
        EventTracker.reportEvent(EventTracker.EventType.share_apk, 5);
        assertTrue(PrefsHelper.getString(ctx, "share_apk").matches("APP分享::" + TIME + ";o:5;"));
    }
}
