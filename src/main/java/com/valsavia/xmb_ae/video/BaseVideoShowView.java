/*
 * A FrameLayout overlay for the video player that inflates a cover image and a play icon and loads
 * the cover with rounded corners. It turns a press-then-release on itself into onClick on the
 * registered ViewListener. It shows or hides the cover and icon as play-state numbers arrive
 * through setPlayState. getView hands back this same view, so whoever adds it as a player
 * component gets this overlay.
 */
package com.valsavia.xmb_ae.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.video.ViewListener;
import com.app.video.RoundCornerTransform;
import com.app.video.DensityUtil;
import com.app.video.ShowView;
import com.app.video.ImageLoader;
import com.valsavia.xmb_ae.R;

public class BaseVideoShowView extends FrameLayout implements ShowView {
    private ImageView coverView;
    private View playView;

    private ViewListener listener;

    public BaseVideoShowView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the layout's children children of this view,
        // which is why findViewById on this view finds iv_cover and iv_play right after.
        LayoutInflater.from(getContext()).inflate(R.layout.base_video_show_view, this, true);
        coverView = findViewById(R.id.iv_cover);
        playView = findViewById(R.id.iv_play);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN claims the gesture, so the framework keeps sending this
        // view the later events; without it ACTION_UP would never arrive and taps would be lost.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                onTapUp();
                break;
        }
        // ACTION_UP still falls through to false after the tap has been handled, as does every
        // other action such as MOVE or CANCEL.
        return false;
    }

    /**
     * 加载封面
     */
    public void loadCover(String url) {
        // A null or empty url returns early, leaving whatever the cover already shows.
        if (TextUtils.isEmpty(url)) return;
        if (coverView == null) return;
        ImageLoader.with()
                .load(url)
                .error(R.drawable.error_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transform(new RoundCornerTransform(DensityUtil.dp2px(3.0F)))
                .into(coverView);
    }

    private void onTapUp() {
        // With no listener set, a tap is simply ignored.
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void setListener(ViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setScaleType(int scaleType) {

    }

    @Override
    public void setPlayState(int playState) {
        //根据播放状态切换封面和播放按钮的显示
        switch (playState) {
            // Only the values -1, 0, 3 and 4 act, and any other value changes nothing. -1 only
            // shows a toast and leaves both views as they were. 0 shows the cover without touching
            // the play icon. 3 hides both. 4 hides the cover and shows the play icon.
            case -1:
                Toast.makeText(getContext(), "出了点小问题，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                coverView.setVisibility(VISIBLE);
                break;
            case 3:
                coverView.setVisibility(GONE);
                playView.setVisibility(GONE);
                break;
            case 4:
                coverView.setVisibility(GONE);
                playView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setControlVisible(boolean visible, Animation anim) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void setLocked(boolean isLocked) {

    }

    @Override
    public View getView() {
        return this;
    }
}
