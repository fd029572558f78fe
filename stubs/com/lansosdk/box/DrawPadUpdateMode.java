// Stand-in for the LanSong SDK's DrawPadUpdateMode.
package com.lansosdk.box;

public enum DrawPadUpdateMode {
    AUTO_FLUSH
}
