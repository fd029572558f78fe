// Stand-in for the LanSong SDK's FrameSampler (picks which decoded frames to encode). Unlicensed: accepts none.
package com.lansosdk.box;

public class FrameSampler {

    public FrameSampler(String name) {
    }

    public boolean accept(long ptsUs) {
        return false;
    }
}
