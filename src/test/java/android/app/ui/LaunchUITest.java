package android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.video.MainActivity;
import com.app.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
        assertNull(next(launch));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AgreementUI.class.getName(), next(launch));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void agreeOpensMainAndNextStartGoesStraightThere() {
        AgreementUI agreement = Robolectric.setupActivity(AgreementUI.class);
        agreement.findViewById(R.id.btn_agree).performClick();
        assertEquals(MainActivity.class.getName(), next(agreement));

        LaunchUI launch = Robolectric.setupActivity(LaunchUI.class);
        assertEquals(MainActivity.class.getName(), next(launch));
    }

    @Test
    public void disagreeLeavesTheApp() {
        AgreementUI agreement = Robolectric.setupActivity(AgreementUI.class);
        agreement.findViewById(R.id.btn_disagree).performClick();
        assertTrue(agreement.isFinishing());
        assertNull(next(agreement));

        LaunchUI launch = Robolectric.setupActivity(LaunchUI.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AgreementUI.class.getName(), next(launch));
    }
}
