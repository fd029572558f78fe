package com.app.video;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Builds a WebView into a container and runs it: with(activity), the settings, go(url); the
 * agent is its own life cycle (pause, resume, destroy).
 */
public class WebAgent {
    private final WebView webView;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;

    private WebAgent(Activity activity) {
        webView = new WebView(activity);
    }

    public static WebAgent with(Activity activity) {
        return new WebAgent(activity);
    }

    public WebAgent intoParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        this.parent = parent;
        this.layoutParams = layoutParams;
        return this;
    }

    /** The page shows without a progress bar. */
    public WebAgent useDefaultIndicator() {
        return this;
    }

    public WebAgent setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
        return this;
    }

    public WebAgent setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
        return this;
    }

    /** Pages get no object of the app (see SecurityMode.Policy). */
    public WebAgent setSecurityType(SecurityMode.Policy policy) {
        return this;
    }

    public WebAgent configure() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return this;
    }

    public WebAgent createAgentWeb() {
        parent.addView(webView, layoutParams);
        return this;
    }

    public WebAgent ready() {
        return this;
    }

    public WebAgent go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /** Back goes to the previous page while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebAgent getWebLifeCycle() {
        return this;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void onDestroy() {
        parent.removeView(webView);
        webView.destroy();
    }
}
