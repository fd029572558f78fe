// Stand-in for the LanSong SDK's LSOVideoOption (a video file and the cut of it a composition plays). Only the
// engine reads it, and the engine refuses while unlicensed.
package com.lansosdk.box;

public class LSOVideoOption {

    public LSOVideoOption(String path) {
    }

    public void setCutDurationUs(long startUs, long endUs) {
    }
}
