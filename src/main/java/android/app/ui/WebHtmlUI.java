package android.app.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Shows an HTML page from the app's assets under a title (the policy pages).
 */
public class WebHtmlUI extends OnlineWebUI {

    public static void start(Activity activity, String title, String assetFileName) {
        Intent it = new Intent(activity, WebHtmlUI.class);
        it.putExtra("url", "file:///android_asset/" + assetFileName);
        it.putExtra("title", title);
        activity.startActivity(it);
    }
}
