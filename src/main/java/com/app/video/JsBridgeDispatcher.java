/*
 * Passes a WebView and a map of named JavaScript objects to a WebBridge, along with the stored
 * check mode.
 */
package com.app.video;

import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

import com.app.video.WebConfig.CheckMode;

public class JsBridgeDispatcher implements BridgeHandler<WebBridge> {
    private WebView webView;
    private CheckMode checkMode;
    private ArrayMap<String, Object> jsParams;

    public JsBridgeDispatcher(WebView webView, ArrayMap<String, Object> params, CheckMode checkMode) {
        this.webView = webView;
        this.jsParams = params;
        this.checkMode = checkMode;
    }

    @Override
    public void handle(WebBridge webBridge) {
        // The WebView is passed only above API 11 (HONEYCOMB); on that level or below the bridge
        // gets no view.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webBridge.handleWebView(webView);
        }
        // The registered objects are only handed on under strict checking
        if (jsParams != null && checkMode == CheckMode.STRICT_CHECK && !jsParams.isEmpty()) {
            // Null and empty maps are skipped, so handleJsObjects never receives either.
            webBridge.handleJsObjects(jsParams, checkMode);
        }
    }
}
