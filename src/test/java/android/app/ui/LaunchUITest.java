/*
 * Robolectric checks of the launch flow. LaunchUI shows the version and, one second later on the
 * main looper, moves to AgreementUI. Agreeing opens MainActivity and fetches the online config,
 * and after that a new launch goes straight to MainActivity. Disagreeing finishes without starting
 * anything, and the next launch asks again. next takes the next started activity recorded for a
 * screen, removing it from the record, and gives its class name or null.
 */
package android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.video.AppHelper;
import com.app.video.MainActivity;
import com.app.video.MtaHelper;
import com.app.video.PrefsHelper;
import com.app.video.R;
import com.valsavia.mta.server.ConfigServer;
import com.valsavia.mta.util.XmbOnlineConfigAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class LaunchUITest {

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void freshStartShowsVersionThenAgreement() {
        LaunchUI launch = Robolectric.setupActivity(LaunchUI.class);
        assertEquals("V1.0.0", ((TextView) launch.findViewById(R.id.tvVersionInfo)).getText().toString());
        // Nothing starts before the main looper is advanced, so the move to the agreement screen
        // is delayed rather than immediate.
        assertNull(next(launch));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AgreementUI.class.getName(), next(launch));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void agreeFetchesOnlineConfigOpensMainAndNextStartGoesStraightThere() throws Exception {
        Properties configs = new Properties();
        // A served versionCode of 2, which the assertion below expects the app to treat as newer
        // than its own.
        configs.setProperty("video_demo.update_config", "{\"versionCode\":2,\"versionName\":\"1.1.0\"}");
        ConfigServer server = new ConfigServer(0, configs).start();
        PrefsHelper.put(RuntimeEnvironment.getApplication(), "api_url", server.getUrl());
        MtaHelper.InitState.setAllDone(false);
        AgreementUI agreement = Robolectric.setupActivity(AgreementUI.class);
        agreement.findViewById(R.id.btn_agree).performClick();
        assertEquals(MainActivity.class.getName(), next(agreement));
        // The fetch runs off the test thread; this waits up to 100 × 50 ms, five seconds in all,
        // for the success time to be stored.
        for (int i = 0; i < 100 && XmbOnlineConfigAgent.getLastUpdateTime("video_demo", XmbOnlineConfigAgent.LAST_UPDATE_KEY) == 0; i++) {
            Thread.sleep(50);
        }
        // The server is stopped before checkUpdate, so the dialog has to come from the stored
        // config rather than a fresh request.
        server.stop();
        AppHelper.checkUpdate(agreement, true);
        assertEquals("发现新版本 V1.1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        LaunchUI launch = Robolectric.setupActivity(LaunchUI.class);
        assertEquals(MainActivity.class.getName(), next(launch));
    }

    @Test
    public void disagreeLeavesTheApp() {
        AgreementUI agreement = Robolectric.setupActivity(AgreementUI.class);
        agreement.findViewById(R.id.btn_disagree).performClick();
        assertTrue(agreement.isFinishing());
        assertNull(next(agreement));

        // After disagreeing, a fresh launch still goes to the agreement screen, so refusing is not
        // stored as agreement.
        LaunchUI launch = Robolectric.setupActivity(LaunchUI.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AgreementUI.class.getName(), next(launch));
    }
}
