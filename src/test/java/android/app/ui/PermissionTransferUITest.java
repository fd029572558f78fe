/*
 * Drives the permission transfer screen end to end under Robolectric. A value object, with two
 * texts written by reflection, and a permission list go in through the starting intent. The test
 * checks that the screen shows those texts, clicks the confirm text, accepts the dialog that
 * follows, and then plays the system's answer through the PermissionActivity the screen started.
 * The static globalCallback collects each reported list, so the test can check that nothing is
 * reported before the grant and that the requested list is reported after it, when the screen
 * finishes.
 */
package android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.app.video.PermissionActivity;
import com.app.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTransferUITest {

    /**
     * Writes a private field by name. getDeclaredField looks only at the object's own class, so a
     * field inherited from a superclass would throw NoSuchFieldException.
     */
    private static void set(Object vo, String field, Object value) throws Exception {
        Field f = vo.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(vo, value);
    }

    private static String text(android.app.Activity ui, int id) {
        return ((TextView) ui.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVoTextsAsksAndReportsTheGrantedList() throws Exception {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionTransferUI.PermissionTransferVO vo = new PermissionTransferUI.PermissionTransferVO();
        set(vo, "content", "保存视频需要存储权限");
        set(vo, "ok", "好的");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PermissionTransferUI.class)
                .putExtra("permissions", perms).putExtra("PermissionTransferUI", vo);
        List<List<String>> reports = new ArrayList<>();
        // The callback is a static field, so it replaces any earlier one and stays set after this
        // test; each reported list is appended to reports.
        PermissionTransferUI.globalCallback = reports::add;

        PermissionTransferUI ui = Robolectric.buildActivity(PermissionTransferUI.class, it).setup().get();
        assertEquals("保存视频需要存储权限", text(ui, R.id.tv_content));
        assertEquals("好的", text(ui, R.id.tv_ok));
        // Before the user clicks anything, nothing is reported and the screen stays open.
        assertTrue(reports.isEmpty());
        assertFalse(ui.isFinishing());

        ui.findViewById(R.id.tv_ok).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("使用本功能需要存储权限，是否授权？",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog button, so the started intent exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent ask = shadowOf(ui).getNextStartedActivity();
        PermissionActivity system = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The shadow application must hold the permissions before the result comes in; 1025 is the
        // request code, and the two zeros are PERMISSION_GRANTED for both entries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        system.onRequestPermissionsResult(1025, perms, new int[]{0, 0});
        // The first report lists the permissions in the order they were requested.
        assertEquals(Arrays.asList(perms), reports.get(0));
        assertTrue(ui.isFinishing());
    }
}
