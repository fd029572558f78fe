/*
 * Drives VideoEditActivity under Robolectric by giving it a VideoEditParameterBean in the
 * "editParameterBean" extra, then pressing its views, feeding its result callbacks and calling its
 * surface listener. Each test checks what the activity exposes: the latest toast, the next
 * activity the application was asked to start, the extras on that intent, and whether the activity
 * is finishing. The helpers are used in a fixed order. bean builds the input, open runs the full
 * lifecycle, clickExport presses the export control, and nextStarted takes the next recorded start
 * from the application's queue.
 */
package com.app.wspjjzzbjq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.file.util.bean.Music;
import com.app.vedit.bean.ExportParameterBean;
import com.app.vedit.bean.VideoEditParameterBean;
import com.app.video.R;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.lansosdk.videoeditor.TestVideos;
import com.lansosdk.videoeditor.TextureRenderView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    /**
     * TemporaryFolder gives each test a fresh directory for the generated MP4 and junk files, and
     * removes it after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds the smallest bean the activity accepts: a title resource and a video path. The last
     * test shows that a null path makes the activity open the picker.
     */
    private VideoEditParameterBean bean(String videoPath) {
        VideoEditParameterBean bean = new VideoEditParameterBean();
        bean.setTitle(R.string.app_name);
        bean.setVideoPath(videoPath);
        return bean;
    }

    private VideoEditActivity open(VideoEditParameterBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("editParameterBean", bean);
        // setup() takes the activity through create, start and resume, so the views are inflated
        // and start values such as the scale fields are filled before any test reads them.
        return Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
    }

    /**
     * The export control is found by position as the third child of the title bar, so reordering
     * that bar's children changes which view this clicks.
     */
    private static void clickExport(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2).performClick();
    }

    /**
     * getNextStartedActivity removes and returns the oldest recorded start, or null when none is
     * queued. A null here shows that nothing was started since the last call.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void exportChecksEachShowTheirToastThenHandOffToExport() throws Exception {
        // The scale fields below are expected to read 64 and 48, which is the size of the clip
        // that TestVideos.makeMp4 writes.
        String video = TestVideos.makeMp4(tmp.newFile("v.mp4")).getPath();
        VideoEditParameterBean bean = bean(video);
        bean.setOpenPickAudio(true);
        bean.setOpenScale(true);
        VideoEditActivity activity = open(bean);
        EditText width = activity.findViewById(R.id.et_scale_width);
        EditText height = activity.findViewById(R.id.et_scale_height);
        // the scale fields start from the video's own size
        assertEquals("64", width.getText().toString());
        assertEquals("48", height.getText().toString());

        // Audio picking is enabled and nothing has been picked yet, so the first export press
        // stops at the audio check.
        clickExport(activity);
        assertEquals("请先选择音频文件！", ShadowToast.getTextOfLatestToast());

        // A picked track arrives as request code 909 with RESULT_OK and a Music extra under
        // "audio". The label then shows the track's name, and the export later carries its path.
        activity.onActivityResult(909, Activity.RESULT_OK, new Intent().putExtra("audio", new Music("m.mp3", "/sdcard/m.mp3")));
        assertEquals("m.mp3", ((TextView) activity.findViewById(R.id.tv_pick_audio)).getText().toString());
        // An empty width fails the missing-size check. "3x2" passes that check but fails the
        // number check. Neither press finishes the screen or starts anything.
        width.setText("");
        clickExport(activity);
        assertEquals("请先输入要导出视频的宽度和高度！", ShadowToast.getTextOfLatestToast());
        width.setText("3x2");
        clickExport(activity);
        assertEquals("请先输入正确的宽度和高度！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());

        // With a valid 32x24, export starts ExportActivity and finishes this one. Its
        // ExportParameterBean carries the scale, the audio path, the source path inside its media
        // info, and a compress rate of 0.5.
        width.setText("32");
        height.setText("24");
        clickExport(activity);
        Intent export = nextStarted();
        assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());
        ExportParameterBean out = (ExportParameterBean) export.getSerializableExtra("exportParameterBean");
        assertEquals(32, out.getScaleWidth());
        assertEquals(24, out.getScaleHeight());
        assertEquals("/sdcard/m.mp3", out.getAudioSrc());
        assertEquals(video, out.getMediaInfo().filePath);
        assertEquals(0.5f, out.getCompressRate(), 0f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipFunctionTakesTheVipPathInsteadOfExport() {
        // The path points at no real file, so this test does not depend on the video opening.
        VideoEditParameterBean bean = bean("/sdcard/none.mp4");
        bean.setVIPFunction(true);
        VideoEditActivity activity = open(bean);

        // The press opens an alert dialog, read back through ShadowAlertDialog, and neither starts
        // an activity nor finishes this one.
        clickExport(activity);
        // no rate prompt, no VIP dialog switch: straight to the (unpaid) purchase screen
        assertEquals("升级为VIP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(nextStarted());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void readableVideoPlaysAndUnreadableOneIsRefused() throws Exception {
        String video = TestVideos.makeMp4(tmp.newFile("v.mp4")).getPath();
        // The media player is told that this path lasts 3000 ms. The end-time label then shows
        // that length as 00:03.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        VideoEditActivity activity = open(bean(video));
        TextureRenderView surface = activity.findViewById(R.id.surface);
        // The test calls the view's surface listener directly to start playback. Once playing, the
        // play button shows its pause label.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        assertEquals("暂停", ((TextView) activity.findViewById(R.id.btn_play)).getText().toString());
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_time_end)).getText().toString());

        // An empty file with an .mp4 name cannot be read, so the same surface call ends in the
        // cannot-open toast instead of playback.
        String junk = tmp.newFile("junk.mp4").getPath();
        activity = open(bean(junk));
        surface = activity.findViewById(R.id.surface);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        assertEquals("该视频无法打开，请重新选择！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutVideoThePickerOpensAndThePickedVideoComesBack() throws Exception {
        // Write-storage permission is granted before the activity opens with a null path. Under
        // that setup, opening starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoEditActivity activity = open(bean(null));
        // The picker start is read twice: from the activity's for-result record to check request
        // code 200, and from the application's queue to check the target class and select_mode
        // 102.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        Intent picker = nextStarted();
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(102, picker.getIntExtra("select_mode", 0));

        String video = TestVideos.makeMp4(tmp.newFile("v.mp4")).getPath();
        ArrayList<Media> picked = new ArrayList<>();
        picked.add(new Media(video, "v.mp4"));
        // The picker answers with request code 200, result code 19901026 and the chosen media
        // under "select_result". The activity then finishes and starts a fresh VideoEditActivity
        // whose bean holds the picked path.
        activity.onActivityResult(200, 19901026, new Intent().putParcelableArrayListExtra("select_result", picked));

        assertTrue(activity.isFinishing());
        Intent reopened = nextStarted();
        assertEquals(VideoEditActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(video, ((VideoEditParameterBean) reopened.getSerializableExtra("editParameterBean")).getVideoPath());
    }
}
