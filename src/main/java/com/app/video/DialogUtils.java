/*
 * Builds and shows AlertDialogs with fixed button wiring and reports the user's choice through
 * SureCallback, or through Callback, which adds a neutral action to the single confirm.
 */
package com.app.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

public class DialogUtils {

    public interface SureCallback {
        void sure();
    }

    public interface Callback extends SureCallback {
        void neutral();
    }

    /**
     * Message dialog with up to three buttons; the cancel button only closes it.
     */
    public static void showDialog(Context context, String title, String msg, String sureText,
                                  String neutralText, String cancelText, final Callback callback,
                                  float msgTextSize) {
        // show() builds the dialog's views, so the message view exists only after it; msgTextSize
        // is in sp, so 14 gives 14 scaled pixels.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback is called without a null check, and the dialog closes
                        // itself after the click.
                        callback.sure();
                    }
                })
                .setNeutralButton(neutralText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.neutral();
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_SP, msgTextSize);
    }

    /**
     * Dialog that must be confirmed: it can't be cancelled, so the callback always runs.
     */
    public static void showSureDialog(Context context, String title, String msg, final SureCallback callback) {
        // Because it is not cancellable, back presses and touches outside don't close it; the
        // confirm button is the only way out.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.sure();
                    }
                })
                .show();
    }

    public static void showInfoDialog(Context context, String msg) {
        // The button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("信息")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
