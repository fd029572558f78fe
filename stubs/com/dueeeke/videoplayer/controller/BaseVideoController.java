// Stand-in for the dueeeke videoplayer's BaseVideoController (not served): a layer over the VideoView that
// holds the added views, passes them the play state and toggles play/pause when one is tapped.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.app.video.ShowView;
import com.app.video.ViewListener;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private final List<ShowView> views = new ArrayList<>();
    private VideoView player;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
    }

    public abstract int getLayoutId();

    public boolean 塰阥简藧蝧弌礵滋() {
        return false;
    }

    /** Adds a view that hears the play state; a private one stays where its layout put it. */
    public void 駶籞扠踳爢倃黵鸣麏橗蛄簺(ShowView view, boolean isPrivate) {
        views.add(view);
        if (!isPrivate) {
            addView(view.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        view.setListener(new ViewListener() {
            @Override
            public void onClick() {
                if (player != null) {
                    player.togglePlay();
                }
            }
        });
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
    }

    public void setPlayState(int playState) {
        for (ShowView view : views) {
            view.setPlayState(playState);
        }
    }
}
