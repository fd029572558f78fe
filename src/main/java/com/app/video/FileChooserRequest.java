/*
 * Holds the settings of one file-chooser request: accepted MIME-style types, an int mode, flags, a
 * Uri, an Intent and three AgentActionFragment objects. The static factory fromAcceptTypes builds
 * a request with mode 1 and a copy of the given types. Fields that are never assigned stay null or
 * 0.
 */
package com.app.video;

import android.content.Intent;
import android.net.Uri;

import com.just.agentweb.AgentActionFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FileChooserRequest {

    /**
     * Starts as an empty list, so getAcceptTypes is non-null unless setAcceptTypes is given null;
     * the list passed to setAcceptTypes is stored as is, not copied.
     */
    private ArrayList<String> acceptTypes = new ArrayList<>();
    private int mode;
    private Intent intent;
    private int flags;
    private Uri uri;
    private AgentActionFragment.u855bu6b6eu66a9u91e5u8d9du938du7f8cu993au4fbcu899eu8f62u72f3u6490u6bce uploadCallback;
    private AgentActionFragment.u99f6u7c5eu6260u8e33u7222u5003u9ef5u9e23u9e8fu6a57u86c4u7c3a captureConfig;

    private AgentActionFragment.u9d0eu61b3u50c6 fileParams;

    /**
     * Returns the live list, so a caller's edits change this request.
     */
    public final ArrayList<String> getAcceptTypes() {
        return acceptTypes;
    }

    public final void setAcceptTypes(ArrayList<String> acceptTypes) {
        this.acceptTypes = acceptTypes;
    }


    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getFlags() {
        return flags;
    }

    public final static FileChooserRequest fromAcceptTypes(String[] acceptTypes) {
        FileChooserRequest result = new FileChooserRequest();
        result.setMode(1);
        List<String> types = Arrays.asList(acceptTypes);
        result.setAcceptTypes(new ArrayList<>(types));
        return result;
    }

    /**
     * Unlike the other setters it returns this, so a call can be chained onto fromAcceptTypes.
     */
    public FileChooserRequest setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public AgentActionFragment.u9d0eu61b3u50c6 getFileParams() {
        return fileParams;
    }

    public AgentActionFragment.u855bu6b6eu66a9u91e5u8d9du938du7f8cu993au4fbcu899eu8f62u72f3u6490u6bce getUploadCallback() {
        return uploadCallback;
    }

    public void setUploadCallback(AgentActionFragment.u855bu6b6eu66a9u91e5u8d9du938du7f8cu993au4fbcu899eu8f62u72f3u6490u6bce uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    public AgentActionFragment.u99f6u7c5eu6260u8e33u7222u5003u9ef5u9e23u9e8fu6a57u86c4u7c3a getCaptureConfig() {
        return captureConfig;
    }

    public Intent getIntent() {
        return intent;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }


}
