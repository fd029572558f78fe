package com.app.video;

import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

/**
 * Takes the WebView and the JS objects a JsBridgeDispatcher hands on.
 */
public interface WebBridge {
    void handleWebView(WebView webView);

    void handleJsObjects(ArrayMap<String, Object> jsObjects, WebConfig.CheckMode checkMode);
}
