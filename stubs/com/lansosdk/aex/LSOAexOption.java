// Stand-in for the LanSong SDK's LSOAexOption (options of a template layer: where its cut starts).
package com.lansosdk.aex;

public class LSOAexOption {
    public long startTimeUs;
}
