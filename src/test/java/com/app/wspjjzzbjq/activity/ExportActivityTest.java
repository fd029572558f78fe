/*
 * Starts ExportActivity with a cut-duration bean for "/sdcard/a.mp4", ending at 2000. It waits for
 * the status text to report failure, then checks that no further screen was started and that the
 * activity stays open.
 */
package com.app.wspjjzzbjq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.vedit.bean.ExportParameterBean;
import com.app.video.R;
import com.lansosdk.videoeditor.MediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExportActivityTest {

    @Test
    public void exportReportsTheUnlicensedSdkRefusal() throws Exception {
        ExportParameterBean bean = new ExportParameterBean();
        bean.setTitle(R.string.title_cut_duration);
        bean.setMediaInfo(new MediaInfo("/sdcard/a.mp4"));
        bean.setTimeEnd(2000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportActivity.class)
                .putExtra("exportParameterBean", bean);
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class, intent).setup().get();

        TextView status = activity.findViewById(R.id.tv_export_status);
        // Polls up to 300 times with 10 ms sleeps, about 3 seconds in all, and idles the main
        // looper each round so results posted to it from elsewhere get applied.
        for (int i = 0; i < 300 && !status.getText().toString().startsWith("导出失败"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("导出失败，请稍后重试", status.getText().toString());
        // no result screen, and the screen stays to tell the user
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
