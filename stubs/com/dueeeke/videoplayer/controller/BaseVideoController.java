// Stand-in for the dueeeke videoplayer's BaseVideoController (not served): a layer over the VideoView that
// passes the added views the play state and toggles play/pause when one is tapped.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.app.video.ShowView;
import com.app.video.ViewListener;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVideoController extends FrameLayout {
    private final List<ShowView> views = new ArrayList<>();
    private VideoView player;
    private int playState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getLayoutId();

    /** Whether to warn before playing over a mobile network: this stand-in never does. */
    public boolean showNetWarning() {
        return false;
    }

    /** Adds a view that hears the play state; it stays where its layout put it. */
    public void addControlComponent(ShowView view, boolean isPrivate) {
        views.add(view);
        view.setListener(new ViewListener() {
            @Override
            public void onClick() {
                if (playState == 3) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
    }

    public void setMediaPlayer(VideoView player) {
        this.player = player;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
        for (ShowView view : views) {
            view.setPlayState(playState);
        }
    }
}
