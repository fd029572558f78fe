/*
 * Gathers stateless app-wide helpers. The switches and texts they use come from AdsManager's
 * static positions and cached config keys, and the feedback and analytics work is passed on to
 * FeedbackService and MtaHelper. The helpers that start activities or show dialogs take an
 * Activity; the toast and report helpers use AppConfig's Application instead.
 */
package com.app.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ui.FeedbackService;
import android.app.ui.LaunchUI;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import com.app.wspjjzzbjq.activity.VideoEditActivity;
import com.app.wspjjzzbjq.activity.VideoEditActivityNew;

import java.util.Calendar;

public class AppHelper {
    private static final String TAG = "AppHelper";

    /**
     * When the Debug ad position is enabled, debug mode is on even in a release build; otherwise
     * it is on only for a debuggable build.
     */
    public static boolean isDebugMode(Context context) {
        if (AdsManager.AdPosition.Debug.enabled) {
            return true;
        }
        // FLAG_DEBUGGABLE is a single bit of flags, so the mask is non-zero only when that bit is
        // set.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isCollectEnabled(Context context) {
        return AdsManager.AdPosition.Collect.enabled;
    }

    public static boolean isMainActivity(Activity activity) {
        return activity instanceof MainActivity;
    }

    public static boolean isSplashActivity(Activity activity) {
        return activity instanceof LaunchUI;
    }

    public static boolean isVideoActivity(Activity activity) {
        return activity instanceof VideoEditActivity || activity instanceof VideoEditActivityNew;
    }

    public static String buildAppInfoText(Context context) {
        // Builds four newline-ended lines; the version falls back to an empty string, and the
        // channel prints as "null" when the manifest lacks UMENG_CHANNEL.
        return "包名:" + context.getPackageName() + "\n"
                + "版本:" + ChannelUtils.getVersionName(context) + "\n"
                + "渠道:" + ChannelUtils.getChannel(context) + "\n"
                + "系统:Android " + Build.VERSION.RELEASE + " (" + Build.MODEL + ")\n";
    }

    /** "Copyright © <year> <firm>", the firm from the config, else the app name. */
    public static String buildCopyright(Context context) {
        String firm = StringUtils.firstNonEmpty(AdsManager.ConfigKey.app_firm.cachedValue,
                context.getString(R.string.app_name));
        return context.getString(R.string.copyright_format, Calendar.getInstance().get(Calendar.YEAR), firm);
    }

    public static void showVersionInfo(Context context) {
        DialogUtils.showInfoDialog(context, buildAppInfoText(context));
    }

    public static void logBuildInfo(Context context) {
        // Appends AdsManager.ConfigKey.listAll() to the info text, so the log holds the build
        // details and the config keys together.
        Logger.log(TAG, buildAppInfoText(context) + AdsManager.ConfigKey.listAll());
    }

    public static void showText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showGlobalToast(int resId) {
        // Uses the Application context, so no activity is needed; like any Toast, it must be
        // called on a thread with a Looper, normally the main thread.
        Toast.makeText(AppConfig.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        showText(context, context.getString(R.string.copied));
    }

    public static void sendText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the picker every time; with no handler installed, the helper below
        // only logs.
        startIntentInActivity(activity, Intent.createChooser(intent, "分享"));
    }

    public static void startIntentInActivity(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught; any other exception from startActivity
            // still reaches the caller.
            Logger.e(TAG, String.valueOf(e));
        }
    }

    /** Opens the named activity after delayMillis and closes the current one. */
    public static void startActivityDelayed(final Activity activity, final String className, long delayMillis) {
        // Posting to the main looper runs the jump on the UI thread even when this is called from
        // another thread; the Runnable holds the activity until the delay ends.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the jump if the activity finished in the meantime, e.g. when back is
                // pressed during a 2000 ms delay.
                if (activity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent();
                // The class name is resolved inside this app's package, so it must be the full
                // name of an activity declared in the manifest.
                intent.setClassName(activity, className);
                activity.startActivity(intent);
                activity.finish();
            }
        }, delayMillis);
    }

    public static void restartToMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task before MainActivity starts;
        // NEW_TASK also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Leaves the app: analytics and feedback end, the task closes and the process ends. */
    public static void handleExit(Activity activity) {
        // The analytics exit runs first, while the activity is still alive.
        MtaHelper.exitApp(activity);
        activity.finishAffinity();
        // Killing the process also ends the executor threads and clears static state, so the next
        // launch starts fresh.
        Process.killProcess(Process.myPid());
    }

    public static void reportBigData(String key, String value) {
        // The key and value are joined with "::", so the key "share" and the value "qq" report
        // "share::qq".
        MtaHelper.reportBigData(AppConfig.getContext(), key + "::" + value);
    }

    public static void openFeedback(Activity activity) {
        FeedbackService.open(activity);
    }

    /**
     * Shows the config's notice, if there is one; its confirm runs callback.sure(). Returns whether it was shown.
     */
    public static boolean showNotice(Activity activity, DialogUtils.SureCallback callback) {
        String notice = AdsManager.ConfigKey.notice_text.cachedValue;
        // An empty or missing notice_text shows no dialog and returns false, so the caller
        // continues on its own.
        if (StringUtils.isEmpty(notice)) {
            return false;
        }
        DialogUtils.showSureDialog(activity, "公告", notice, callback);
        return true;
    }

    /** The update check of the about tab; showLatest also says so when there is no newer version. */
    public static void checkUpdate(Activity activity, boolean showLatest) {
        // MtaHelper receives the negation: showLatest true is passed as false, and false as true.
        MtaHelper.checkUpdate(activity, !showLatest);
    }

    /**
     * Asks for a store rating while the rate position is on and the user has not rated yet.
     * Returns whether it asked. Rating unlocks nothing.
     */
    public static boolean showRatePrompt(final Context context) {
        // Returns false when the Rate position is off, or when AdsManager already holds a
        // non-empty value under the rate_ok event name.
        if (!AdsManager.AdPosition.Rate.enabled
                || !StringUtils.isEmpty(AdsManager.getInstance(context).getStringValue(AdsManager.AppEvent.rate_ok.name()))) {
            return false;
        }
        String text = StringUtils.firstNonEmpty(AdsManager.ConfigKey.rate_text.cachedValue, "喜欢这个应用吗？给我们一个好评吧~");
        new AlertDialog.Builder(context)
                .setTitle("给个好评")
                .setMessage(text)
                .setPositiveButton("去评分", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AdsManager.logEvent(context, AdsManager.AppEvent.rate_ok);
                        startIntentInActivity((Activity) context,
                                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only logs rate_no; only the rate_ok name is checked above, so
                        // the prompt can appear again.
                        AdsManager.logEvent(context, AdsManager.AppEvent.rate_no);
                    }
                })
                .show();
        return true;
    }
}
