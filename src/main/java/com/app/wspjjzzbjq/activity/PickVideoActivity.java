package com.app.wspjjzzbjq.activity;

import android.app.Activity;

import com.app.vedit.bean.VideoEditParameterBean;
import com.app.video.R;

/**
 * Turns a tool's label into the editor's parameters and opens the editor, which picks the video
 * first. The label is the tool's title text; type is 21 + its place in TITLES.
 */
public class PickVideoActivity extends Activity {
    private static final int[] TITLES = {R.string.title_blur_watermark, R.string.title_cut_watermark,
            R.string.title_cut_duration, R.string.title_add_bgm, R.string.title_compress, R.string.title_h_flip,
            R.string.title_v_flip, R.string.title_scale, R.string.title_add_watermark, R.string.title_speed,
            R.string.title_extract_bgm, R.string.title_merge, R.string.title_rotate, R.string.title_reverse};
    /** 0 for the VIP tools (those with a VIP badge), which show the VIP hint instead */
    private static final int[] TIPS = {0, 0, R.string.tip_cut_duration, R.string.tip_add_bgm, 0, R.string.tip_h_flip,
            R.string.tip_v_flip, R.string.tip_scale, 0, 0, 0, 0, R.string.tip_rotate, 0};

    /** An unknown label opens nothing. */
    public static void start(Activity activity, String label) {
        int i = 0;
        while (i < TITLES.length && !activity.getString(TITLES[i]).equals(label)) {
            i++;
        }
        if (i == TITLES.length) {
            return;
        }
        VideoEditParameterBean bean = new VideoEditParameterBean();
        bean.setType(21 + i);
        bean.setTitle(TITLES[i]);
        bean.setTip(TIPS[i]);
        bean.setVIPFunction(TIPS[i] == 0);
        switch (bean.getType()) {
            case 21:
            case 22:
                bean.setOpenDragView(true);
                bean.setDragViewLayout(R.layout.drag_pic);
                break;
            case 23:
                bean.setOpenCutDuration(true);
                break;
            case 24:
                bean.setOpenPickAudio(true);
                break;
            case 25:
                bean.setOpenCompress(true);
                break;
            case 28:
                bean.setOpenScale(true);
                break;
            case 29:
                bean.setOpenAddPic(true);
                break;
            case 30:
                bean.setOpenSpeed(true);
                break;
            case 32:
                bean.setOpenMergeVideo(true);
                break;
            case 33:
                bean.setOpenRotate(true);
                break;
        }
        VideoEditActivityNew.start(activity, bean);
    }
}
