/*
 * start puts the zip path and the template bean into the intent. initView unpacks the package into
 * a folder beside the zip, fills in the title and a preview picture, and wires the buttons.
 * Tapping the text view opens AeTextAddActivity for a result, and onActivityResult keeps the
 * returned text. export hands the folder and that text to AeTemplateEditor, whose listener either
 * opens the result screen or shows a toast. templateDir and text are the state shared between
 * these steps.
 */
package com.valsavia.xmb_ae.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lansosdk.videoeditor.AeTemplateEditor;
import com.valsavia.xmb_ae.R;
import com.valsavia.xmb_ae.base.BaseActivity;
import com.valsavia.xmb_ae.bean.AEBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded template, shows it, takes the user's text and exports through the SDK's
 * template engine.
 */
public class AEMakeUpActivity extends BaseActivity {
    private static final int REQUEST_TEXT = 101;

    private File templateDir;
    private TextView tvText;
    private String text;

    public static void start(Activity activity, File zipFile, AEBean bean) {
        Intent intent = new Intent(activity, AEMakeUpActivity.class);
        intent.putExtra("zip", zipFile.getAbsolutePath());
        intent.putExtra("data", bean);
        activity.startActivity(intent);
    }

    public AEMakeUpActivity() {
        super(R.layout.activity_ae_make_up);
    }

    @Override
    public void initView() {
        File zip = new File(getIntent().getStringExtra("zip"));
        AEBean bean = (AEBean) getIntent().getSerializableExtra("data");
        // Example: /x/a.zip unpacks into /x/a. replace removes every ".zip" in the name, not only
        // the one at the end.
        templateDir = new File(zip.getParentFile(), zip.getName().replace(".zip", ""));
        try {
            unzip(zip, templateDir);
        } catch (IOException e) {
            ToastUtils.showShort("模板解压失败");
            // Leaves the screen when unpacking fails; the return stops the rest of setup from
            // using a folder that may be incomplete.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTemplate_name());
        File image = findImage(templateDir);
        // The preview is optional: with no png or jpg in the package, the image view keeps
        // whatever its layout gives it.
        if (image != null) {
            ((ImageView) findViewById(R.id.iv_preview)).setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
        }
        tvText = findViewById(R.id.tv_text);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AeTextAddActivity.launchForResult(AEMakeUpActivity.this, REQUEST_TEXT);
            }
        });
        findViewById(R.id.btn_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export();
            }
        });
    }

    /**
     * text stays null until the text screen returns a result, so exporting before that passes null
     * to the editor.
     */
    private void export() {
        new AeTemplateEditor().export(templateDir.getAbsolutePath(), text, new AeTemplateEditor.OnExportListener() {
            @Override
            public void onCompleted(String videoPath) {
                AeExportResultActivity.start(AEMakeUpActivity.this, videoPath);
                // Finishing here removes the editing screen, so pressing back on the result screen
                // skips it.
                finish();
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort("导出失败：" + message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, so any earlier text is kept.
        if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK && data != null) {
            text = data.getStringExtra("data");
            tvText.setText(text);
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created here as well, because an archive may lack directory
                // entries or list them after their files.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    // ZipInputStream reads only the current entry, so this loop stops at the end
                    // of the entry, not the end of the archive.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** The template's first picture, shown as its preview. */
    private static File findImage(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            // The search is depth-first in listFiles order, which is not sorted, so with several
            // pictures the chosen one is not fixed. The match ignores case, so a name ending in
            // .JPG counts.
            File found = f.isDirectory() ? findImage(f) : f.getName().matches("(?i).*\\.(png|jpe?g)") ? f : null;
            if (found != null) return found;
        }
        return null;
    }
}
