package android.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.android.OpenMtaSDK.R;
import com.app.video.AdsManager;
import com.app.video.AppHelper;
import com.app.video.ChannelUtils;
import com.app.video.DialogUtils;
import com.app.video.MtaHelper;
import com.normedex.sdk.ui.BaseAppCompatActivity;

public class LaunchUI extends BaseAppCompatActivity {
    //统一启动类，欢迎界面结束之后，可以判断跳转到特定的页面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.launch_ui);
        hideActionBar();
        try {
            // 显示当前版本
            String vs = "V"+ChannelUtils.getVersionName(this);
            TextView tvVersionInfo = findViewById(R.id.tvVersionInfo);
            tvVersionInfo.setText(vs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 显示版权
            TextView tvRightInfo = findViewById(R.id.tvRightInfo);
            String cr = AppHelper.buildCopyright(getActivity());
            if (cr != null && !"".equals(cr.trim())) {
                tvRightInfo.setText(cr);
            }

        } catch (Exception e){
            e.printStackTrace();
        }


        // showNotice reports whether a dialog was shown. If it was, goNext runs from the dialog's
        // sure callback. If not, the check below calls goNext directly.
        final boolean opened = AppHelper.showNotice(LaunchUI.this, new DialogUtils.SureCallback() {
            @Override
            public void sure() {
                goNext();
            }
        });
        if (!opened) {
            goNext();
        }
    }


    public void goNext() {
        if (ChannelUtils.isAgreed()) {
            // Tracking is initialised only on this branch, after agreement has been recorded.
            MtaHelper.init(this);
            AppHelper.restartToMain(this);
        } else {
            // Waits 0 ms when the launch ad position is enabled, otherwise 500 ms, before opening
            // the agreement screen.
            long delay = AdsManager.AdPosition.Launch.enabled ? 0 : 500;
            AppHelper.startActivityDelayed(this, AgreementUI.class.getName(),  delay);
        }
    }
}
