/*
 * Activity shown after a crash. It reads its setup from the launching Intent through CrashHandler:
 * the restart target, the config, whether details are shown, and the error image. When details are
 * enabled, it records the full crash text at once through several sinks: AdsManager config, the
 * big-data report, the logger and the crash library's custom log. It also wires a dialog that can
 * share or copy that text. The bottom line shows channel and version, and back and close both end
 * in AppHelper.handleExit.
 */
package com.normedex.crash.utils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.app.video.AdsManager;
import com.app.video.Logger;
import com.app.video.DialogUtils;
import com.app.video.AppHelper;
import com.app.video.ChannelUtils;
import com.app.video.CrashHandler;
import com.normedex.sdk.ui.BaseActivity;
import com.umeng.umcrash.UMCrash;

public final class DefaultCrashUI extends BaseActivity {


    private static final String TAG = DefaultCrashUI.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmta_nc_oncrash_ui);
        Button restartButton = findViewById(R.id.nc_crash_restart_button);
        final Class restartClass = CrashHandler.getRestartActivityClass(getIntent());
        final CrashHandler.Config restartOptions = CrashHandler.getConfig(getIntent());
        // With a restart class, the button relaunches that activity using the Intent's options.
        // Without one, it keeps its layout text and closes the app with those options.
        if (restartClass != null) {
            restartButton.setText(R.string.nc_crash_restart_app);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DefaultCrashUI.this, restartClass);
                    CrashHandler.restartApplication(DefaultCrashUI.this, intent, restartOptions);
                }
            });
        }
        else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashHandler.closeApplication(DefaultCrashUI.this, restartOptions);
                }
            });
        }
        // The close button goes through onBackPressed so it shares the same exit path as the back
        // key.
        findViewById(R.id.nc_crash_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Button moreInfoButton = findViewById(R.id.nc_crash_more_info_button);
        // Reporting runs inside onCreate, so it repeats each time the activity is created from
        // this Intent.
        if (CrashHandler.isShowErrorDetails(getIntent())) {
            final String crashInfo = CrashHandler.getAllErrorDetails(this, getIntent());
            AdsManager.putConfig(this, "NiN异常日志：" + crashInfo);
            AppHelper.reportBigData("Crash异常日志", crashInfo);

            Logger.log(TAG, crashInfo);
            // 上报自定义错误日志
            UMCrash.generateCustomLog(crashInfo, "Crash异常日志");
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sure callback sends the crash text out through AppHelper.sendText, and
                    // the neutral callback copies it; 12f is passed as the dialog's last argument.
                    DialogUtils.showDialog(activity, "异常日志详情：", crashInfo, "分享", "复制", "关闭", new DialogUtils.Callback() {
                        @Override
                        public void sure() {
                            AppHelper.sendText(activity, crashInfo);
                        }

                        @Override
                        public void neutral() {
                            AppHelper.copyText(activity, crashInfo);
                        }
                    }, 12f);
                }
            });
            // The long press is consumed only in debug mode, where it logs build info; otherwise
            // it returns false so normal handling continues.
            moreInfoButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (AppHelper.isDebugMode(DefaultCrashUI.this)) {
                        AppHelper.logBuildInfo(DefaultCrashUI.this);
                        return true;
                    }
                    return false;
                }
            });
        }
        else {
            moreInfoButton.setVisibility(View.GONE);
        }

        // The image resource id comes from the Intent, so the same screen can show different
        // pictures.
        int defaultErrorActivityDrawableId = CrashHandler.getErrorDrawable(getIntent());
        ImageView errorImage = findViewById(R.id.nc_crash_image);
        Drawable errorDrawable = getResources().getDrawable(defaultErrorActivityDrawableId);
        errorImage.setImageDrawable(errorDrawable);

        TextView appInfoText = findViewById(R.id.tv_appInfo);
        appInfoText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AppHelper.showVersionInfo(getActivity());
                return true;
            }
        });

        // With channel "store" and version "1.2", the text becomes "store | Version 1.2".
        String channel = ChannelUtils.getChannel(getActivity());
        String version = ChannelUtils.getVersionName(getActivity());
        String text = String.format("%s | Version %s", channel, version);
        appInfoText.setText(text);
    }

    @Override
    public void onBackPressed() {
        AppHelper.handleExit(this);
    }
}
