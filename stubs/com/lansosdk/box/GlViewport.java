// Stand-in for the LanSong SDK's GL viewport / frame buffer target. No GL context here: no-ops.
package com.lansosdk.box;

public class GlViewport {

    public static void set(int width, int height) {
    }

    public static void apply() {
    }

    public void setSize(int width, int height) {
    }

    public void bind() {
    }
}
