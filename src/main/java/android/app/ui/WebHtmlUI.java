package android.app.ui;

import android.app.Activity;
import android.content.Intent;

/**
 * Shows an HTML page from the app's assets under a title (the policy pages).
 */
public class WebHtmlUI extends OnlineWebUI {

    public static void 蕛歮暩釥趝鎍羌餺侼覞轢狳撐毎(Activity activity, String title, String assetFileName) {
        Intent it = new Intent(activity, WebHtmlUI.class);
        it.putExtra("url", "file:///android_asset/" + assetFileName);
        it.putExtra("title", title);
        activity.startActivity(it);
    }
}
