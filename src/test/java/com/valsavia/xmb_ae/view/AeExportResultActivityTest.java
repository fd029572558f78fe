/*
 * Tests the screen shown after export, opened with the video path as the "data" extra. With a real
 * MP4 from TestVideos, it checks the duration, size and path lines, the long-press copy to the
 * clipboard, sharing through a chooser, and deletion after confirming. A missing file, or one that
 * isn't a video, must close the screen with its own toast.
 */
package com.valsavia.xmb_ae.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.lansosdk.videoeditor.TestVideos;
import com.valsavia.xmb_ae.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AeExportResultActivityTest {

    private static AeExportResultActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AeExportResultActivity.class).putExtra("data", path);
        return Robolectric.buildActivity(AeExportResultActivity.class, intent).setup().get();
    }

    private static String text(AeExportResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVideoAndDeletesIt() throws Exception {
        // Ten frames at 25 fps last 0.4 s, the duration the first line must show.
        File video = TestVideos.makeMp4(new File(RuntimeEnvironment.getApplication().getFilesDir(), "out.mp4"));
        AeExportResultActivity activity = open(video.getPath());

        assertEquals("视频时长：0.4秒", text(activity, R.id.tv_video_info_1));
        // Size is bytes divided by 1024 with two decimals; 2048 bytes would read "2.00KB". The
        // expected text is built from the file's actual length.
        assertEquals(String.format("视频大小：%.2fKB", video.length() / 1024d), text(activity, R.id.tv_video_info_2));
        assertEquals("视频位置：" + video.getPath(), text(activity, R.id.tv_video_info_3));
        // A long press on the path line copies the bare path, without its label.
        activity.findViewById(R.id.tv_video_info_3).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(video.getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // shared through a chooser as a file URI
        activity.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent as EXTRA_INTENT, and the video travels in EXTRA_STREAM
        // as a file URI made by Uri.fromFile.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.tv_delete).performClick();
        // Delete asks first; only the dialog's positive button removes the file and closes the
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted before the file and the finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesOnAMissingOrUnreadableFile() throws Exception {
        File missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.mp4");
        // setup() has already run onCreate, so the screen must have called finish there for a path
        // that doesn't exist.
        assertTrue(open(missing.getPath()).isFinishing());
        assertEquals("导出失败", ShadowToast.getTextOfLatestToast());

        File junk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "junk.mp4");
        // Text bytes under an .mp4 name: the file exists but is no readable video, which must give
        // a different toast from the missing case.
        Files.write(junk.toPath(), "not a video".getBytes());
        assertTrue(open(junk.getPath()).isFinishing());
        assertEquals("抱歉,暂时不支持当前视频格式", ShadowToast.getTextOfLatestToast());
    }
}
