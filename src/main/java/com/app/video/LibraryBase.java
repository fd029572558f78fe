package com.app.video;

import android.webkit.WebChromeClient;

/**
 * Base of the app's WebChromeClients.
 */
public class LibraryBase extends WebChromeClient {
}
