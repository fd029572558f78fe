/*
 * Runs one export with the video SDK. onCreate reads an ExportParameterBean from the intent, a new
 * worker thread calls export, and the result is posted back to the UI thread for onExported.
 * export chooses the SDK operation: a concat when the bean holds a video list, otherwise a switch
 * on the bean's title string id. onExported hides the progress bar, then either opens the result
 * screen with the output path and closes, or leaves the failure text on screen.
 */
package com.app.wspjjzzbjq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.vedit.bean.ExportParameterBean;
import com.app.video.R;
import com.lansosdk.videoeditor.VideoEditor;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.valsavia.xmb_ae.view.AeExportResultActivity;

/**
 * 导出界面：在后台线程里交给视频 SDK 导出，成功后打开导出结果页，失败时在界面上提示
 */
public class ExportActivity extends BaseAppCompatActivity {

    private ExportParameterBean bean;

    public static void start(Activity activity, ExportParameterBean parameterBean) {
        Intent intent = new Intent(activity, ExportActivity.class);
        intent.putExtra("exportParameterBean", parameterBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export);
        // The bean must have been put by start under "exportParameterBean". Its title is a string
        // resource id, used both as the screen title and to pick the operation.
        bean = (ExportParameterBean) getIntent().getSerializableExtra("exportParameterBean");
        setTitle(bean.getTitle());

        // The export runs on its own thread so the UI thread stays free while the SDK call runs.
        // The thread is not tied to the activity's life cycle.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String output = export();
                // Views may only be touched on the UI thread, so the result is posted there before
                // onExported runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onExported(output);
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the engine for the tool's own operation (the title is the tool's title string), with
     * only what that tool's panel gives.
     *
     * @return 导出的文件路径，失败为 null
     */
    private String export() {
        VideoEditor editor = new VideoEditor();
        // 合并视频
        if (bean.getVideos() != null) {
            // A non-null video list takes priority over the title: the clips are concatenated and
            // no other field is read.
            return editor.executeConcatMP4(bean.getVideos());
        }
        String src = bean.getMediaInfo().filePath;
        // Each case passes only the fields that tool's panel fills. For example,
        // title_cut_duration reads only timeBegin and timeEnd.
        switch (bean.getTitle()) {
            case R.string.title_cut_duration:
                return editor.executeCutVideo(src, bean.getTimeBegin(), bean.getTimeEnd());
            case R.string.title_add_bgm:
                return editor.executeAddAudio(src, bean.getAudioSrc());
            case R.string.title_compress:
                return editor.executeCompress(src, bean.getCompressRate());
            case R.string.title_h_flip:
                return editor.executeMirror(src, true);
            case R.string.title_v_flip:
                return editor.executeMirror(src, false);
            case R.string.title_scale:
                return editor.executeScale(src, bean.getScaleWidth(), bean.getScaleHeight());
            case R.string.title_add_watermark:
                return editor.executeAddLogo(src, bean.getLogoImgPath(), bean.getCutX(), bean.getCutY(), bean.getCutWidth(), bean.getCutHeight());
            case R.string.title_cut_watermark:
                return editor.executeCrop(src, bean.getCutX(), bean.getCutY(), bean.getCutWidth(), bean.getCutHeight());
            case R.string.title_blur_watermark:
                return editor.executeRemoveLogo(src, bean.getCutX(), bean.getCutY(), bean.getCutWidth(), bean.getCutHeight());
            case R.string.title_speed:
                return editor.executeSpeed(src, bean.getSpeed());
            case R.string.title_extract_bgm:
                return editor.executeExtractAudio(src);
            case R.string.title_rotate:
                // the editors' rotate code: 2 for 270 degrees, else 90
                return editor.executeRotate(src, bean.getRotate() == 2 ? 270 : 90);
            case R.string.title_reverse:
                return editor.executeReverse(src);
            // A title with no case here gives null and shows the failure text. title_merge is one
            // example when the video list is null.
            default:
                return null;
        }
    }

    private void onExported(String output) {
        findViewById(R.id.pb_export).setVisibility(View.GONE);
        // null is the failure signal from export, and in that case the activity stays open so the
        // message can be read.
        if (output == null) {
            ((TextView) findViewById(R.id.tv_export_status)).setText("导出失败，请稍后重试");
        } else {
            AeExportResultActivity.start(this, output);
            finish();
        }
    }
}
