/*
 * Shows the result of a video export whose path arrives in the "data" intent extra. It rejects an
 * empty or invalid path, then wires back, delete, share, open and copy-path actions, registers the
 * file with the media library, and fills three labelled info rows and a cover thumbnail from the
 * probed media. The path is read once in initView and kept in a field that every click handler
 * reads later, so initView must run before any of them fire. If the file cannot be probed, the
 * screen closes instead of showing partial info.
 */
package com.valsavia.xmb_ae.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.video.FileShareHelper;
import com.app.video.MediaLibrary;
import com.app.video.VideoFileUtils;
import com.app.video.ActivityNavigator;
import com.blankj.utilcode.util.ToastUtils;
import com.lansosdk.videoeditor.MediaInfo;
import com.valsavia.xmb_ae.R;
import com.valsavia.xmb_ae.base.BaseActivity;

import java.io.File;

public class AeExportResultActivity extends BaseActivity {
    public AeExportResultActivity() {
        super(R.layout.activity_ae_export_result);
    }

    /**
     * Puts the path under the "data" key that initView reads back. The activity argument only
     * serves as the intent's context, because the launch itself goes through ActivityNavigator.
     */
    public static void start(Activity activity, String location) {
        Intent starter = new Intent(activity, AeExportResultActivity.class);
        starter.putExtra("data", location);
        ActivityNavigator.start(starter);
    }

    /**
     * Set once in initView from the intent and shared by the delete, share, open and copy handlers
     * and the info rows.
     */
    private String videoPath;

    @Override
    public void initView() {
        videoPath = getIntent().getStringExtra("data");
        // A missing extra gives null, which isEmpty also treats as empty, so the screen closes
        // with a toast before any view is wired.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showShort("导出失败");
            finish();
            return;
        }
        if (!VideoFileUtils.isValid(videoPath)) {
            ToastUtils.showShort("导出失败");
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deletion happens only from the confirm button; dismissing the dialog leaves the
                // file in place.
                new AlertDialog.Builder(AeExportResultActivity.this)
                        .setTitle("提示")
                        .setMessage("是否确定删除当前作品")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                VideoFileUtils.delete(videoPath);
                                // The screen closes right after deleting, since every remaining
                                // action still points at the removed path.
                                finish();
                            }
                        })
                        .show();


            }
        });
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(videoPath)) {
                    FileShareHelper.share(new File(videoPath));
                }
            }
        });
        ImageView cover = findViewById(R.id.iv_cover);
        findViewById(R.id.iv_cover_tag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(videoPath)) {
                    FileShareHelper.open(new File(videoPath));
                }

            }
        });
        TextView tvVideoInfo1 = findViewById(R.id.tv_video_info_1);
        TextView tvVideoInfo2 = findViewById(R.id.tv_video_info_2);
        TextView tvVideoInfo3 = findViewById(R.id.tv_video_info_3);
        tvVideoInfo3.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // This is the older android.text ClipboardManager, whose setText stores plain
                // text; the bare path is copied, not the labelled string shown in the row.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                if (cmb != null) {
                    cmb.setText(videoPath);
                }
                ToastUtils.showShort("复制成功!");
                return false;
            }
        });


        if (!TextUtils.isEmpty(videoPath)) {
            // The file is registered with the media library before it is probed, so it is added
            // even when the format check below fails and the screen closes.
            MediaLibrary.addToLibrary(getApplication(), videoPath);
            var media = new MediaInfo(videoPath);

            // prepare reports whether the file could be probed, and the duration field is read
            // only after it succeeds.
            if (media.prepare()) {

                // Rounds the duration to one decimal: 12.34 becomes round(123.4) = 123, and 123 /
                // 10d prints as 12.3.
                int tenths = Math.round((media.vDuration * 10));
                String duration = "视频时长：" + tenths / 10d + "秒";
                // Index 5 is the length of the label prefix (four characters plus a full-width
                // colon), so the colour and the 1.1x size apply only to the value; the size and
                // location rows below use the same split.
                SpannableString durationText = new SpannableString(duration);
                int color = Color.parseColor("#70AFCE");
                //跳过前5个字
                durationText.setSpan(new ForegroundColorSpan(color), 5, durationText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                durationText.setSpan(new RelativeSizeSpan(1.1f), 5, durationText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvVideoInfo1.setText(durationText);
                String size = "视频大小：" + VideoFileUtils.formatSize(videoPath);
                SpannableString sizeText = new SpannableString(size);
                int color2 = Color.parseColor("#70AFCE");
                //跳过前5个字
                sizeText.setSpan(new ForegroundColorSpan(color2), 5, sizeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sizeText.setSpan(new RelativeSizeSpan(1.1f), 5, sizeText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvVideoInfo2.setText(sizeText);
                // The full absolute path is shown, so this row can be long; long-pressing it
                // copies the same path.
                String location = "视频位置：" + videoPath;
                SpannableString locationText = new SpannableString(location);
                int color3 = Color.parseColor("#70AFCE");
                //跳过前5个字
                locationText.setSpan(new ForegroundColorSpan(color3), 5, locationText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                locationText.setSpan(new RelativeSizeSpan(1.1f), 5, locationText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvVideoInfo3.setText(locationText);
                // MINI_KIND asks for a small frame; when no thumbnail can be made, the cover keeps
                // whatever the layout shows by default.
                var thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                if (thumbnail != null) {
                    cover.setImageBitmap(thumbnail);
                }
            } else {
                // Reached when probing fails, even though the path passed the validity check
                // above.
                ToastUtils.showShort("抱歉,暂时不支持当前视频格式");
                finish();
            }

        }
    }
}
