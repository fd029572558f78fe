package com.app.video;

import android.content.Context;

/**
 * Gives the player the address to stream a video from. Nothing is cached: the player streams the
 * video's own URL.
 */
public class ProxyCache {

    public static ProxyCache getProxy(Context context) {
        return new ProxyCache();
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
