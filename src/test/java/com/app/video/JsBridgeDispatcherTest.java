/*
 * Checks that JsBridgeDispatcher.handle always passes its WebView to the given WebBridge. The JS
 * object map is handed on only under STRICT_CHECK with a non-empty map. Recorder keeps whatever it
 * receives, so a null objects field means handleJsObjects was not called.
 */
package com.app.video;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.support.v4.util.ArrayMap;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeDispatcherTest {

    /**
     * Stores both arguments; objects stays null if handleJsObjects is never called.
     */
    static class Recorder implements WebBridge {
        WebView webView;
        ArrayMap<String, Object> objects;

        @Override
        public void handleWebView(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void handleJsObjects(ArrayMap<String, Object> jsObjects, WebConfig.CheckMode checkMode) {
            objects = jsObjects;
        }
    }

    private Recorder dispatch(ArrayMap<String, Object> params, WebConfig.CheckMode mode, WebView webView) {
        Recorder recorder = new Recorder();
        new JsBridgeDispatcher(webView, params, mode).handle(recorder);
        // Every dispatch in this test must hand over the very same WebView, whatever the params
        // and mode.
        assertSame(webView, recorder.webView);
        return recorder;
    }

    @Test
    public void handsTheWebViewOnAndJsObjectsOnlyUnderStrictChecking() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("android", new Object());

        assertSame(params, dispatch(params, WebConfig.CheckMode.STRICT_CHECK, webView).objects);
        // A null mode, an empty map and a null map each leave objects null.
        assertNull(dispatch(params, null, webView).objects);
        assertNull(dispatch(new ArrayMap<>(), WebConfig.CheckMode.STRICT_CHECK, webView).objects);
        assertNull(dispatch(null, WebConfig.CheckMode.STRICT_CHECK, webView).objects);
    }
}
