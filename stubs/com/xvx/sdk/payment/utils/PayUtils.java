// Stand-in for the payment SDK's screens (com.xvx.sdk.payment, not served): billing is not
// available in this build, so each screen only says the user is not VIP.
package com.xvx.sdk.payment.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class PayUtils {

    public static void gotoPersonalDataUI(Activity activity) {
        show(activity, "个人中心", "当前账号：未开通VIP");
    }

    public static void gotoBuyViPUI(Activity activity) {
        show(activity, "升级为VIP", "暂不支持购买，当前账号未开通VIP");
    }

    private static void show(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
