package com.app.video;

import android.webkit.WebViewClient;

/**
 * Base of the app's WebViewClients: links open in the same WebView.
 */
public class BaseWebViewClient extends WebViewClient {
}
