/*
 * Previews one video in a LanSong composition view, with a thumbnail strip and a seconds ruler
 * inside a horizontal scroll view where x pixels map to time through pixelsPerSecond, and gathers
 * per-feature export settings into an ExportParameterBean for ExportActivity. start asks for
 * storage permission and launches the screen; initData either sends the user to pickVideo or
 * builds the panel, timeline and preview. When the picker returns, onActivityResult stores the
 * chosen path and relaunches through start. Setting the preview size triggers loadVideoAssets,
 * then addConcatLayers on a worker thread, then onThumbnailsLoaded on the UI thread, which fills
 * the timeline and starts playback. Playback progress and user scrolling both write
 * currentPosition, which the cut buttons and the seek logic read.
 */
package com.app.wspjjzzbjq.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.file.util.bean.Music;
import com.app.vedit.bean.ExportParameterBean;
import com.app.vedit.bean.VideoEditParameterBean;
import com.app.view.DragView;
import com.app.view.FrameSelectorView;
import com.app.view.ObservableHorizontalScrollView;
import com.app.view.StateButton;
import com.app.view.TitleLayout;
import com.app.video.MyApp;
import com.app.video.R;
import com.app.video.TimelineAdapter;
import com.app.video.SystemBarUtil;
import com.app.video.StringUtils;
import com.app.video.TimeFormatter;
import com.app.video.ActivityNavigator;
import com.app.video.DensityUtil;
import com.app.video.ScreenSize;
import com.app.video.ThumbnailAdapter;
import com.app.video.PermissionHelper;
import com.app.video.AppHelper;
import com.blankj.utilcode.util.ToastUtils;
import com.dmcbig.mediapicker.entity.Media;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOConcatVideoLayer;
import com.lansosdk.box.LSOVideoAsset;
import com.lansosdk.box.OnLanSongSDKAddVideoProgressListener;
import com.lansosdk.videoeditor.LSOConcatCompositionView;
import com.lansosdk.videoeditor.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Editing screen driven by the type code in its VideoEditParameterBean; exportVideo and play/pause
 * override hooks of BaseActivity.
 */
public class VideoEditActivityNew extends BaseActivity {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.preview)
    LSOConcatCompositionView mPreview;
    @BindView(R.id.scroll_view)
    ObservableHorizontalScrollView mScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.recyclerViewTime)
    RecyclerView mRecyclerViewTime;
    @BindView(R.id.frame_selector)
    FrameSelectorView mFrameSelector;
    @BindView(R.id.dragView)
    DragView mDragView;

    @BindView(R.id.fl_function)
    FrameLayout mFlFunction;
    @BindView(R.id.ll_v_rotate)
    LinearLayout mLlVRotate;
    @BindView(R.id.rg_rotate)
    RadioGroup mRgRotate;
    @BindView(R.id.ll_v_change_speed)
    LinearLayout mLlVChangeSpeed;
    @BindView(R.id.rg_speed)
    RadioGroup mRgSpeed;
    @BindView(R.id.ll_v_add_logo)
    LinearLayout mLlVAddLogo;
    @BindView(R.id.tv_pick_img)
    TextView mTvPickImg;
    @BindView(R.id.ll_v_fbl)
    LinearLayout mLlVFbl;
    @BindView(R.id.tv_scale)
    TextView mTvScale;
    @BindView(R.id.et_scale_width)
    EditText mEtScaleWidth;
    @BindView(R.id.et_scale_height)
    EditText mEtScaleHeight;
    @BindView(R.id.ll_v_add_aduio)
    LinearLayout mLlVAddAduio;
    @BindView(R.id.tv_pick_audio)
    TextView mTvPickAudio;
    @BindView(R.id.ll_v_compress)
    LinearLayout mLlVCompress;
    @BindView(R.id.rg_compress)
    RadioGroup mRgCompress;
    @BindView(R.id.ll_v_cut)
    LinearLayout mLlVCut;
    @BindView(R.id.fl_rc)
    FrameLayout mFlRc;
    @BindView(R.id.view_center)
    View mViewCenter;
    @BindView(R.id.btn_play)
    StateButton btnPlay;
    @BindView(R.id.titleLayout)
    TitleLayout mTitleLayout;
    @BindView(R.id.tv_time_cur)
    TextView mTvTimeCur;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;

    /**
     * Start as the largest available preview area and are shrunk in initPreview to the video's
     * aspect ratio; the drag layouts are placed relative to these values.
     */
    private int previewWidth; //预览区的宽高
    private int previewHeight;
    /**
     * Conversion factor between scroll x and playback time, e.g. a 1080 px wide screen gives 135
     * px per second.
     */
    private int pixelsPerSecond;//1秒1格
    /**
     * 1.25 × pixelsPerSecond truncated, e.g. 135 × 1.25 = 168.75 becomes 168.
     */
    private int timelineHeight;//时间刻度高度
    /**
     * Stays 0 until onThumbnailsLoaded runs, so until then onScroll snaps any positive scroll back
     * to 0.
     */
    private int maxScrollX;//剪辑区域最大横向位置，区间为[0,maxScrollX]
    /**
     * Written by onPlayProgress, onScroll and cut-mode setup; read by the set-start and set-end
     * buttons.
     */
    private int currentPosition;//当前横向位置，区间为[0,maxScrollX]

    /**
     * Holds only the current video; cleared and refilled in loadVideoAssets and read on the worker
     * thread by addConcatLayers.
     */
    private List<LSOAsset> assetList = new ArrayList<>();
    /**
     * Updated in place with the picked video, logo and audio paths, then passed on when the screen
     * relaunches or exports.
     */
    private VideoEditParameterBean parameter;//输入信息
    private ThumbnailAdapter thumbnailAdapter;
    private TimelineAdapter timeAdapter;

    public VideoEditActivityNew() {
        super(R.layout.activity_video_edit_new);
        enableSwipe = true;
    }

    //请求权限
    public static void start(final Activity activity, final VideoEditParameterBean parameter) {
        PermissionHelper.requestPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                MyApp.initSdk();
                Intent intent = new Intent(activity, VideoEditActivityNew.class);
                // initData reads this parameter back under the same "data" key.
                intent.putExtra("data", parameter);
                ActivityNavigator.start(intent);
            }
        }, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void initData() {
        // The intent must carry the "data" extra put there by start.
        parameter = (VideoEditParameterBean) getIntent().getSerializableExtra("data");
        // Everything below needs a source video, so with no path the screen hands off to
        // pickVideo and stops.
        if (TextUtils.isEmpty(parameter.getVideoPath())) {
            pickVideo(parameter);
            return;
        }

        // The ruler shows one cell per second, with eight cells across the screen.
        pixelsPerSecond = ScreenSize.getScreenWidth() / 8;//屏幕宽度显示8秒
        timelineHeight = Double.valueOf(pixelsPerSecond * 1.25f).intValue();
        mTitleLayout.setTitle(getString(parameter.getTitle()));
        // The title's right button starts export through the inherited requestExport.
        mTitleLayout.setRightClick(this::onRightClick);

        // A tip of 0 means none was supplied, so the default hint string is shown.
        mTvTip.setText(parameter.getTip() == 0 ? R.string.vip_hint : parameter.getTip());
        mScrollView.setOnScrollListener(new ScrollListener());

        // setupFunctionPanel has to run before initPreview, because initPreview picks the preview
        // height from the panel's visibility.
        setupFunctionPanel();
        initTimeline();
        initPreview();
    }

    private void onRightClick(View view) {
        requestExport(parameter);
    }

    private void setupFunctionPanel() {
        // Type codes not listed leave the panel visibility as the layout defines it.
        switch (parameter.getType()) {
            case 23: //视频剪辑
                mFlFunction.setVisibility(View.VISIBLE);
                mLlVCut.setVisibility(View.VISIBLE);
                break;
            case 24: //视频添加配音
                mFlFunction.setVisibility(View.VISIBLE);
                mLlVAddAduio.setVisibility(View.VISIBLE);
                break;
            case 25: //视频压缩
                mFlFunction.setVisibility(View.VISIBLE);
                mLlVCompress.setVisibility(View.VISIBLE);
                // Preselects a compression choice so exportVideo finds a checked id.
                mRgCompress.check(R.id.rb_compress_normal);
                break;
            case 28: //视频调整分辨率
                mFlFunction.setVisibility(View.VISIBLE);
                mLlVFbl.setVisibility(View.VISIBLE);
                // Shows the source resolution and prefills the width and height fields.
                updateScaleInfo(parameter.getVideoPath());
                break;
            case 29: //视频添加logo
                mFlFunction.setVisibility(View.VISIBLE);
                mLlVAddLogo.setVisibility(View.VISIBLE);
                break;
            case 30: //视频改变倍速
                mFlFunction.setVisibility(View.VISIBLE);
                mLlVChangeSpeed.setVisibility(View.VISIBLE);
                // Preselects a speed so exportVideo finds a checked id.
                mRgSpeed.check(R.id.rb_speed_0_5);
                break;
            case 33: //视频旋转角度
                mFlFunction.setVisibility(View.VISIBLE);
                mLlVRotate.setVisibility(View.VISIBLE);
                // Preselects a rotation so exportVideo finds a checked id.
                mRgRotate.check(R.id.rb_rotate_90);
                break;
            // These types have no settings panel but show the drag view over the preview.
            case 21:
            case 22:
                mFlFunction.setVisibility(View.GONE);
                mDragView.setVisibility(View.VISIBLE);
                break;
            case 26:
            case 27:
            case 34:
            case 31:
            case 32:
                mFlFunction.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initPreview() {
        // Example: a 1080×1920 screen with a 60 px status bar and 50 dp = 150 px gives
        // editorHeight 1710; the panel case gives 13680 / 12.5 = 1094, the no-panel case 1189.
        previewWidth = ScreenSize.getScreenWidth();
        int editorHeight = ScreenSize.getScreenHeight() - DensityUtil.dpToPx(50f) - SystemBarUtil.getStatusBarHeight();
        if (mFlFunction.getVisibility() == View.VISIBLE) {
            previewHeight = Double.valueOf((editorHeight * 8) / 12.5).intValue();
        } else {
            previewHeight = Double.valueOf((editorHeight * 8) / 11.5).intValue();
        }

        MediaInfo mediaInfo = new MediaInfo(parameter.getVideoPath());
        // Fits the video inside the area, e.g. 1920×1080 into 1080×1094 uses min(0.5625, 1.013) =
        // 0.5625 and gives 1080×608; if prepare fails, the full area is kept.
        if (mediaInfo.prepare()) {
            int videoWidth = mediaInfo.getWidth();
            int videoHeight = mediaInfo.getHeight();
            double ratio = Math.min(previewWidth * 1.0 / videoWidth, previewHeight * 1.0 / videoHeight);
            previewWidth = (int) Math.round(videoWidth * ratio);
            previewHeight = (int) Math.round(videoHeight * ratio);
        }

        // loadVideoAssets runs as the callback once the composition size is applied, so assets are
        // only added after the view has its size.
        mPreview.setCompositionSizeAsync(previewWidth, previewHeight, this::loadVideoAssets);
        mPreview.setOnLanSongSDKErrorListener(this::showErrorToast);
        mPreview.setOnLanSongSDKPlayProgressListener(this::onPlayProgress);
    }

    /**
     * Shows the same message for every error code.
     */
    private void showErrorToast(int error) {
        AppHelper.showText(this, "视频合成预览失败,请查看打印信息.");
    }

    /**
     * 视频播放进度
     *
     * @param currentTimeUs    当前播放的时间, 单位us
     * @param percentProgress 当前进度百分比
     */
    private void onPlayProgress(long currentTimeUs, int percentProgress) {
        // Progress can arrive when the scroll view is not bound, and then the update is skipped.
        if (mScrollView == null) {
            return;
        }

        // Example: 2.5 s at 135 px/s gives x = 337; this programmatic scroll reaches
        // ScrollListener, which ignores callbacks whose touch flag is false.
        currentPosition = Double.valueOf((currentTimeUs / 1000.0 / 1000.0) * pixelsPerSecond).intValue();
        mScrollView.smoothScrollTo(currentPosition, 0);

        // Treats progress above 99 as finished and resets the label, because onViewClicked uses
        // the label to choose between play and pause.
        if (percentProgress > 99) {
            btnPlay.setText("播放");
        }
        if (mTvTimeCur != null) {
            mTvTimeCur.setText(TimeFormatter.format(currentTimeUs));
        }
    }

    /**
     * Lines up time 0 with the center of the screen, where view_center marks the playhead.
     */
    private void initTimeline() {
        thumbnailAdapter = new ThumbnailAdapter(this, pixelsPerSecond, timelineHeight);

        timeAdapter = new TimelineAdapter(this, mRecyclerViewTime, pixelsPerSecond);

        //设置recyclerView的左边距为屏幕一半。
        RelativeLayout.LayoutParams timeLayoutParams = (RelativeLayout.LayoutParams) mRecyclerViewTime.getLayoutParams();
        // Left margin of half the screen puts second 0 of the ruler at the center marker at scroll
        // 0.
        timeLayoutParams.setMargins(ScreenSize.getScreenWidth() / 2, 0, 0, 0);
        mRecyclerViewTime.setLayoutParams(timeLayoutParams);

        //视频剪辑
        RelativeLayout.LayoutParams cutRlParams = (RelativeLayout.LayoutParams) mFlRc.getLayoutParams();
        // In cut mode the strip's left margin is reduced by the cutter handle width, and the
        // thumbnails are pushed right by the same amount, so the first frame still sits at the
        // center.
        if (parameter.isOpenCutDuration()) {
            int margin = Float.valueOf(getResources().getDimension(R.dimen.cutter_left_width)).intValue();
            // Right margin of half the screen lets the last frame scroll up to the center marker.
            cutRlParams.setMargins(ScreenSize.getScreenWidth() / 2 - margin, 0, (ScreenSize.getScreenWidth() / 2), 0);
            FrameLayout.LayoutParams picLayoutParams = (FrameLayout.LayoutParams) mRecyclerViewPic.getLayoutParams();
            picLayoutParams.setMargins(margin, 0, 0, 0);
            mRecyclerViewPic.setLayoutParams(picLayoutParams);
        } else {
            //添加音频、视频其他的功能的左边距也是屏幕的一半。
            cutRlParams.setMargins(ScreenSize.getScreenWidth() / 2, 0, (ScreenSize.getScreenWidth() / 2), 0);
        }
        mFlRc.setLayoutParams(cutRlParams);

    }

    /**
     * The set-start and set-end buttons pass currentPosition in pixels, the unit FrameSelectorView
     * works in.
     */
    @OnClick({R.id.btn_pick_img, R.id.btn_pick_audio, R.id.btn_play, R.id.tv_set_start, R.id.tv_set_end, R.id.iv_close_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_start: {
                if (mFrameSelector != null) {
                    mFrameSelector.setStartPosition(currentPosition);
                }
                break;
            }
            case R.id.tv_set_end: {
                if (mFrameSelector != null) {
                    mFrameSelector.setEndPosition(currentPosition);
                }
                break;
            }
            case R.id.btn_play:
                // The label is the play state, so the text here must match exactly what play,
                // pause and onPlayProgress set.
                if (TextUtils.equals(btnPlay.getText().toString(), "播放")) {
                    play();
                } else {
                    pause();
                }
                break;
            case R.id.btn_pick_img:
                pickImage();
                break;
            case R.id.btn_pick_audio:
                pickAudio();
                break;
            case R.id.iv_close_hint:
                findViewById(R.id.ll_hint).setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 200 carries the video list picked for this screen.
        if (requestCode == 200 && resultCode == 19901026) {
            if (data == null) {
                return;
            }

            try {
                ArrayList<Media> result = data.getParcelableArrayListExtra("select_result");
                // With nothing picked there is no video to edit, so the screen closes.
                if (result == null || result.size() == 0) {
                    finish();
                    return;
                }

                String path = result.get(0).path;
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShort("选择出错");
                    return;
                }

                // Merge mode sends every selected path straight to export and skips this editor.
                if (parameter.isOpenMergeVideo()) {
                    exportMultiVideo(result);
                    return;
                }
                if (parameter.isOpenScale()) {
                    updateScaleInfo(path);
                }

                // The path is stored and this instance closed and relaunched, so the new
                // instance's initData finds a video path and builds the editor.
                parameter.setVideoPath(path);

                finish();
                start(this, parameter);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else if (requestCode == 300 && resultCode == 19901026) {
            if (data == null) {
                return;
            }

            try {
                ArrayList<Media> result = data.getParcelableArrayListExtra("select_result");
                // A null or empty list throws here and is caught below, which leaves the screen
                // unchanged.
                Media media = result.get(0);
                if (media == null) {
                    return;
                }

                mTvPickImg.setText(media.name);
                parameter.setLogoPicPath(media.path);
                mDragView.setVisibility(View.VISIBLE);
                // The drag layout is added only once; later picks only replace its background
                // image.
                if (mDragView.getmMoveLayoutList() == null || mDragView.getmMoveLayoutList().size() == 0) {
                    // Places the layout from a quarter to three quarters of the preview in each
                    // direction.
                    mDragView.addLayout(R.layout.drag_pic, previewWidth / 4, previewHeight / 4, (int) (previewWidth * 0.75), (int) (previewHeight * 0.75), false, false);
                }
                mDragView.setBG(media.path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 909 && resultCode == RESULT_OK) {
            if (null == data) {
                return;
            }

            Music audio = (Music) data.getSerializableExtra("audio");
            if (audio == null) {
                return;
            }

            mTvPickAudio.setText(audio.getName());
            parameter.setAudioPath(audio.getPath());
        } else if (resultCode == 19901026) {
            finish();
        }
    }

    /**
     * 加载视频
     */
    private void loadVideoAssets() {
        try {
            // Skips reloading while the preview is already running.
            if (mPreview.isRunning()) {
                return;
            }

            if (TextUtils.isEmpty(parameter.getVideoPath())) {
                return;
            }

            assetList.clear();
            assetList.add(new LSOVideoAsset(parameter.getVideoPath()));

            if (assetList.size() == 0) {
                return;
            }

            showProgress("加载中...");
            // Adding the layers runs off the UI thread, with a progress dialog showing until a
            // completion callback dismisses it.
            new Thread(this::addConcatLayers).start();
        } catch (Exception e) {
            dismissProgress();
            ToastUtils.showShort("添加视频出错");
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 合成预览
     */
    private void addConcatLayers() {
        // Each SDK callback posts its UI work through runOnUiThread before touching views.
        mPreview.addConcatLayerListAsync(assetList, new OnLanSongSDKAddVideoProgressListener() {
            private void updateProgress(int percent, int completed, int total) {
                setProgressMessage("正在加载视频, 进度:" + percent + "%(" + completed + "/" + total + ")");
            }

            @Override
            public void onAddVideoProgress(int percent, int completed, int total) {
                runOnUiThread(() -> updateProgress(percent, completed, total));
            }

            @Override
            public void onAddVideoCompleted(List<LSOConcatVideoLayer> layers, boolean isAdded) {
                // With no layers the dialog is dismissed and the timeline stays empty.
                if (layers != null && layers.size() != 0) {
                    runOnUiThread(() -> handleCompleted(layers));
                } else {
                    runOnUiThread(() -> dismissProgress());
                }
            }

            private void handleCompleted(List<LSOConcatVideoLayer> layers) {
                onThumbnailsLoaded(layers);
                dismissProgress();
            }
        });
    }

    /**
     * 视频缩略图已取(在添加完视频后）
     *
     * @param layers
     */
    private void onThumbnailsLoaded(List<LSOConcatVideoLayer> layers) {
        // Only the first layer is used, which matches the single asset added in loadVideoAssets.
        LSOConcatVideoLayer layer = layers.get(0);
        if (layer == null) {
            return;
        }


        List<Bitmap> thumbnails = layer.getDisplayThumbnailList();
        if (thumbnails == null || thumbnails.size() == 0) {
            return;
        }


        //假如当前视频为5s,
        long durationUs = layer.getDisplayDurationUs();
        // Example: 5.4 s at 135 px/s gives maxScrollX = 729 and seconds = 5.
        double durationSec = durationUs / 1000.0 / 1000.0;
        maxScrollX = Double.valueOf(durationSec * pixelsPerSecond).intValue();
        //下面这个循环结束后，times.size()=6
        List<Integer> times = new ArrayList<>();
        int seconds = Double.valueOf(durationSec).intValue();
        for (int i = 0; i <= seconds; i++) {
            times.add(i);
        }
        // timeAdapter添加，0,1,2,3,4,5
        for (int time : times) {
            timeAdapter.addItem(time);
        }

        //缩略图
        thumbnailAdapter.setData(thumbnails);
        // For 5.4 s with at most 5 thumbnails, the last bitmap is repeated so the strip also
        // covers the fractional last second.
        if (durationSec > seconds && thumbnails.size() <= seconds) {
            //视频时长不是整秒且缩略图不足时，添加最后一帧进adapter
            thumbnailAdapter.addItem(thumbnails.get(thumbnails.size() - 1));
        }

        mViewCenter.setVisibility(View.VISIBLE);

        // The drag view is sized to the fitted preview, so the crop and logo rectangle maps onto
        // the video area.
        if (parameter.isOpenDragView() || parameter.isOpenAddPic()) {
            mDragView.getLayoutParams().width=previewWidth;
            mDragView.getLayoutParams().height=previewHeight;
            mDragView.addLayout(parameter.getDragViewLayout(), previewWidth / 4, previewHeight / 4, (int) (previewWidth * 0.75), (int) (previewHeight * 0.75), false, false);
        }

        // In cut mode the selector spans the whole clip width and starts at 0.
        if (parameter.isOpenCutDuration()) {
            ViewGroup.LayoutParams lp = mFrameSelector.getLayoutParams();
            lp.height = timelineHeight;
            mFrameSelector.setLayoutParams(lp);
            mFrameSelector.setBodyWidth(maxScrollX);
            mFrameSelector.setStartPosition(0);
            // Setting currentPosition to the end means pressing set-end before any scroll keeps
            // the full length.
            currentPosition = maxScrollX;
            mFrameSelector.setVisibility(View.VISIBLE);
        }

        if (mTvTimeEnd != null) {
            mTvTimeEnd.setText(TimeFormatter.format(durationUs));
        }

        // Starts the preview, pauses it, then plays again after 300 ms on a Handler bound to the
        // UI thread's looper.
        play();
        pause();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                play();
            }
        }, 300);
    }

    /**
     * 批量导出
     *
     * @param medias
     */
    private void exportMultiVideo(ArrayList<Media> medias) {
        // An empty selection closes the screen without exporting.
        if (medias.size() == 0) {
            finish();
            return;
        }

        ExportParameterBean exportParameterBean = new ExportParameterBean();
        exportParameterBean.setTitle(parameter.getTitle());
        String[] videos = new String[medias.size()];
        // Paths keep the order in which the picker returned them.
        for (int i = 0; i < medias.size(); i++) {
            videos[i] = medias.get(i).path;
        }
        exportParameterBean.setVideos(videos);
        ExportActivity.start(this, exportParameterBean);

        finish();
    }

    /**
     * 更新缩放信息
     *
     * @param path
     */
    @SuppressLint("DefaultLocale")
    private void updateScaleInfo(String path) {
        // An empty path or a file MediaInfo cannot prepare leaves the fields unchanged.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        MediaInfo mediaInfo = new MediaInfo(path);
        if (mediaInfo.prepare()) {
            mTvScale.setText(String.format("设置宽度x高度\n(当前分辨率%d×%d)：", mediaInfo.getWidth(), mediaInfo.getHeight()));
            mEtScaleWidth.setText(String.valueOf(mediaInfo.getWidth()));
            mEtScaleHeight.setText(String.valueOf(mediaInfo.getHeight()));
        }
    }

    /**
     * 播放
     */
    @Override
    public void play() {
        try {
            if (mPreview != null) {
                mPreview.startPreview();
            }
            if (btnPlay != null) {
                btnPlay.setText("暂停");
            }
            if (mScrollView != null) {
                mScrollView.setDragScroll(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        try {
            if (mPreview != null) {
                mPreview.pause();
            }
            if (btnPlay != null) {
                btnPlay.setText("播放");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exportVideo() {
        // All three radio groups are read whatever the type; hidden groups keep the defaults set
        // in setupFunctionPanel or have nothing checked.
        pause();

        // 视频压缩
        int compressCheckedRadioButtonId = mRgCompress.getCheckedRadioButtonId();
        // 0.7 applies when no compression button is checked or the checked id is not matched
        // below.
        float videoQuality = 0.7f;
        switch (compressCheckedRadioButtonId) {
            case R.id.rb_compress_normal:
                videoQuality = 0.5f;
                break;
            case R.id.rb_compress_blur:
                videoQuality = 0.3f;
                break;
        }
        // 视频旋转
        int videoRotateRadioButtonId = mRgRotate.getCheckedRadioButtonId();
        // Stays 1 unless the 270 button is checked, which gives 2.
        int rotate = 1;
        switch (videoRotateRadioButtonId) {
            case R.id.rb_rotate_270:
                rotate = 2;
                break;
        }
        // 视频倍速
        int videoSpeedRadioButtonId = mRgSpeed.getCheckedRadioButtonId();
        // Stays 0.5 unless one of the other speed buttons is checked.
        float speed = 0.5f;
        switch (videoSpeedRadioButtonId) {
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
        //配音
        if (parameter.isOpenPickAudio() && StringUtils.isEmpty(parameter.getAudioPath())) {
            ToastUtils.showShort("请先选择音频文件！");
            return;
        }

        MediaInfo videoInfo = new MediaInfo(parameter.getVideoPath());

        ExportParameterBean exportParameterBean = new ExportParameterBean();
        exportParameterBean.setVIPFunction(parameter.isVIPFunction());
        exportParameterBean.setTitle(parameter.getTitle());
        exportParameterBean.setMediaInfo(videoInfo);
        // Converts selector pixels to milliseconds, e.g. bodyLeft 270 at 135 px/s gives 2000.
        exportParameterBean.setTimeBegin(Double.valueOf((double) mFrameSelector.getBodyLeft() / pixelsPerSecond * 1000.0).intValue());
        exportParameterBean.setTimeEnd(Double.valueOf((double) mFrameSelector.getBodyRight() / pixelsPerSecond * 1000.0).intValue());
        exportParameterBean.setCompressRate(videoQuality);//视频压缩
        exportParameterBean.setRotate(rotate);// 视频旋转角度
        exportParameterBean.setSpeed(speed);//视频改变倍速，给个倍率
        exportParameterBean.setAudioSrc(parameter.getAudioPath());//配音文件
        //调整分辨率
        if (parameter.isOpenScale()) {
            String scaleWidthStr = mEtScaleWidth.getText().toString();
            String scaleHeightStr = mEtScaleHeight.getText().toString();
            if (StringUtils.isEmpty(scaleWidthStr) || StringUtils.isEmpty(scaleHeightStr)) {
                ToastUtils.showShort("请先输入要导出视频的宽度和高度！");
                return;
            }

            try {
                int scaleWidth = Integer.parseInt(scaleWidthStr);
                int scaleHeight = Integer.parseInt(scaleHeightStr);
                exportParameterBean.setScaleWidth(scaleWidth);
                exportParameterBean.setScaleHeight(scaleHeight);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtils.showShort("请先输入正确的宽度和高度！");
                return;
            }
        }

        //添加logo
        if (parameter.isOpenDragView() || parameter.isOpenAddPic()) {
            if (parameter.isOpenAddPic()) {
                if (StringUtils.isEmpty(parameter.getLogoPicPath())) {
                    ToastUtils.showShort("请先选择水印图片！");
                    return;
                }
                exportParameterBean.setLogoImgPath(parameter.getLogoPicPath());
            }

            // The first child is the layout added by addLayout.
            View child = mDragView.getChildAt(0);
            if (child == null) {
                ToastUtils.showShort("裁剪信息获取出错！");
                return;
            }


            // videoInfo is prepared only here, because the video size is needed to undo the
            // preview scaling.
            if (!videoInfo.prepare()) {
                ToastUtils.showShort("裁剪信息获取出错！");
                return;
            }
            // 预览控件相对视频原尺寸的缩放比例
            double scale = Math.min(mPreview.getWidth() * 1.0 / videoInfo.getWidth(), mPreview.getHeight() * 1.0 / videoInfo.getHeight());
            exportParameterBean.setCutWidth((int) (child.getWidth() / scale));
            exportParameterBean.setCutHeight((int) (child.getHeight() / scale));
            exportParameterBean.setCutX((int) (child.getX() / scale));
            exportParameterBean.setCutY((int) (child.getY() / scale));
        }


        // Export continues in ExportActivity, so this screen closes.
        ExportActivity.start(this, exportParameterBean);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses playback as the screen is destroyed.
        pause();
    }


    /**
     * Turns user scrolling of the timeline into seeks on the preview.
     */
    class ScrollListener implements ObservableHorizontalScrollView.OnScrollListener {

        @Override
        public void onScrollChanged(ObservableHorizontalScrollView view, int x, int y, int oldx, int oldy, boolean touch) {
            // Only touch-driven scrolls seek, so the smoothScrollTo calls from onPlayProgress do
            // not feed back into seeking.
            if (!touch) {
                return;
            }

            runOnUiThread(() -> onScroll(x));
        }

        private void onScroll(int x) {
            // Keeps the playhead within the clip by snapping back to maxScrollX.
            if (x > maxScrollX) {
                mScrollView.scrollTo(maxScrollX, 0);
                return;
            }

            // Pauses playback as soon as the user drags the timeline.
            if (mPreview != null && mPreview.isPlaying()) {
                pause();
            }

            // Negative overscroll is treated as time 0.
            currentPosition = Math.max(x, 0);

            // Example: x = 337 at 135 px/s gives 2.496 s, or 2496296 µs.
            long currentTimeUs = Double.valueOf((currentPosition / (double) (pixelsPerSecond)) * 1000 * 1000).longValue();
            if (mPreview != null) {
                mPreview.seekToTimeUs(currentTimeUs);
            }
            if (mTvTimeCur != null) {
                mTvTimeCur.setText(TimeFormatter.format(currentTimeUs));
            }
        }
    }
}
