/*
 * Shows one template's detail page with its cover, title, description and a looping demo video,
 * played from a proxy URL over a cover overlay. The make button asks for storage permission, then
 * either reuses a non-empty zip already saved under the storage dir or has Aria download it.
 * Aria's task events come back into the onDownload methods, which show progress and open
 * AEMakeUpActivity on success. The bean, the downloadFile shared by the download path and its
 * callbacks, and the paused flag read by the player listener are the state the methods share.
 */
package com.valsavia.xmb_ae.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.video.ProxyCache;
import com.app.video.PermissionCallback;
import com.app.video.ActivityNavigator;
import com.app.video.StoragePath;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ToastUtils;
import com.dueeeke.videoplayer.player.VideoView;
import com.valsavia.xmb_ae.R;
import com.valsavia.xmb_ae.base.BaseActivity;
import com.valsavia.xmb_ae.bean.AEBean;
import com.valsavia.xmb_ae.video.BaseVideoShowView;
import com.valsavia.xmb_ae.video.VideoController;

import java.io.File;

public class AEDetailActivity extends BaseActivity {
    private FrameLayout container;
    private BaseVideoShowView videoShowView;
    private VideoView videoView;
    private VideoController videoController;

    private AEBean bean;

    public static void start(Context context, AEBean bean) {
        Intent i = new Intent(context, AEDetailActivity.class);
        // The bean travels under the key "data", the same key initData reads back with
        // getSerializableExtra.
        i.putExtra("data", bean);
        ActivityNavigator.launch(i);
    }

    public AEDetailActivity() {
        super(R.layout.activity_ae_detail);
    }

    @Override
    public void initData() {
        bean = (AEBean) getIntent().getSerializableExtra("data");
        // A missing bean finishes the page before any view is set up, because initViews and
        // loadDemoVideo both dereference it.
        if (bean == null) {
            ToastUtils.showShort("数据传递出错!");
            finish();
            return;
        }

        initViews();

        // Order matters: initPlayer uses container and videoShowView found by initViews, and
        // loadDemoVideo needs the videoView that initPlayer creates.
        initPlayer();

        loadDemoVideo();

        // Registering this activity with Aria is what lets download task events reach the
        // onDownload methods below.
        Aria.download(this).register();
    }

    private void initViews() {
        container = findViewById(R.id.fl);
        videoShowView = findViewById(R.id.bvsv);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_desc = findViewById(R.id.tv_desc);
        //点击返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //点击执行制作
        findViewById(R.id.btn_make).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadTemplate();
            }
        });
        //加载封面
        videoShowView.loadCover(bean.getTemplate_cover());
        //加载title
        String title = TextUtils.isEmpty(bean.getTemplate_name()) ? "" : bean.getTemplate_name();
        tv_title.setText(title);
        //加载介绍
        String desc = TextUtils.isEmpty(bean.getTemplate_des()) ? "" : bean.getTemplate_des();
        tv_desc.setText(desc);
    }

    private void initPlayer() {
        videoView = new VideoView(this);
        videoView.setScreenScaleType(0);
        videoView.setLooping(true);

        videoController = new VideoController(this);
        videoView.setVideoController(videoController); //设置控制器，如需定制可继承BaseVideoController
        videoController.addControlComponent(videoShowView, true); //添加封面View

        // Adding at index 0 puts the player beneath the container's other children, since they are
        // drawn in index order.
        container.addView(videoView, 0);
    }

    private void loadDemoVideo() {
        String demoVideo = bean.getTemplate_demo_video();
        if (TextUtils.isEmpty(demoVideo)) return;
        videoView.setUrl(ProxyCache.getProxy(getAppContext()).getProxyUrl(demoVideo)); //设置视频地址
        videoView.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int state) {
                //页面已暂停时不继续播放
                if ((paused && state == 3) && videoView != null) {
                    videoView.pause();
                }
            }

            @Override
            public void onPlayerStateChanged(int state) {

            }
        });
        videoView.start(); //开始播放
    }

    /**
     * Set on each granted make click and read later by the download callbacks, so they act on the
     * file of the latest request.
     */
    private File downloadFile;

    private void downloadTemplate() {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted() {
                String url = bean.getTemplate_zip();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showShort("下载数据出错");
                    return;
                }
                //已经下载过则直接进入制作
                downloadFile = new File(StoragePath.getDir(), url.hashCode() + ".zip");
                // An existing but zero-length file counts as not downloaded and is fetched again.
                if (downloadFile.exists() && downloadFile.length() != 0) {
                    AEMakeUpActivity.start(AEDetailActivity.this, downloadFile, bean);
                } else {
                    Aria.download(AEDetailActivity.this)
                            .load(bean.getTemplate_zip())
                            .setFilePath(downloadFile.getAbsolutePath(), true)
                            .create();
                }
            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    protected void onDownloadStart(DownloadTask task) {
        showProgress("下载中...");
    }

    protected void onDownloadRunning(DownloadTask task) {
        // A task at 42 percent shows "下载中 42%".
        updateProgress("下载中 " + task.getPercent() + "%");
    }

    protected void onDownloadFail(DownloadTask task) {
        ToastUtils.showShort("下载失败");
        hideProgress();
        // The partial file is removed so that a later click does not take a non-empty leftover for
        // a finished download.
        if (downloadFile != null && downloadFile.exists()) downloadFile.delete();
    }

    protected void onDownloadComplete(DownloadTask task) {
        ToastUtils.showShort("下载成功");
        hideProgress();
        // Passes the shared downloadFile field, that is the file chosen by the last make click.
        AEMakeUpActivity.start(this, downloadFile, bean);
    }
    ///////////////////视频播放代码///////////////////////

    private boolean paused;

    @Override
    public void onResume() {
        super.onResume();
        // paused is cleared before start so the state listener does not pause the playback this
        // call asks for.
        paused = false;
        // Resumes the demo that onPause paused; while it is still preparing this does nothing.
        if (videoView != null && !TextUtils.isEmpty(bean.getTemplate_demo_video())) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
        // paused is set after pausing, and the state listener then keeps any later state 3 from
        // running while the page is in the background.
        paused = true;
    }

    @Override
    public void onBackPressed() {
        //播放器未处理返回键时才关闭页面
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releasing the player when the page is destroyed frees its playback resources; the
            // null check covers a page finished early for a missing bean.
            videoView.release();
        }
    }
}
