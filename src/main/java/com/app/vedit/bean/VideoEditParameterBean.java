/*
 * Describes one editing tool for the editor screen: the open* flags say which option panels the
 * tool turns on, and the path fields hold the user's picks. BaseActivity reads openMergeVideo to
 * allow up to 8 videos in pickVideo, and VIPFunction to route export to the VIP purchase in
 * requestExport. Setters store values unchecked.
 */
package com.app.vedit.bean;

import java.io.Serializable;

/**
 * What a tool asks of the editor: its type, title and tip (string ids), which options it opens and
 * the chosen files.
 */
public class VideoEditParameterBean implements Serializable {
    /**
     * A plain int tag; this class gives it no meaning.
     */
    private int type;
    /**
     * Android resource ids are never 0, so a title or tip still at its default of 0 means none was
     * set.
     */
    private int title;
    private int tip;
    /**
     * BaseActivity.requestExport sends the export to the VIP purchase when this is true, the pay
     * switch is on and isBlocked is false.
     */
    private boolean VIPFunction;
    private int dragViewLayout;
    private boolean openCutDuration;
    private boolean openCompress;
    private boolean openRotate;
    private boolean openSpeed;
    private boolean openPickAudio;
    private boolean openScale;
    private boolean openDragView;
    private boolean openAddPic;
    /**
     * When this is true, pickVideo allows 8 videos instead of 1.
     */
    private boolean openMergeVideo;
    /**
     * Each path stays null until the user picks a file.
     */
    private String videoPath;
    private String audioPath;
    private String logoPicPath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }

    public boolean isVIPFunction() {
        return VIPFunction;
    }

    public void setVIPFunction(boolean VIPFunction) {
        this.VIPFunction = VIPFunction;
    }

    public int getDragViewLayout() {
        return dragViewLayout;
    }

    public void setDragViewLayout(int dragViewLayout) {
        this.dragViewLayout = dragViewLayout;
    }

    public boolean isOpenCutDuration() {
        return openCutDuration;
    }

    public void setOpenCutDuration(boolean openCutDuration) {
        this.openCutDuration = openCutDuration;
    }

    public boolean isOpenCompress() {
        return openCompress;
    }

    public void setOpenCompress(boolean openCompress) {
        this.openCompress = openCompress;
    }

    public boolean isOpenRotate() {
        return openRotate;
    }

    public void setOpenRotate(boolean openRotate) {
        this.openRotate = openRotate;
    }

    public boolean isOpenSpeed() {
        return openSpeed;
    }

    public void setOpenSpeed(boolean openSpeed) {
        this.openSpeed = openSpeed;
    }

    public boolean isOpenPickAudio() {
        return openPickAudio;
    }

    public void setOpenPickAudio(boolean openPickAudio) {
        this.openPickAudio = openPickAudio;
    }

    public boolean isOpenScale() {
        return openScale;
    }

    public void setOpenScale(boolean openScale) {
        this.openScale = openScale;
    }

    public boolean isOpenDragView() {
        return openDragView;
    }

    public void setOpenDragView(boolean openDragView) {
        this.openDragView = openDragView;
    }

    public boolean isOpenAddPic() {
        return openAddPic;
    }

    public void setOpenAddPic(boolean openAddPic) {
        this.openAddPic = openAddPic;
    }

    public boolean isOpenMergeVideo() {
        return openMergeVideo;
    }

    public void setOpenMergeVideo(boolean openMergeVideo) {
        this.openMergeVideo = openMergeVideo;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getLogoPicPath() {
        return logoPicPath;
    }

    public void setLogoPicPath(String logoPicPath) {
        this.logoPicPath = logoPicPath;
    }
}
