// Stand-in for the LanSong SDK's LanSoEditor (SDK set-up and licence). The engine is not here and no key is
// checked, so the SDK stays unlicensed: every engine call refuses.
package com.lansosdk.videoeditor;

import android.content.Context;

public class LanSoEditor {

    public static void initSDK(Context context, String keyFileName) {
    }

    public static void setTempFileDir(String dir) {
    }
}
