package com.app.wspjjzzbjq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.app.vedit.bean.ExportParameterBean;
import com.app.video.R;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.VideoEditor;
import com.valsavia.xmb_ae.view.AeExportResultActivity;

/**
 * 导出界面：在后台线程里交给视频 SDK 导出，成功后打开导出结果页，失败时在界面上提示
 */
public class ExportActivity extends AppCompatActivity {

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
        bean = (ExportParameterBean) getIntent().getSerializableExtra("exportParameterBean");
        setTitle(bean.getTitle());

        new Thread(new Runnable() {
            @Override
            public void run() {
                final String output = export();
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
     * @return 导出的文件路径，失败为 null
     */
    private String export() {
        VideoEditor editor = new VideoEditor();
        // 合并视频
        if (bean.getVideos() != null) {
            return editor.executeConcatMP4(bean.getVideos());
        }
        MediaInfo info = bean.getMediaInfo();
        return editor.executeVideoEdit(info.filePath, bean.getTimeBegin(), bean.getTimeEnd(), bean.getCompressRate(),
                bean.getRotate(), bean.getSpeed(), bean.getAudioSrc(), bean.getScaleWidth(), bean.getScaleHeight(),
                bean.getCutX(), bean.getCutY(), bean.getCutWidth(), bean.getCutHeight(), bean.getLogoImgPath());
    }

    private void onExported(String output) {
        findViewById(R.id.pb_export).setVisibility(View.GONE);
        if (output == null) {
            ((TextView) findViewById(R.id.tv_export_status)).setText("导出失败，请稍后重试");
        } else {
            AeExportResultActivity.start(this, output);
            finish();
        }
    }
}
