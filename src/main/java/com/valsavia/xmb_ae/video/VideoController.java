/*
 * A player controller that only forwards its three constructors to BaseVideoController and gives
 * fixed answers: 0 from getLayoutId and false from showNetWarning. AEDetailActivity attaches it to
 * its VideoView and adds BaseVideoShowView to it as a control component.
 */
package com.valsavia.xmb_ae.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoController extends BaseVideoController {
    public VideoController(@NonNull Context context) {
        super(context);
    }

    public VideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
