// Stand-in for the LanSong SDK's LSOConcatVideoLayer (a video layer of a concat composition).
package com.lansosdk.box;

import android.graphics.Bitmap;

import java.util.List;

public class LSOConcatVideoLayer {

    public List<Bitmap> getDisplayThumbnailList() {
        return null;
    }

    public long getDisplayDurationUs() {
        return 0;
    }
}
