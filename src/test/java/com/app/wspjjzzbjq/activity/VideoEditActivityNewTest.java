/*
 * Exercises VideoEditActivityNew together with the screens around it. Tool buttons on
 * MainActivity, and PickVideoActivity.start, produce the VideoEditParameterBean the editor
 * receives under "data". The editor is opened on a real mp4 made in a temporary folder, and
 * pickers answer through results chosen by request code. An export either refuses with a toast and
 * keeps the screen, shows a VIP dialog, or finishes the editor and starts ExportActivity with an
 * ExportParameterBean. The helpers pop started intents off the application's queue, so each test
 * must read them in the order they were started.
 */
package com.app.wspjjzzbjq.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.file.util.bean.Music;
import com.app.vedit.bean.ExportParameterBean;
import com.app.vedit.bean.VideoEditParameterBean;
import com.app.video.MainActivity;
import com.app.video.R;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.lansosdk.videoeditor.TestVideos;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityNewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantStorage() {
        // Each test starts with the storage permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fails if the next started intent is not for the editor; if nothing was started, the intent
     * is null and the test throws NullPointerException.
     */
    private VideoEditParameterBean nextEditorBean() {
        Intent intent = nextStarted();
        assertEquals(VideoEditActivityNew.class.getName(), intent.getComponent().getClassName());
        return (VideoEditParameterBean) intent.getSerializableExtra("data");
    }

    /** the picker the editor started, taken off the application's list too */
    private ShadowActivity.IntentForResult nextPick(Activity editor) {
        // The picker's start is also recorded on the application's list; it is dropped there so
        // later nextStarted calls do not see it.
        nextStarted();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** what the tool of this title hands the editor, given a video */
    private VideoEditParameterBean tool(int title, String video) {
        // The host is built but not set up. The title alone decides which bean comes back, and
        // passing a null video leaves the editor to ask for one.
        PickVideoActivity.start(Robolectric.buildActivity(PickVideoActivity.class).get(), app.getString(title));
        VideoEditParameterBean bean = nextEditorBean();
        bean.setVideoPath(video);
        return bean;
    }

    private VideoEditActivityNew open(VideoEditParameterBean bean) {
        Intent intent = new Intent(app, VideoEditActivityNew.class).putExtra("data", bean);
        // Idles so work the editor posts during setup has run before the test reads the screen.
        VideoEditActivityNew activity = Robolectric.buildActivity(VideoEditActivityNew.class, intent).setup().get();
        idle();
        return activity;
    }

    private String mp4() throws Exception {
        // Writes a test mp4 into a fresh temporary file and returns its path.
        return TestVideos.makeMp4(tmp.newFile()).getPath();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void export(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.titleLayout)).getChildAt(1).performClick();
        idle();
    }

    private static Intent picked(String... paths) {
        ArrayList<Media> media = new ArrayList<>();
        for (String path : paths) {
            // The display name is everything after the last '/', e.g. "/sdcard/a.mp4" gives
            // "a.mp4".
            media.add(new Media(path, path.substring(path.lastIndexOf('/') + 1)));
        }
        return new Intent().putParcelableArrayListExtra("select_result", media);
    }

    /**
     * A refusal means the given toast, an open screen and no started activity.
     */
    private void assertRefusedWith(Activity activity, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
    }

    /**
     * A successful export finishes the editor and starts ExportActivity with the options chosen.
     */
    private ExportParameterBean exported(Activity editor) {
        Intent intent = nextStarted();
        assertEquals(ExportActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(editor.isFinishing());
        return (ExportParameterBean) intent.getSerializableExtra("exportParameterBean");
    }

    @Test
    public void everyToolEntryOpensTheEditorWithItsPanel() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        List<VideoEditParameterBean> beans = new ArrayList<>();
        // Four tools on the first tab, then ten on tab 1: 14 beans in all.
        for (int id : new int[]{R.id.btn_blurWatermark, R.id.btn_cutWatermark, R.id.btn_addWatermark, R.id.btn_speed}) {
            main.findViewById(id).performClick();
            idle();
            beans.add(nextEditorBean());
        }
        main.switchTab(1);
        idle();
        for (int id : new int[]{R.id.btn_cutDuration, R.id.btn_addBGM, R.id.btn_compress, R.id.btn_hFlip, R.id.btn_vFlip,
                R.id.btn_scale, R.id.btn_extractBGM, R.id.btn_merge, R.id.btn_rotate, R.id.btn_reverse}) {
            main.findViewById(id).performClick();
            idle();
            beans.add(nextEditorBean());
        }

        // type -> its panel; the other types hide the function area
        Map<Integer, Integer> panels = Map.of(21, R.id.dragView, 22, R.id.dragView, 23, R.id.ll_v_cut,
                24, R.id.ll_v_add_aduio, 25, R.id.ll_v_compress, 28, R.id.ll_v_fbl, 29, R.id.ll_v_add_logo,
                30, R.id.ll_v_change_speed, 33, R.id.ll_v_rotate);
        String video = mp4();
        Set<Integer> types = new HashSet<>();
        for (VideoEditParameterBean bean : beans) {
            types.add(bean.getType());
            bean.setVideoPath(video);
            VideoEditActivityNew editor = open(bean);
            TextView title = (TextView) ((ViewGroup) editor.findViewById(R.id.titleLayout)).getChildAt(0);
            assertEquals(app.getString(bean.getTitle()), title.getText().toString());
            Integer panel = panels.get(bean.getType());
            assertEquals(panel != null && panel != R.id.dragView, shown(editor, R.id.fl_function));
            if (panel != null) {
                assertTrue(shown(editor, panel));
            }
            String tip = ((TextView) editor.findViewById(R.id.tv_tip)).getText().toString();
            // The tip shows the VIP hint exactly when the bean is marked as a VIP function.
            assertEquals(bean.isVIPFunction(), tip.equals(app.getString(R.string.vip_hint)));
        }
        // Each of the 14 buttons opens a different tool type.
        assertEquals(14, types.size());
        // the unlicensed SDK refuses the preview, which the screen reports with its own toast
        assertEquals("视频合成预览失败,请查看打印信息.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedVideoComesBackIntoTheEditorAndPickedVideosToMerge() {
        VideoEditActivityNew editor = open(tool(R.string.title_compress, null));
        ShadowActivity.IntentForResult pick = nextPick(editor);
        assertEquals(200, pick.requestCode);
        assertEquals(PickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(102, pick.intent.getIntExtra("select_mode", 0));
        assertEquals(1, pick.intent.getIntExtra("max_select_count", 0));
        // The editor takes this result code from the picker, not RESULT_OK.
        shadowOf(editor).receiveResult(pick.intent, 19901026, picked("/sdcard/a.mp4"));
        // With a single video picked, the editor finishes and reopens itself on that path, keeping
        // type 25.
        assertTrue(editor.isFinishing());
        VideoEditParameterBean back = nextEditorBean();
        assertEquals("/sdcard/a.mp4", back.getVideoPath());
        assertEquals(25, back.getType());

        editor = open(tool(R.string.title_merge, null));
        pick = nextPick(editor);
        // Merge allows up to 8 picks; the two picked go straight to export as the videos array, in
        // order.
        assertEquals(8, pick.intent.getIntExtra("max_select_count", 0));
        shadowOf(editor).receiveResult(pick.intent, 19901026, picked("/sdcard/a.mp4", "/sdcard/b.mp4"));
        assertArrayEquals(new String[]{"/sdcard/a.mp4", "/sdcard/b.mp4"}, exported(editor).getVideos());
    }

    @Test
    public void eachExportCheckShowsItsToastAndKeepsTheScreen() throws Exception {
        String video = mp4();
        VideoEditActivityNew editor = open(tool(R.string.title_add_bgm, video));
        export(editor);
        // Add-BGM with no audio chosen is refused.
        assertRefusedWith(editor, "请先选择音频文件！");

        editor = open(tool(R.string.title_scale, video));
        EditText width = editor.findViewById(R.id.et_scale_width);
        // The width field starts filled with "64"; an empty value and the non-numeric "6x4" are
        // refused with different toasts.
        assertEquals("64", width.getText().toString());
        width.setText("");
        export(editor);
        assertRefusedWith(editor, "请先输入要导出视频的宽度和高度！");
        width.setText("6x4");
        export(editor);
        assertRefusedWith(editor, "请先输入正确的宽度和高度！");

        // the checks behind the VIP gate (the pay switch is on: VIP tools go to the purchase)
        VideoEditParameterBean logo = tool(R.string.title_add_watermark, video);
        // Clearing the VIP flag makes the export run its own checks instead of the purchase
        // dialog.
        logo.setVIPFunction(false);
        editor = open(logo);
        export(editor);
        assertRefusedWith(editor, "请先选择水印图片！");

        // the area box comes with the SDK's loaded video, which the unlicensed SDK refuses
        VideoEditParameterBean blur = tool(R.string.title_blur_watermark, video);
        blur.setVIPFunction(false);
        editor = open(blur);
        export(editor);
        assertRefusedWith(editor, "裁剪信息获取出错！");
    }

    @Test
    public void aValidExportHandsTheChosenOptionsToExport() throws Exception {
        String video = mp4();
        VideoEditActivityNew editor = open(tool(R.string.title_add_bgm, video));
        // The audio pick uses code 909 with RESULT_OK and a Music extra, whose name is then shown
        // in tv_pick_audio.
        editor.findViewById(R.id.btn_pick_audio).performClick();
        ShadowActivity.IntentForResult pick = nextPick(editor);
        assertEquals(909, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("audio", new Music("bgm.mp3", "/sdcard/bgm.mp3")));
        assertEquals("bgm.mp3", ((TextView) editor.findViewById(R.id.tv_pick_audio)).getText().toString());
        export(editor);
        ExportParameterBean out = exported(editor);
        assertEquals("/sdcard/bgm.mp3", out.getAudioSrc());
        assertEquals(R.string.title_add_bgm, out.getTitle());
        assertEquals(video, out.getMediaInfo().filePath);

        VideoEditParameterBean logo = tool(R.string.title_add_watermark, video);
        logo.setVIPFunction(false);
        editor = open(logo);
        editor.findViewById(R.id.btn_pick_img).performClick();
        pick = nextPick(editor);
        // The image pick uses code 300 with select_mode 100 and the picker's own result code; once
        // an image is picked, dragView is shown.
        assertEquals(300, pick.requestCode);
        assertEquals(100, pick.intent.getIntExtra("select_mode", 0));
        shadowOf(editor).receiveResult(pick.intent, 19901026, picked("/sdcard/logo.png"));
        assertEquals("logo.png", ((TextView) editor.findViewById(R.id.tv_pick_img)).getText().toString());
        assertTrue(shown(editor, R.id.dragView));
        export(editor);
        assertEquals("/sdcard/logo.png", exported(editor).getLogoImgPath());
    }

    @Test
    public void aVipToolGoesToTheVipPurchaseInsteadOfExporting() throws Exception {
        String video = mp4();
        VideoEditActivityNew editor = open(tool(R.string.title_speed, video));
        // Speed is a VIP tool: export opens a dialog, starts nothing and keeps the screen.
        export(editor);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertFalse(editor.isFinishing());
        assertNull(nextStarted());

        editor = open(tool(R.string.title_rotate, video));
        ((RadioGroup) editor.findViewById(R.id.rg_rotate)).check(R.id.rb_rotate_270);
        export(editor);
        assertEquals(2, exported(editor).getRotate());
    }
}
