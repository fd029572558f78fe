/*
 * Robolectric checks of the web screens. OnlineWebUI.start opens a screen with a title and a url,
 * the screen loads that url into its WebView, and back walks the page history. An empty url falls
 * back to UrlConstants.DEFAULT_URL. WebHtmlUI.start shows an HTML page from the assets by file
 * name. webView returns the first child of R.id.flwv, where both screens place their WebView.
 */
package android.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class OnlineWebUITest {

    private static WebView webView(Activity ui) {
        return (WebView) ((ViewGroup) ui.findViewById(R.id.flwv)).getChildAt(0);
    }

    @Test
    public void localPageOpensUnderItsTitleAndBackWalksTheHistory() throws Exception {
        File page = File.createTempFile("help", ".html");
        try (FileWriter w = new FileWriter(page)) {
            w.write("<html><body><a href=\"two.html\">two</a></body></html>");
        }
        String url = "file://" + page.getAbsolutePath();
        Activity caller = Robolectric.setupActivity(Activity.class);
        OnlineWebUI.start(caller, url, "帮助", false);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(OnlineWebUI.class.getName(), started.getComponent().getClassName());

        ActivityController<OnlineWebUI> controller = Robolectric.buildActivity(OnlineWebUI.class, started).setup();
        OnlineWebUI ui = controller.get();
        assertEquals("帮助", ui.getTitle().toString());
        ShadowWebView web = shadowOf(webView(ui));
        assertEquals(url, web.getLastLoadedUrl());

        // the user follows a link, then presses back twice
        web.pushEntryToHistory(url);
        web.pushEntryToHistory("file:///two.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back moves from two.html to the first page and is consumed. The second finds
        // no earlier page, so handleKeyEvent returns false and the key is left to the activity.
        assertTrue(ui.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(url, webView(ui).getUrl());
        assertFalse(ui.agentWeb.handleKeyEvent(KeyEvent.KEYCODE_BACK, back));

        // Running the lifecycle through to destroy checks that the screen pauses and destroys its
        // WebView.
        controller.pause().stop().destroy();
        assertTrue(web.wasOnPauseCalled());
        assertTrue(web.wasDestroyCalled());
    }

    @Test
    public void emptyUrlKeepsTheDefaultPage() {
        OnlineWebUI ui = Robolectric.buildActivity(OnlineWebUI.class,
                new Intent().putExtra("url", "")).setup().get();
        assertEquals(com.app.video.UrlConstants.DEFAULT_URL, shadowOf(webView(ui)).getLastLoadedUrl());
    }

    @Test
    public void policyPageOpensFromTheAssets() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        String name = caller.getString(R.string.xmta_assets_html_file_name_privacy_policy);
        // Opening and closing the asset first makes the test fail early if the policy file is not
        // packaged.
        caller.getAssets().open(name).close();
        WebHtmlUI.start(caller, "隐私政策", name);
        Intent started = shadowOf(caller).getNextStartedActivity();
        WebHtmlUI ui = Robolectric.buildActivity(WebHtmlUI.class, started).setup().get();
        assertEquals("隐私政策", ui.getTitle().toString());
        assertEquals("file:///android_asset/" + name, shadowOf(webView(ui)).getLastLoadedUrl());
    }
}
