package com.app.video;

import android.view.View;
import android.view.animation.Animation;

/**
 * A view the player's controller shows over the video; it hears the play state.
 */
public interface ShowView {
    void setListener(ViewListener listener);

    void setScaleType(int scaleType);

    void setPlayState(int playState);

    void setControlVisible(boolean visible, Animation anim);

    void setProgress(int duration, int position);

    void setLocked(boolean isLocked);

    View getView();
}
