// Stand-in for the LanSong SDK's GL helpers (glClearColor/glClear on its GL thread). No GL context here: no-ops.
package com.lansosdk.box;

public class GlUtils {

    public static void clearColor(float r, float g, float b, float a) {
    }

    public static void clear(int mask) {
    }
}
