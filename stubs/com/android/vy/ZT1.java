// Stand-in for the ad SDK's provider class (com.android.vy.Z<Name>, found by ServiceLocator):
// shows a plain placeholder instead of an ad, inline for banners and as a dialog for popups.
package com.android.vy;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.video.ConsentHelper;

public class ZT1 extends ConsentHelper.BasePopup {
    public static final String PLACEHOLDER = "广告位";

    @Override
    protected void onShowInGroup(Activity activity, ViewGroup group, String scene) {
        TextView view = new TextView(activity);
        view.setText(PLACEHOLDER);
        view.setGravity(Gravity.CENTER);
        group.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onShow(Activity activity, String scene) {
        new AlertDialog.Builder(activity).setMessage(PLACEHOLDER)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
