// Stand-in for the LanSong SDK's LSOScaleType.
package com.lansosdk.box;

public enum LSOScaleType {
    FILL_COMPOSITION
}
