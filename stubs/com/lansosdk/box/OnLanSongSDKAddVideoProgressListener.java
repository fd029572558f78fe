// Stand-in for the LanSong SDK's OnLanSongSDKAddVideoProgressListener.
package com.lansosdk.box;

import java.util.List;

public interface OnLanSongSDKAddVideoProgressListener {

    void onAddVideoProgress(int percent, int completed, int total);

    void onAddVideoCompleted(List<LSOConcatVideoLayer> layers, boolean isAdded);
}
