package com.app.base;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.app.vedit.bean.VideoEditParameterBean;
import com.app.video.AppConfigManager;
import com.app.wspjjzzbjq.activity.AudioPickerActivity;
import com.dmcbig.mediapicker.PickerActivity;
import com.normedex.sdk.ui.BaseAppCompatActivity;
import com.xvx.sdk.payment.utils.PayUtils;

/**
 * Base of the editor screens: shows the layout, binds it, then calls initData. Picks come back to
 * onActivityResult: video 200, image 300 (result 19901026), audio 909 (RESULT_OK).
 */
public abstract class BaseActivity extends BaseAppCompatActivity {
    private final int layoutId;
    /** Set by screens that may be closed by a swipe; this base has no swipe-back. */
    protected boolean enableSwipe;

    public BaseActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        hideActionBar();
        ButterKnife.bind(this);
        initData();
    }

    public abstract void initData();

    public abstract void play();

    public abstract void pause();

    public abstract void exportVideo();

    /** Picks the source video (up to 8 when merging). */
    public void pickVideo(VideoEditParameterBean bean) {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 102);
        intent.putExtra("max_select_count", bean.isOpenMergeVideo() ? 8 : 1);
        intent.putExtra("max_select_size", 188743680000L);
        startActivityForResult(intent, 200);
    }

    public void pickImage() {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 300);
    }

    public void pickAudio() {
        AudioPickerActivity.start(this, "请选择背景音乐");
    }

    /** A VIP-only tool goes to the VIP purchase while the pay switch is on; otherwise it exports. */
    public void requestExport(VideoEditParameterBean bean) {
        if (bean.isVIPFunction() && AppConfigManager.getInstance(this).isPaySwitch() && !AppConfigManager.isBlocked(this)) {
            pause();
            PayUtils.gotoBuyViPUI(this);
            return;
        }
        exportVideo();
    }
}
