/*
 * Runs the first-start consent screen: the two links open bundled HTML pages through WebHtmlUI,
 * agreeing stores the consent flag and then starts analytics and the async ad setup before
 * restarting into MainActivity, and disagreeing exits through AppHelper.handleExit. The flag is
 * written first because later checks such as AppUtils.isAllowed and ChannelUtils.isChannelEnabled
 * read it.
 */
package android.app.ui;

import android.os.Bundle;
import android.view.View;

import com.android.OpenMtaSDK.R;
import com.app.video.AdsManager;
import com.app.video.AppHelper;
import com.app.video.ChannelUtils;
import com.app.video.MtaHelper;
import com.normedex.sdk.ui.BaseAppCompatActivity;

/**
 * First-start agreement: agreeing is recorded, starts analytics, the online config and the ad switches,
 * and opens the main screen; disagreeing leaves the app.
 */
public class AgreementUI extends BaseAppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmta_agreement_ui);
        hideActionBar();
        // All four views share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_user_agreement) {
            WebHtmlUI.start(this, getString(R.string.user_agreement_title), getString(R.string.xmta_assets_html_file_name_user_agreement));
        } else if (id == R.id.tv_privacy_policy) {
            WebHtmlUI.start(this, getString(R.string.privacy_policy_title), getString(R.string.xmta_assets_html_file_name_privacy_policy));
        } else if (id == R.id.btn_agree) {
            // apply() updates the in-memory preferences at once, so the calls below already see
            // ChannelUtils.isAgreed as true even before the disk write ends.
            ChannelUtils.setAgreed(true);
            MtaHelper.init(this);
            AdsManager.getInstance(this).initAsync();
            // restartToMain clears the task, so back from MainActivity does not return to this
            // consent screen.
            AppHelper.restartToMain(this);
        } else if (id == R.id.btn_disagree) {
            AppHelper.handleExit(this);
        }
    }
}
