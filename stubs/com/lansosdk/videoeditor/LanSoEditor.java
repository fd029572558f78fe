// Stand-in for the LanSong SDK's LanSoEditor (SDK set-up and licence). The engine is not here and no key file is
// made, so the SDK stays unlicensed: every engine call refuses.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class LanSoEditor {

    private static final String TAG = "LanSoEditor";
    private static String tempFileDir;

    public static void initSDK(Context context, String keyFileName) {
        try (InputStream in = context.getAssets().open(keyFileName)) {
            // only the real engine can check a key: nothing passes here
            Log.w(TAG, "no engine to check the key, SDK unlicensed");
        } catch (IOException e) {
            Log.w(TAG, "key file " + keyFileName + " not found, SDK unlicensed");
        }
    }

    public static void setTempFileDir(String dir) {
        tempFileDir = dir;
    }
}
