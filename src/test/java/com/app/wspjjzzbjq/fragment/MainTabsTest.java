/*
 * Exercises the four tabs of MainActivity under Robolectric. It covers the home and tools entries
 * that open the editor, the works tab that needs storage permission and lists exported videos, and
 * the items on the about tab. tab calls switchTab, drains the main looper, then returns the
 * attached fragment of the wanted class. click likewise idles after each click so that posted work
 * has run before the assertions, and next pops the application's next started activity. video
 * writes a small file with a chosen modified time, and laidOut gives a RecyclerView a fixed
 * 480x800 layout so that its view holders exist.
 */
package com.app.wspjjzzbjq.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ui.WebHtmlUI;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.vedit.bean.VideoEditParameterBean;
import com.app.video.AdsManager;
import com.app.video.CacheConfig;
import com.app.video.ChannelUtils;
import com.app.video.MainActivity;
import com.app.video.PermissionActivity;
import com.app.video.R;
import com.app.video.StoragePath;
import com.app.wspjjzzbjq.activity.SuperLocalVideoActivity;
import com.app.wspjjzzbjq.activity.VideoEditActivityNew;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.valsavia.xmb_ae.view.AeExportResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Every helper uses this one application, so permissions granted and starts recorded apply to
     * all activities built within the same test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks already queued on the main looper, so fragment transactions from switchTab
     * and work posted by clicks have finished before the test checks state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Grants the permissions MyVideoFragment declares, so the works tab shows its content instead
     * of its failure view.
     */
    private void grantStorage() {
        shadowOf(app).grantPermissions(MyVideoFragment.PERMISSIONS);
    }

    /**
     * If no fragment of the wanted type is attached after the switch, throws an AssertionError
     * naming the class instead of returning null.
     */
    private static <T extends Fragment> T tab(MainActivity activity, int index, Class<T> type) {
        activity.switchTab(index);
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getName());
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks an entry and checks that it started VideoEditActivityNew with a bean under "data"
     * whose title is the given string resource id. The call to next consumes that start.
     */
    private void assertOpensEditor(View entry, int title) {
        click(entry);
        Intent intent = next();
        assertEquals(VideoEditActivityNew.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, ((VideoEditParameterBean) intent.getSerializableExtra("data")).getTitle());
    }

    /** A file with an MP4 header, dated at. */
    private static File video(File dir, String name, long at) throws Exception {
        // mkdirs lets callers pass nested directories that do not exist yet.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
        // The modified time is set after the bytes are written so that the write does not
        // overwrite it. The works test relies on 1000 and 9000 to decide which file is newer.
        file.setLastModified(at);
        return file;
    }

    /**
     * Without a measure and layout pass the RecyclerView binds no view holders, and
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void homeEntriesOpenTheEditorWithTheirLabel() {
        grantStorage();
        // Index 0 is the home tab.
        View root = tab(main(), 0, IndexFragment.class).getView();
        // the pay switch is on: VIP tools wear their badge
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_album_vip_img_1).getVisibility());
        assertOpensEditor(root.findViewById(R.id.btn_speed), R.string.title_speed);
        assertOpensEditor(root.findViewById(R.id.btn_blurWatermark), R.string.title_blur_watermark);
    }

    @Test
    public void toolsEntriesMyVideoAndLocalVideo() throws Exception {
        grantStorage();
        MainActivity activity = main();
        // Index 1 is the tools tab.
        View root = tab(activity, 1, ToolsFragment.class).getView();
        assertOpensEditor(root.findViewById(R.id.btn_reverse), R.string.title_reverse);

        // 我的作品 selects the works tab through the bar
        click(root.findViewById(R.id.btn_my_video));
        assertEquals(2, ((BottomNavigationBar) activity.findViewById(R.id.bottom_navigation_bar)).getCurrentSelectedPosition());

        // The local-video entry starts SuperLocalVideoActivity with title and tip extras. Built
        // before any cache file exists, that screen shows its empty view.
        click(root.findViewById(R.id.btn_local_video));
        Intent local = next();
        assertEquals("抖音视频", local.getStringExtra("title"));
        SuperLocalVideoActivity none = Robolectric.buildActivity(SuperLocalVideoActivity.class, local).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_empty).getVisibility());

        // One video-headed file and a "notes" file are placed in the cache directory this screen
        // scans. Only one item is expected, so the notes file is not listed.
        File cached = video(new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.ss.android.ugc.aweme/cache/cachev2/ab"), "0f3c9", 5000);
        new File(cached.getParentFile(), "notes").createNewFile();
        // A second activity is built from the same intent so the scan runs again now that the file
        // exists.
        SuperLocalVideoActivity screen = Robolectric.buildActivity(SuperLocalVideoActivity.class, local).setup().get();
        assertEquals("抖音视频", screen.getTitle().toString());
        assertEquals(local.getStringExtra("tip"), ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_empty).getVisibility());
        RecyclerView rv = laidOut(screen.findViewById(R.id.rv));
        assertEquals(1, rv.getAdapter().getItemCount());
        // Tapping the one item starts AeExportResultActivity with the file's path under "data".
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = next();
        assertEquals(AeExportResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(cached.getPath(), open.getStringExtra("data"));
    }

    @Test
    public void worksTabAsksForStorageThenListsNewestFirst() throws Exception {
        // The controller is kept so that the same activity can be paused and resumed. After each
        // resume, the works fragment shows a new state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MyVideoFragment works = tab(controller.get(), 2, MyVideoFragment.class);
        // Without storage permission the fail view shows and the list is hidden, and the fail
        // view's apply button starts PermissionActivity.
        assertEquals(View.VISIBLE, works.mrlFailView.getVisibility());
        assertEquals(View.GONE, works.mllSucView.getVisibility());
        click(works.getView().findViewById(R.id.btn_apply_right));
        assertEquals(PermissionActivity.class.getName(), next().getComponent().getClassName());

        grantStorage();
        // Exports are read from the video_export_dir name under StoragePath.getDir(). old.mp4 at
        // 1000 and new.mp4 at 9000 let position 0 prove newest-first order.
        File dir = new File(StoragePath.getDir(), app.getString(R.string.video_export_dir));
        video(dir, "old.mp4", 1000);
        File newer = video(dir, "new.mp4", 9000);
        controller.pause().resume();
        assertEquals(View.GONE, works.mrlFailView.getVisibility());
        assertEquals(View.VISIBLE, works.mllSucView.getVisibility());
        RecyclerView rv = laidOut(works.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(newer.getPath(), next().getStringExtra("data"));

        // with its position on, ysContainer holds the ad placeholder
        assertEquals(View.GONE, works.ysContainer.getVisibility());
        // The ad slot appears once agreement is set, the shared AdsManager is given "all" and
        // refreshed, and the fragment resumes. handleValue(false) at the end turns the slot back
        // off, so this test's setting does not carry into others.
        ChannelUtils.setAgreed(true);
        AdsManager ads = AdsManager.getInstance(app);
        ads.handleValue("all");
        ads.refresh();
        controller.pause().resume();
        assertEquals(View.VISIBLE, works.ysContainer.getVisibility());
        assertEquals(1, ((ViewGroup) works.getView().findViewById(R.id.llSubVV)).getChildCount());
        ads.handleValue(false);
    }

    @Test
    public void aboutItems() {
        AboutFragment about = tab(main(), 3, AboutFragment.class);
        View root = about.getView();
        // The version label reads 1.0.0. A long press on it opens an alert whose message starts
        // with "agency_key:".
        assertEquals("1.0.0", about.tvVersion.getText().toString());
        about.tvVersion.performLongClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("agency_key:"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        // The machine-code item shows a SweetAlertDialog whose content ends with the machine code.
        // Its cancel button copies that code to the clipboard.
        click(root.findViewById(R.id.item_code));
        SweetAlertDialog code = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(code.getContentText().endsWith(CacheConfig.getMachineCode()));
        code.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertEquals(CacheConfig.getMachineCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The clipboard is emptied first, so the next check proves that the support item's confirm
        // button copies the machine code again. With no chat client installed, it also shows the
        // install toast.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", ""));
        click(root.findViewById(R.id.item_kf_qq));
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertEquals(CacheConfig.getMachineCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("请安装QQ客户端，才能调戏QQ客服哦~", ShadowToast.getTextOfLatestToast());

        // The user-agreement item opens WebHtmlUI with the agreement title under "title".
        click(root.findViewById(R.id.item_warning_user));
        Intent page = next();
        assertEquals(WebHtmlUI.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));

        // the triple long-press unlocks nothing: the personal page still says not VIP
        for (int i = 0; i < 3; i++) {
            root.findViewById(R.id.item_vip).performLongClick();
        }
        click(root.findViewById(R.id.item_vip));
        // The personal page is a plain AlertDialog, and its message is read back through
        // ShadowAlertDialog.
        AlertDialog personal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前账号：未开通VIP", shadowOf(personal).getMessage().toString());
    }
}
