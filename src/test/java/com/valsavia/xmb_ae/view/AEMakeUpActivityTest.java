/*
 * Tests the screen that edits a downloaded template. The open helper writes a one-entry zip into
 * the app's files dir and starts AEMakeUpActivity with its path and an AEBean. The first test
 * checks that the zip is unpacked beside it, and that text entered in AeTextAddActivity, capped at
 * 35 characters, comes back through the activity result. The second checks that export is refused
 * with a toast while the SDK is unlicensed.
 */
package com.valsavia.xmb_ae.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.valsavia.xmb_ae.R;
import com.valsavia.xmb_ae.bean.AEBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AEMakeUpActivityTest {

    private static AEMakeUpActivity open() throws Exception {
        // Named 123.zip, so the unpacked folder is "123" beside it, which the first test looks
        // for.
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "123.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry sits under text/, so unpacking must create subfolders as well.
            out.putNextEntry(new ZipEntry("text/data.json"));
            out.write("{}".getBytes());
        }
        AEBean bean = new AEBean();
        bean.setTemplate_name("生日快乐");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AEMakeUpActivity.class)
                .putExtra("zip", zip.getPath()).putExtra("data", bean);
        return Robolectric.buildActivity(AEMakeUpActivity.class, intent).setup().get();
    }

    @Test
    public void unpacksTheTemplateAndTakesTheCappedText() throws Exception {
        AEMakeUpActivity makeUp = open();
        assertEquals("生日快乐", ((TextView) makeUp.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "123/text/data.json").isFile());

        makeUp.findViewById(R.id.tv_text).performClick();
        // The text screen is started for a result; the returned record keeps the intent and
        // request code to feed back later.
        ShadowActivity.IntentForResult asked = shadowOf(makeUp).getNextStartedActivityForResult();
        assertEquals(AeTextAddActivity.class.getName(), asked.intent.getComponent().getClassName());

        // Built from the very intent the make-up screen sent, as the system would start it.
        AeTextAddActivity text = Robolectric.buildActivity(AeTextAddActivity.class, asked.intent).setup().get();
        EditText editText = text.findViewById(R.id.et_);
        // Forty characters are typed (four runs of ten); the field keeps the first 35, and the
        // hint shows the count over the cap as 35/35.
        editText.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        assertEquals(35, editText.length());
        assertEquals("字数：35/35", ((TextView) text.findViewById(R.id.tv_hint)).getText().toString());
        text.findViewById(R.id.iv_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());

        // receiveResult calls onActivityResult with the original request code and the text
        // screen's result intent.
        shadowOf(makeUp).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        assertEquals(editText.getText().toString(), ((TextView) makeUp.findViewById(R.id.tv_text)).getText().toString());

        // cancel hands nothing back
        AeTextAddActivity cancelled = Robolectric.buildActivity(AeTextAddActivity.class, asked.intent).setup().get();
        cancelled.findViewById(R.id.iv_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void exportIsRefusedWhileTheSdkIsUnlicensed() throws Exception {
        AEMakeUpActivity makeUp = open();
        makeUp.findViewById(R.id.btn_export).performClick();

        // Only the "导出失败：" prefix is fixed; the text after it is not asserted.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("导出失败："));
        // A refused export keeps the user on the screen: it neither finishes nor starts anything.
        assertFalse(makeUp.isFinishing());
        assertNull(shadowOf(makeUp).getNextStartedActivity());
    }
}
