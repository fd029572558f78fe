// Stand-in for the LanSong SDK's VideoSource (a video file with its size, as a composition source).
package com.lansosdk.box;

public class VideoSource {
    public final String filePath;
    private final int width;
    private final int height;

    public VideoSource(String filePath, int width, int height) {
        this.filePath = filePath;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
