// Stand-in for the LanSong SDK's LSOConcatCompositionView (preview of a concat composition). The SDK
// is unlicensed here (no key is made), so the composition is refused through the error listener.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.OnLanSongSDKAddVideoProgressListener;

import java.util.List;

public class LSOConcatCompositionView extends FrameLayout {

    public interface OnCompositionSizeReadyListener {
        void onSizeReady();
    }

    public interface OnLanSongSDKErrorListener {
        void onLanSongSDKError(int errorCode);
    }

    public interface OnLanSongSDKPlayProgressListener {
        void onLanSongSDKPlayProgress(long ptsUs, int percent);
    }

    private OnLanSongSDKErrorListener errorListener;

    public LSOConcatCompositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Refused: the size is never ready, the error listener set by then hears why. */
    public void setCompositionSizeAsync(int width, int height, OnCompositionSizeReadyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorListener != null) {
                errorListener.onLanSongSDKError(-1); // unlicensed
            }
        });
    }

    public void setOnLanSongSDKErrorListener(OnLanSongSDKErrorListener listener) {
        errorListener = listener;
    }

    public void setOnLanSongSDKPlayProgressListener(OnLanSongSDKPlayProgressListener listener) {
    }

    /** Refused: no layer is added. */
    public void addConcatLayerListAsync(List<LSOAsset> assets, OnLanSongSDKAddVideoProgressListener listener) {
        listener.onAddVideoCompleted(null, false);
    }

    public boolean isRunning() {
        return false;
    }

    public boolean isPlaying() {
        return false;
    }

    public void startPreview() {
    }

    public void pause() {
    }

    public void seekToTimeUs(long timeUs) {
    }
}
