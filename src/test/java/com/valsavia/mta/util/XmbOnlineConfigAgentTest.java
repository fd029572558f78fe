/*
 * Runs the online-config agent against a local ConfigServer on an OS-chosen port, whose address is
 * stored as the api_url preference. The first test waits for a successful fetch to stamp its
 * update time, then reads a parameter and sends a big-data report. The second stops the server to
 * force a failed fetch, and checks that the stored error time blocks a new request while its
 * window lasts. The server a test started is stopped in tearDown.
 */
package com.valsavia.mta.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.app.video.AdsManager;
import com.app.video.MtaHelper;
import com.app.video.PrefsHelper;
import com.valsavia.mta.server.ConfigServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class XmbOnlineConfigAgentTest {
    /**
     * Server properties are named "<KEY>.<param>", so they answer for this app key.
     */
    private static final String KEY = "video_demo";
    private final Context ctx = RuntimeEnvironment.getApplication();
    private ConfigServer server;

    private ConfigServer startServer() throws Exception {
        Properties configs = new Properties();
        configs.setProperty(KEY + ".notice_text", "hello");
        // Port 0 lets the OS pick a free port, and getUrl reports the real one.
        server = new ConfigServer(0, configs).start();
        PrefsHelper.put(ctx, "api_url", server.getUrl());
        return server;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms for at most 100 rounds (about five seconds) and returns quietly on
        // timeout, leaving the failure to the assertion that follows.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void updateFillsConfigParamsAndReportsReachTheServer() throws Exception {
        startServer();
        XmbOnlineConfigAgent.updateOnlineConfig();
        // The fetch runs in the background; a positive last-update time shows that it finished.
        waitUntil(() -> XmbOnlineConfigAgent.getLastUpdateTime(KEY, XmbOnlineConfigAgent.LAST_UPDATE_KEY) > 0);
        assertEquals("hello", XmbOnlineConfigAgent.getConfigParams("notice_text"));
        assertFalse(XmbOnlineConfigAgent.isExpire(KEY));

        // The Collect flag is shared with other tests, so it is switched on just for this report
        // and off again afterwards.
        AdsManager.AdPosition.Collect.enabled = true;
        MtaHelper.reportBigData(ctx, "tag1");
        waitUntil(() -> !server.reports.isEmpty());
        AdsManager.AdPosition.Collect.enabled = false;
        assertEquals("bigdata " + KEY + " tag1", server.reports.get(0));
    }

    @Test
    public void failedUpdateStoresErrorTimeAndNextWaitsOutItsWindow() throws Exception {
        // Started only to get a real address, then stopped at once, so the fetch to that address
        // fails.
        startServer().stop();
        XMBApi.updateOnlineConfig(null, KEY);
        assertTrue(XmbOnlineConfigAgent.getLastUpdateTime(KEY, XmbOnlineConfigAgent.LAST_UPDATE_ERROR_KEY) > 0);
        assertFalse(XmbOnlineConfigAgent.isExpire(KEY));

        // the server is back, but no request goes out inside the error window
        startServer();
        XmbOnlineConfigAgent.updateOnlineConfig(KEY);
        // There is nothing to wait for here; the fixed sleep gives a request time to land if one
        // were sent.
        Thread.sleep(300);
        assertNull(XmbOnlineConfigAgent.getConfigParams(KEY, "notice_text"));

        // an unknown app key is an error too
        XMBApi.updateOnlineConfig(null, "nobody");
        assertTrue(XmbOnlineConfigAgent.getLastUpdateTime("nobody", XmbOnlineConfigAgent.LAST_UPDATE_ERROR_KEY) > 0);
    }
}
