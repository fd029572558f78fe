// Stand-in for the LanSong SDK's VideoEditor (its export engine). Unlicensed, each call refuses: it logs the
// operation and its inputs and returns null, which its callers take as a failed export.
package com.lansosdk.videoeditor;

import android.util.Log;

import java.util.Arrays;

/** Each operation answers the output path, or null on failure. Times in ms, boxes in video pixels. */
public class VideoEditor {

    public String executeConcatMP4(String[] videos) {
        return refuse("concat", (Object[]) videos);
    }

    public String executeCutVideo(String srcPath, int beginMs, int endMs) {
        return refuse("cut", srcPath, beginMs, endMs);
    }

    public String executeAddAudio(String srcPath, String audioPath) {
        return refuse("add audio", srcPath, audioPath);
    }

    public String executeCompress(String srcPath, float rate) {
        return refuse("compress", srcPath, rate);
    }

    public String executeMirror(String srcPath, boolean horizontal) {
        return refuse(horizontal ? "mirror horizontally" : "mirror vertically", srcPath);
    }

    public String executeScale(String srcPath, int width, int height) {
        return refuse("scale", srcPath, width, height);
    }

    public String executeAddLogo(String srcPath, String logoPath, int x, int y, int width, int height) {
        return refuse("add logo", srcPath, logoPath, x, y, width, height);
    }

    public String executeCrop(String srcPath, int x, int y, int width, int height) {
        return refuse("crop", srcPath, x, y, width, height);
    }

    public String executeRemoveLogo(String srcPath, int x, int y, int width, int height) {
        return refuse("remove logo", srcPath, x, y, width, height);
    }

    public String executeSpeed(String srcPath, float speed) {
        return refuse("speed", srcPath, speed);
    }

    public String executeExtractAudio(String srcPath) {
        return refuse("extract audio", srcPath);
    }

    public String executeRotate(String srcPath, int degrees) {
        return refuse("rotate", srcPath, degrees);
    }

    public String executeReverse(String srcPath) {
        return refuse("reverse", srcPath);
    }

    private String refuse(String operation, Object... inputs) {
        Log.w("VideoEditor", "SDK unlicensed, " + operation + " refused: " + Arrays.toString(inputs));
        return null;
    }
}
