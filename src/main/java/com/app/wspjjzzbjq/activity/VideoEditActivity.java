/*
 * Hosts the single-video editing screen: it previews a chosen video and collects trim,
 * compression, rotation, speed, scale, crop-box, watermark and background-audio choices, then
 * packs them into an ExportParameterBean for ExportActivity. A VideoEditParameterBean passed in
 * the launch intent decides which of these sections are shown and which checks run at export. If
 * the bean already has a video path, the clip is probed with MediaInfo and played once the
 * TextureView surface is ready; otherwise the media picker opens first and its result feeds the
 * same path. Playback state is shared through mediaPlayer, timeBegin and timeEnd, which the seek
 * bars, the progress runnable and the export step all read.
 */
package com.app.wspjjzzbjq.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.file.util.bean.Music;
import com.app.vedit.bean.ExportParameterBean;
import com.app.vedit.bean.VideoEditParameterBean;
import com.app.view.DragView;
import com.app.view.StateButton;
import com.app.video.AdsManager;
import com.app.video.AppConfigManager;
import com.app.video.AppHelper;
import com.app.video.ActivityNavigator;
import com.app.video.Logger;
import com.app.video.MyApp;
import com.app.video.PermissionHelper;
import com.app.video.R;
import com.app.video.RangeChangeListener;
import com.app.video.ScreenSize;
import com.app.video.StringUtils;
import com.app.video.TimeFormatter;
import com.app.video.TitleBarListener;
import com.blankj.utilcode.util.ToastUtils;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.hjq.bar.TitleBar;
import com.jaygoo.widget.RangeSeekBar;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.TextureRenderView;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.xvx.sdk.payment.utils.PayUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 视频编辑界面
 * 视频裁剪、压缩、旋转、变速
 */
public class VideoEditActivity extends BaseAppCompatActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.btn_pick_audio)
    StateButton btnPickAudio;
    @BindView(R.id.btn_pick_img)
    StateButton btnPickImg;
    @BindView(R.id.layout_player)
    RelativeLayout layoutPlayer;
    @BindView(R.id.surface)
    TextureRenderView textureView;
    @BindView(R.id.btn_play)
    StateButton btnPlay;
    @BindView(R.id.tv_time_cur)
    TextView tvTimeCur;
    @BindView(R.id.tv_time_begin)
    TextView tvTimeBegin;
    @BindView(R.id.seekbar_time)
    RangeSeekBar seekbarTime;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.seekbar_range)
    RangeSeekBar seekbarRange;
    @BindView(R.id.rb_compress_normal)
    RadioButton rbCompressNormal;
    @BindView(R.id.rb_compress_clear)
    RadioButton rbCompressClear;
    @BindView(R.id.rb_compress_blur)
    RadioButton rbCompressBlur;
    @BindView(R.id.rg_compress)
    RadioGroup rgCompress;
    @BindView(R.id.rb_rotate_90)
    RadioButton rbRotate90;
    @BindView(R.id.rb_rotate_270)
    RadioButton rbRotate270;
    @BindView(R.id.rg_rotate)
    RadioGroup rgRotate;
    @BindView(R.id.rb_speed_0_5)
    RadioButton rbSpeed05;
    @BindView(R.id.rb_speed_0_75)
    RadioButton rbSpeed075;
    @BindView(R.id.rb_speed_1_5)
    RadioButton rbSpeed15;
    @BindView(R.id.rb_speed_2)
    RadioButton rbSpeed2;
    @BindView(R.id.rg_speed)
    RadioGroup rgSpeed;
    @BindView(R.id.tv_speed_tip)
    TextView tvSpeedTip;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.et_scale_width)
    EditText etScaleWidth;
    @BindView(R.id.et_scale_height)
    EditText etScaleHeight;
    @BindView(R.id.tv_scale)
    TextView tvScale;
    @BindView(R.id.vg_scale)
    LinearLayout vgScale;
    @BindView(R.id.tv_pick_audio)
    TextView tvPickAudio;
    @BindView(R.id.vg_pick_audio)
    RelativeLayout vgPickAudio;
    @BindView(R.id.vg_tip)
    RelativeLayout vgTip;
    @BindView(R.id.vg_pick_img)
    RelativeLayout vgPickImg;
    @BindView(R.id.dragView)
    DragView dragView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_pick_img)
    TextView tvPickImg;

    /**
     * null until the texture surface is ready, and again after a failed prepare or onDestroy.
     */
    private MediaPlayer mediaPlayer = null;

    // 媒体对象
    private MediaInfo mediaInfo;
    /**
     * Set when the TextureView reports its surface; prepareMediaPlayer wraps it in a new Surface,
     * so the player cannot be built before this is assigned.
     */
    private SurfaceTexture surfaceTexture;
    private VideoEditParameterBean editParameterBean;
    /**
     * Path of the background track returned by the audio picker (request 909); export refuses to
     * run while it is empty if audio picking is enabled.
     */
    private String audioPath;
    /**
     * Watermark image from the image picker (request 300); its path becomes the logo image at
     * export.
     */
    private Media logoMedia;
    /**
     * Latest picker result; in merge mode every entry becomes an export input, otherwise only the
     * first is used.
     */
    private ArrayList<Media> selectedMedias;
    private Media selectedVideo;

    /**
     * Trim bounds in milliseconds of playback position. timeEnd of 0 means no end chosen yet, and
     * prepareMediaPlayer replaces it with the full duration.
     */
    private int timeBegin, timeEnd;
    /**
     * Preview pixels per video pixel, from prepareMediaPlayer; doExport divides the crop box by it
     * to get video coordinates.
     */
    double scaleRatio;

    /**
     * Asks for storage write permission and only on grant initialises the SDK and launches the
     * screen with the bean as a serializable extra; if permission is refused nothing is opened.
     */
    public static void start(final Activity activity, final VideoEditParameterBean parameterBean) {
        // 获取存储权限后再打开
        PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                MyApp.initSdk();
                Intent intent = new Intent(activity, VideoEditActivity.class);
                intent.putExtra("editParameterBean", parameterBean);
                ActivityNavigator.start(intent);
            }
        }, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads the bean from the intent, shows or hides each edit section from its flags, wires the
     * seek bars and title bar, then either probes the given video or opens the picker.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.editTitleBarBG));
        }
        setContentView(R.layout.activity_video_edit);

        ButterKnife.bind(this);

        // Must follow setContentView and binding; the custom TitleBar takes the action bar's
        // place.
        getSupportActionBar().hide();

        // 编辑参数类
        editParameterBean = (VideoEditParameterBean) getIntent().getSerializableExtra("editParameterBean");

        // The bean must be present in the intent; every section below reads a flag from it. With
        // cutting off, the single time bar takes the highlight colours instead of the range bar.
        if (!editParameterBean.isOpenCutDuration()) {
            seekbarRange.setVisibility(View.GONE);
            seekbarTime.setProgressColor(getResources().getColor(R.color.editOringeColor));
            seekbarTime.setProgressDefaultColor(0xffd7d7d7);
        } else {
            seekbarRange.setVisibility(View.VISIBLE);
        }
        if (!editParameterBean.isOpenCompress()) {
            rgCompress.setVisibility(View.GONE);
        } else {
            rgCompress.setVisibility(View.VISIBLE);
        }
        // Each group gets a default check whether or not it is visible, so doExport always finds a
        // checked id: normal compression, 90 degrees and 0.5x speed.
        rgCompress.check(R.id.rb_compress_normal);
        if (!editParameterBean.isOpenRotate()) {
            rgRotate.setVisibility(View.GONE);
        } else {
            rgRotate.setVisibility(View.VISIBLE);
        }
        rgRotate.check(R.id.rb_rotate_90);
        if (!editParameterBean.isOpenSpeed()) {
            rgSpeed.setVisibility(View.GONE);
            tvSpeedTip.setVisibility(View.GONE);
        } else {
            rgSpeed.setVisibility(View.VISIBLE);
            tvSpeedTip.setVisibility(View.VISIBLE);
        }
        rgSpeed.check(R.id.rb_speed_0_5);

        if (!editParameterBean.isOpenPickAudio()) {
            vgPickAudio.setVisibility(View.GONE);
        } else {
            vgPickAudio.setVisibility(View.VISIBLE);
        }
        if (!editParameterBean.isOpenScale()) {
            vgScale.setVisibility(View.GONE);
            tvScale.setVisibility(View.GONE);
        } else {
            vgScale.setVisibility(View.VISIBLE);
            tvScale.setVisibility(View.VISIBLE);
        }
        if (!editParameterBean.isOpenDragView()) {
            dragView.setVisibility(View.GONE);
        } else {
            dragView.setVisibility(View.VISIBLE);
        }
        if (!editParameterBean.isOpenAddPic()) {
            vgPickImg.setVisibility(View.GONE);
        } else {
            vgPickImg.setVisibility(View.VISIBLE);
        }

        // 拖动条
        seekbarRange.setOnRangeChangedListener(rangeListener);
        // 时间进度条
        seekbarTime.setOnRangeChangedListener(timeListener);

        // A tip of 0 means none; any other value is passed to setText as a string resource id.
        if (editParameterBean.getTip() != 0) {
            tvTip.setText(editParameterBean.getTip());
        }

        titleBar.setTitle(getString(editParameterBean.getTitle()));
        titleBar.setOnTitleBarListener(new TitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                onExportClicked();
            }
        });

        // A null path means no video yet: the picker opens and the rest of setup happens in
        // onActivityResult.
        final String inputPath = editParameterBean.getVideoPath();
        if (inputPath != null) {
            mediaInfo = new MediaInfo(inputPath);
            // Probing here only fills the scale fields with the source size; a failed probe leaves
            // them empty and prepareMediaPlayer probes again later.
            if (mediaInfo.prepare()) {
                if (editParameterBean.isOpenScale()) {
                    tvScale.setText(String.format("设置宽度x高度(当前分辨率%d×%d)：", mediaInfo.getWidth(), mediaInfo.getHeight()));
                    etScaleWidth.setText(mediaInfo.getWidth() + "");
                    etScaleHeight.setText(mediaInfo.getHeight() + "");
                }
            }
            // The player is not built here; it waits for the surface callback, because MediaPlayer
            // needs a Surface built from the SurfaceTexture.
            initSurfaceListener();
            Logger.log("默认选择视频：\n" + inputPath);
        } else {
            pickVideo();
        }
    }

    /**
     * Runs from the title bar's right button. Playback is paused first, then VIP-only edits are
     * gated behind the pay flow when the pay switch is on and the app is not blocked; otherwise
     * export goes ahead.
     */
    private void onExportClicked() {
        // 暂停视频
        pause();

        if (editParameterBean.isVIPFunction() && AppConfigManager.getInstance(getActivity()).isPaySwitch() && !AppConfigManager.isBlocked(this)) {
            // If the rating prompt is shown, export stops and the user must press the button
            // again.
            if (AppHelper.showRatePrompt(this)) {
                return;
            }

            // With the Ys2 ad position enabled, a dialog lets the user cancel or go to the VIP
            // purchase screen; otherwise the purchase screen opens directly.
            if (AdsManager.AdPosition.Ys2.enabled) {
                new AlertDialog.Builder(this).setTitle("VIP功能")
                        .setMessage("导出功能为VIP特权功能，你可以升级为VIP解锁所有特权~")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("升级为VIP", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PayUtils.gotoBuyViPUI(getActivity());
                    }
                }).create().show();
            } else {
                PayUtils.gotoBuyViPUI(getActivity());
            }
        } else {
            doExport();
        }
    }

    /**
     * Turns the current control states into an ExportParameterBean, stopping with a toast on the
     * first missing or invalid input, then starts ExportActivity and closes this screen.
     */
    private void doExport() {
        pause();

        // 压缩率
        float compressRate = 0.7f;
        // Clear maps to 0.7, blur to 0.3 and normal to 0.5; 0.7 stays only if no compression
        // button is checked.
        int checkedId = rgCompress.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rb_compress_clear:
                compressRate = 0.7f;
                break;
            case R.id.rb_compress_blur:
                compressRate = 0.3f;
                break;
            case R.id.rb_compress_normal:
                compressRate = 0.5f;
                break;
        }
        // 旋转角度
        int rotation = 1;
        // The 90 degree button yields 1 and the 270 degree button yields 2; 1 is kept if neither
        // is checked.
        checkedId = rgRotate.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rb_rotate_90:
                rotation = 1;
                break;
            case R.id.rb_rotate_270:
                rotation = 2;
                break;
        }
        // 变速
        float speed = 0.5f;
        // Each speed button maps to its factor (0.5, 0.75, 1.5, 2); with none checked the factor
        // stays 0.5.
        checkedId = rgSpeed.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.rb_speed_0_5:
                speed = 0.5f;
                break;
            case R.id.rb_speed_0_75:
                speed = 0.75f;
                break;
            case R.id.rb_speed_1_5:
                speed = 1.5f;
                break;
            case R.id.rb_speed_2:
                speed = 2f;
                break;
        }
        // Audio is checked before anything else is built, so a missing track aborts before the
        // scale and crop checks.
        if (editParameterBean.isOpenPickAudio() && StringUtils.isEmpty(audioPath)) {
            ToastUtils.showShort("请先选择音频文件！");
            return;
        }

        // Trim bounds go in as they stand; if the player never prepared, timeEnd can still be 0.
        ExportParameterBean exportParameterBean = new ExportParameterBean();
        exportParameterBean.setVIPFunction(editParameterBean.isVIPFunction());
        // 视频
        exportParameterBean.setTitle(editParameterBean.getTitle());
        exportParameterBean.setMediaInfo(mediaInfo);
        exportParameterBean.setTimeBegin(timeBegin);
        exportParameterBean.setTimeEnd(timeEnd);
        exportParameterBean.setCompressRate(compressRate);
        exportParameterBean.setRotate(rotation);
        exportParameterBean.setSpeed(speed);
        // 音频
        exportParameterBean.setAudioSrc(audioPath);
        // scale
        if (editParameterBean.isOpenScale()) {
            // Both fields must be non-empty and parse as ints; text such as 12.5 or a value past
            // int range throws NumberFormatException and shows the second toast.
            String scaleWidth = etScaleWidth.getText().toString();
            String scaleHeight = etScaleHeight.getText().toString();
            if (StringUtils.isEmpty(scaleWidth) || StringUtils.isEmpty(scaleHeight)) {
                ToastUtils.showShort("请先输入要导出视频的宽度和高度！");
                return;
            }
            try {
                int width = Integer.parseInt(scaleWidth);
                int height = Integer.parseInt(scaleHeight);
                exportParameterBean.setScaleWidth(width);
                exportParameterBean.setScaleHeight(height);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtils.showShort("请先输入正确的宽度和高度！");
                return;
            }
        }
        // cut
        if (editParameterBean.isOpenDragView() || editParameterBean.isOpenAddPic()) {
            // Watermark mode needs a picked image with a path; crop-only mode goes on without one.
            if (editParameterBean.isOpenAddPic() && (logoMedia == null || StringUtils.isEmpty(logoMedia.path))) {
                ToastUtils.showShort("请先选择水印图片！");
                return;
            }
            // The first child is the box added by prepareMediaPlayer or by the image result
            // handler; its position and size are in preview pixels.
            View dragItemView = dragView.getChildAt(0);
            // Without a prepared video there is no box and no scaleRatio to convert with.
            if (dragItemView == null) {
                ToastUtils.showLong("该视频无法打开，请重新选择！");
                return;
            }
            // 按视频与预览区域的比例换算裁剪区域
            String cutInfo = "cutWidth:" + dragItemView.getWidth();
            cutInfo += "\ncutHeight:" + dragItemView.getHeight();
            cutInfo += "\ngetX:" + dragItemView.getX();
            cutInfo += "\ngetY:" + dragItemView.getY();
            Logger.log(cutInfo);
            // Dividing by scaleRatio turns preview pixels into video pixels. With a ratio of 0.5,
            // a 300 px wide box becomes a 600 px crop. prepareMediaPlayer sets scaleRatio before it
            // adds the box.
            exportParameterBean.setCutWidth((int) (dragItemView.getWidth() / scaleRatio));
            // The int casts truncate: a 301 px box at ratio 0.5556 gives 541.8, stored as 541.
            exportParameterBean.setCutHeight((int) (dragItemView.getHeight() / scaleRatio));
            exportParameterBean.setCutX((int) (dragItemView.getX() / scaleRatio));
            exportParameterBean.setCutY((int) (dragItemView.getY() / scaleRatio));

            if (editParameterBean.isOpenAddPic()) {
                exportParameterBean.setLogoImgPath(logoMedia.path);
            }
        }

        // finish follows the launch, so going back from export does not return to this screen.
        ExportActivity.start(this, exportParameterBean);
        finish();
    }

    /**
     * Opens the media picker for videos under request code 200; its result is handled in
     * onActivityResult.
     */
    private void pickVideo() {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("select_mode", 102);
        // Merge mode allows up to 8 videos; otherwise exactly one can be chosen.
        intent.putExtra("max_select_count", editParameterBean.isOpenMergeVideo() ? 8 : 1);
        intent.putExtra("max_select_size", 188743680000L);
        startActivityForResult(intent, 200);
    }

    private void initSurfaceListener() {
        // Only the available callback does work; size changes and frame updates are ignored.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                Logger.log("onSurfaceTextureAvailable");
                // Stored before prepareMediaPlayer runs, since that method builds the player's
                // Surface from this field.
                surfaceTexture = surface;
                prepareMediaPlayer();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    /**
     * Fits the video inside the player layout, builds and synchronously prepares the MediaPlayer,
     * sizes the preview and crop box, sets the seek bar ranges and starts playback. A failed probe
     * or an IOException leaves mediaPlayer null, which every playback method checks.
     */
    private void prepareMediaPlayer() {
        if (mediaInfo.prepare()) {
            // 屏幕宽度
            int sWidth = ScreenSize.getScreenWidth();
            int sHeight = ScreenSize.getScreenHeight();
            // 视频宽高
            int vWidth = mediaInfo.getWidth();
            int vHeight = mediaInfo.getHeight();
            Logger.log("sWidth * sHeight：\n" + sWidth + " * " + sHeight);
            Logger.log("vWidth * vHeight：\n" + vWidth + " * " + vHeight);

            // 获取预览播放区域的宽高
            int layoutWidth = layoutPlayer.getWidth();
            // These are the layout's measured size; the surface callback comes after layout, so
            // they are not 0 there.
            int layoutHeight = layoutPlayer.getHeight();

            // scaleRatio is the smaller of the two fit ratios so the whole frame fits. For a
            // 1080x600 layout and 1920x1080 video: 1080/1920 = 0.5625 and 600/1080 = 0.5556, so
            // the ratio is 0.5556 and the preview becomes 1067x600.
            int w, h;
            // 调整SurfaceView的宽高等比例缩放
            // 获取可播放区域尺寸和视频文件尺寸的比例
            scaleRatio = Math.min(layoutWidth * 1.0 / vWidth, layoutHeight * 1.0 / vHeight);
            // 按比例计算预览区域的新宽高
            w = (int) Math.round(vWidth * scaleRatio);
            // Rounding can move the preview one pixel off the exact ratio; doExport divides by the
            // unrounded ratio, not by these sizes.
            h = (int) Math.round(vHeight * scaleRatio);
            Logger.log("layoutWidth * layoutHeight：\n" + layoutWidth + " * " + layoutHeight);
            Logger.log("w * h：\n" + w + " * " + h);

            try {
                // A new player is built each time the surface appears; on the failure path it is
                // released and set back to null.
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(mediaInfo.filePath);
                // Wrapping the SurfaceTexture in a Surface directs decoded frames into the
                // TextureView.
                mediaPlayer.setSurface(new Surface(surfaceTexture));
                // Blocking prepare, so the duration is known right after it returns.
                mediaPlayer.prepare();

                // Playback does not loop; at the natural end only the button label is reset.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // 不循环播放情况下，播放完毕后的回调
                        btnPlay.setText("播放");
                    }
                });

                // Sizes the render view to the fitted preview rather than the full layout.
                textureView.setVideoSize(w, h);
                textureView.requestLayout();
                // 贴纸
                if (editParameterBean.isOpenDragView()) {
                    // 贴纸区域与预览区域同大小
                    dragView.getLayoutParams().width = w;
                    // The drag area matches the preview, so box coordinates measured inside it are
                    // preview pixels that divide cleanly by scaleRatio. The default box uses w/4,
                    // h/4, w*0.75 and h*0.75: for 1067x600 that is 266, 150, 800 and 450.
                    dragView.getLayoutParams().height = h;
                    // 默认设置成1/4位置
                    dragView.addLayout(editParameterBean.getDragViewLayout(), w / 4, h / 4, (int) (w * 0.75), (int) (h * 0.75), false, false);
                }

                // The time bar spans the whole clip even when trimming narrows the range bar's
                // thumbs.
                int duration = mediaPlayer.getDuration();
                // Keeps an end point already set in this instance; only the unset value 0 is
                // replaced by the full duration.
                if (timeEnd == 0) {
                    timeEnd = mediaPlayer.getDuration();
                }
                tvTimeEnd.setText(formatTime(timeEnd));
                seekbarTime.setRange(0, duration);

                seekbarRange.setRange(0, duration);
                // Puts the range thumbs on the current bounds, 0 and the full duration on a first
                // load.
                seekbarRange.setValue(timeBegin, timeEnd);
                Logger.log("时长： " + duration + "   " + mediaInfo.vDuration);
                // 开始播放
                play();
            } catch (IOException e) {
                // An IOException can come after the player was created, so it is released before
                // the field is cleared.
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                ToastUtils.showLong("该视频无法打开，请重新选择！");
            }
        } else {
            ToastUtils.showLong("该视频无法打开，请重新选择！");
        }
    }

    /**
     * Handles the three pickers by request code: 200 for the video, 300 for the watermark image
     * and 909 for audio. Any other request returning the picker's result code closes the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == 19901026) {//相册
            try {
                // The picker returns its choices under "select_result"; a null intent or list
                // throws and is caught below, which closes the screen.
                selectedMedias = data.getParcelableArrayListExtra("select_result");

                // Merging skips editing altogether: every chosen path goes straight to
                // ExportActivity, and an empty choice just closes the screen.
                if (editParameterBean.isOpenMergeVideo()) {
                    // 合并视频，直接跳出
                    if (selectedMedias.size() == 0) {
                        finish();
                        return;
                    }

                    ExportParameterBean exportParameterBean = new ExportParameterBean();
                    exportParameterBean.setTitle(editParameterBean.getTitle());

                    String[] videos = new String[selectedMedias.size()];
                    for (int i = 0; i < selectedMedias.size(); i++) {
                        videos[i] = selectedMedias.get(i).path;
                    }
                    exportParameterBean.setVideos(videos);

                    ExportActivity.start(this, exportParameterBean);
                    finish();
                    return;
                }

                // 选择的视频
                selectedVideo = selectedMedias.get(0);
                // The scale fields are refilled from the new clip so their defaults match its
                // size.
                mediaInfo = new MediaInfo(selectedVideo.path);
                if (mediaInfo.prepare()) {
                    if (editParameterBean.isOpenScale()) {
                        tvScale.setText(String.format("设置宽度x高度(当前分辨率%d×%d)：", mediaInfo.getWidth(), mediaInfo.getHeight()));
                        etScaleWidth.setText(mediaInfo.getWidth() + "");
                        etScaleHeight.setText(mediaInfo.getHeight() + "");
                    }
                }

                // From Android P on, the screen is relaunched with the chosen path instead of
                // reusing this instance; older versions set up the surface listener here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // 带上所选视频重新打开编辑界面
                    finish();
                    // The path is set before start so the new instance's onCreate takes the
                    // prepared-video branch rather than reopening the picker.
                    editParameterBean.setVideoPath(selectedVideo.path);
                    start(this, editParameterBean);
                } else {
                    initSurfaceListener();
                }
                Logger.log("选择视频：\n" + selectedVideo.path);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else if (requestCode == 300 && resultCode == 19901026) {
            try {
                // Only the first chosen image is used. Any failure here is swallowed and leaves
                // the previous watermark as it was.
                ArrayList<Media> selectedImgs = data.getParcelableArrayListExtra("select_result");
                logoMedia = selectedImgs.get(0);
                Logger.log(logoMedia.path);

                tvPickImg.setText(logoMedia.name);
                dragView.setVisibility(View.VISIBLE);
                // 水印控件全屏
                dragView.getLayoutParams().width = textureView.getWidth();
                // The watermark area takes the render view's size, which prepareMediaPlayer set to
                // the fitted preview.
                dragView.getLayoutParams().height = textureView.getHeight();
                // The box is added only when none exists, so picking another image changes the
                // image without resetting the box's position or size.
                if (dragView.getmMoveLayoutList() == null || dragView.getmMoveLayoutList().size() == 0) {
                    // 第一次设置
                    dragView.addLayout(R.layout.drag_pic, textureView.getWidth() / 4, textureView.getHeight() / 4, (int) (textureView.getWidth() * 0.75), (int) (textureView.getHeight() * 0.75), false, false);
                }
                // Called after the box exists, since the image is drawn into it.
                dragView.setBG(logoMedia.path);
            } catch (Exception e) {
                // 选择水印图片失败时忽略
            }
        } else if (requestCode == 909 && resultCode == Activity.RESULT_OK) {//Music
            //  返回音频
            Music music = (Music) data.getSerializableExtra("audio");
            // The returned Music must be present under "audio"; its name is shown and its path
            // kept for export.
            audioPath = music.getPath();
            tvPickAudio.setText(music.getName());
        } else if (resultCode == 19901026) {
            // Covers a picker returning its result code for some other request code, closing the
            // screen.
            finish();
        }
    }

    private String formatTime(int msec) {
        return TimeFormatter.format(msec);
    }

    /**
     * Restarts from timeBegin when the position lies outside the trim range, so a clip paused at
     * or past timeEnd plays the selection again. Each call posts the progress runnable.
     */
    private void play() {
        if (mediaPlayer != null) {
            // Example: with bounds 2000 to 5000 ms and the position at 5000, playback seeks back
            // to 2000 before starting.
            if (mediaPlayer.getCurrentPosition() >= timeEnd || mediaPlayer.getCurrentPosition() < timeBegin) {
                // From Android O the seek uses SEEK_CLOSEST, landing on the exact time rather than
                // a nearby sync frame; older versions use the default seek.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(timeBegin, MediaPlayer.SEEK_CLOSEST);
                } else {
                    mediaPlayer.seekTo(timeBegin);
                }
            }
            mediaPlayer.start();
            btnPlay.setText("暂停");
            handler.post(progressRunnable);
        }
    }

    /**
     * Only pauses and relabels the button; the progress runnable is not removed here.
     */
    private void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            btnPlay.setText("播放");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Stops progress ticks while in the background so they do not keep polling the paused
            // player.
            handler.removeCallbacks(progressRunnable);
            pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal comes first so no tick runs after the player is released; the field is then
        // cleared so later null checks see no player.
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Play toggles between pause and play; it does nothing until a player exists.
     */
    @OnClick({R.id.btn_pick_audio, R.id.btn_play, R.id.btn_pick_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pick_audio:
                pickBackgroundAudio();
                break;
            case R.id.btn_pick_img:
                pickImage();
                break;
            case R.id.btn_play:
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        pause();
                    } else {
                        play();
                    }
                }
                break;
        }
    }

    private void pickImage() {
        // 图片
        Intent intent = new Intent(this, PickerActivity.class);
        // Image picker limited to one selection; the result arrives under request code 300.
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 300);
    }

    private void pickBackgroundAudio() {
        // The audio picker's result is handled under request code 909 in onActivityResult.
        AudioPickerActivity.start(this, "请选择背景音乐");
    }

    /**
     * 时间进度条，拖动时跳转到对应位置，播放时随当前时间移动
     */
    private RangeChangeListener timeListener = new RangeChangeListener() {
        // Only user drags seek; setValue calls from the progress runnable also reach here but are
        // not from the user, so playback is not disturbed. Playback pauses and seeks to the larger
        // of the two values.
        @Override
        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
            if (isFromUser) {
                if (mediaPlayer != null) {
                    pause();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo((long) Math.max(leftValue, rightValue), MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo((int) Math.max(leftValue, rightValue));
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

        }

        @Override
        public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

        }
    };

    /**
     * 拖动条
     */
    private RangeChangeListener rangeListener = new RangeChangeListener() {
        // The thumb picked at touch start decides which bound moves. The player seeks to that
        // thumb's value and the bound is then read back from the player's position, so timeBegin
        // or timeEnd holds where the player landed.
        @Override
        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
            if (isFromUser) {
                if (mediaPlayer != null) {
                    pause();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo((long) (isStartThumb ? leftValue : rightValue), MediaPlayer.SEEK_CLOSEST);
                    } else {
                        mediaPlayer.seekTo((int) (isStartThumb ? leftValue : rightValue));
                    }
                    // Playback stays paused after the drag; pressing play resumes inside the new
                    // bounds.
                    if (isStartThumb) {
                        timeBegin = mediaPlayer.getCurrentPosition();
                        tvTimeBegin.setText(formatTime(timeBegin));
                    } else {
                        timeEnd = mediaPlayer.getCurrentPosition();
                        tvTimeEnd.setText(formatTime(timeEnd));
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            // Recorded when the touch begins so onRangeChanged knows whether the start or the end
            // thumb is moving.
            isStartThumb = isLeft;
        }

        @Override
        public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

        }
    };

    /**
     * Declared after the listeners that use it; they read it only in callbacks, long after the
     * object is built.
     */
    private boolean isStartThumb = false;
    /**
     * Created with the activity on the main thread, so posted runnables run there and can touch
     * views.
     */
    Handler handler = new Handler();
    /**
     * Runs every 100 ms while playing, moving the time bar and current-time label, and pauses once
     * the position reaches timeEnd. With timeEnd at 5000 ms, the first tick at or past 5000 pauses
     * and no further tick is posted.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            seekbarTime.setValue(mediaPlayer.getCurrentPosition());
            tvTimeCur.setText(formatTime(mediaPlayer.getCurrentPosition()));
            if (mediaPlayer.getCurrentPosition() >= timeEnd) {
                pause();
            } else {
                handler.postDelayed(progressRunnable, 100);
            }
        }
    };

}
