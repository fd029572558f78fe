/*
 * Mutable carrier of export settings with one plain getter and setter per field; no setter checks
 * its value, so range rules rest with the code that fills and reads it. Every field starts at its
 * Java default (0, 0f, false or null) until set.
 */
package com.app.vedit.bean;

import com.lansosdk.videoeditor.MediaInfo;

import java.io.Serializable;

/**
 * The editor's choices handed to the export screen. Times are in milliseconds, the cut area in
 * video pixels; videos is set only when merging.
 */
public class ExportParameterBean implements Serializable {
    private boolean VIPFunction;
    /**
     * An int like VideoEditParameterBean's title, which that class documents as a string resource
     * id.
     */
    private int title;
    private MediaInfo mediaInfo;
    /**
     * The trim start and end both default to 0, so a bean whose range was never set carries 0..0.
     */
    private int timeBegin;
    private int timeEnd;
    /**
     * Unset floats are 0f, not 1f, so a caller that skips setCompressRate or setSpeed hands on 0f.
     */
    private float compressRate;
    private int rotate;
    private float speed;
    private String audioSrc;
    private int scaleWidth;
    private int scaleHeight;
    /**
     * The cut rectangle has its origin at (cutX, cutY) and the size cutWidth by cutHeight; all
     * four are 0 when no cut was set.
     */
    private int cutWidth;
    private int cutHeight;
    private int cutX;
    private int cutY;
    private String logoImgPath;
    /**
     * Null unless merging; the setter stores the caller's array itself, so later changes to its
     * elements show through here.
     */
    private String[] videos;

    public void setVIPFunction(boolean VIPFunction) {
        this.VIPFunction = VIPFunction;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public int getTimeBegin() {
        return timeBegin;
    }

    public void setTimeBegin(int timeBegin) {
        this.timeBegin = timeBegin;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public float getCompressRate() {
        return compressRate;
    }

    public void setCompressRate(float compressRate) {
        this.compressRate = compressRate;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getAudioSrc() {
        return audioSrc;
    }

    public void setAudioSrc(String audioSrc) {
        this.audioSrc = audioSrc;
    }

    public int getScaleWidth() {
        return scaleWidth;
    }

    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public int getScaleHeight() {
        return scaleHeight;
    }

    public void setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public int getCutWidth() {
        return cutWidth;
    }

    public void setCutWidth(int cutWidth) {
        this.cutWidth = cutWidth;
    }

    public int getCutHeight() {
        return cutHeight;
    }

    public void setCutHeight(int cutHeight) {
        this.cutHeight = cutHeight;
    }

    public int getCutX() {
        return cutX;
    }

    public void setCutX(int cutX) {
        this.cutX = cutX;
    }

    public int getCutY() {
        return cutY;
    }

    public void setCutY(int cutY) {
        this.cutY = cutY;
    }

    public String getLogoImgPath() {
        return logoImgPath;
    }

    public void setLogoImgPath(String logoImgPath) {
        this.logoImgPath = logoImgPath;
    }

    public String[] getVideos() {
        return videos;
    }

    public void setVideos(String[] videos) {
        this.videos = videos;
    }
}
