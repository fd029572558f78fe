/*
 * Shows a web page inside an embedded web agent. start() puts the url and title into an Intent,
 * launches this screen and sets a static finish-on-pause flag. onCreate inflates the layout and
 * calls loadUrl, which builds the agent into the container and loads the page. If no url was
 * passed, it keeps the default address. Key events go to the agent first, and pause, resume and
 * destroy are forwarded to the agent's lifecycle before the activity's own handling. The one
 * exception is destroy, where the flag is cleared after the activity's handling.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.OpenMtaSDK.R;
import com.app.video.AppHelper;
import com.app.video.BaseWebViewClient;
import com.app.video.ConfigSwitch;
import com.app.video.EmptyBase;
import com.app.video.Logger;
import com.app.video.SecurityMode;
import com.app.video.StringUtils;
import com.app.video.UrlConstants;
import com.app.video.WebAgent;
import com.app.video.WebUtils;
import com.normedex.sdk.ui.BaseAppCompatActivity;

public class OnlineWebUI extends BaseAppCompatActivity {
    protected WebAgent agentWeb;
    protected String url = UrlConstants.DEFAULT_URL;
    protected static final String TAG = OnlineWebUI.class.getSimpleName();

    /**
     * URL overriding is left to the base client. onPageStarted is overridden with an empty body
     * and no super call, so the base client's page-start handling does not run.
     */
    protected BaseWebViewClient webViewClient = new BaseWebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };

    protected EmptyBase chromeClient = new EmptyBase() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is logged only when the config switch for this class's tag is on. For
            // example, half-way loading logs "50>>>".
            if (ConfigSwitch.isEnabled(TAG))
                Logger.log(TAG, newProgress + ">>>");
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

        }
    };

    /**
     * This field is static, so every instance shares it. start() sets it, onPause reads it and
     * clears it after finishing, and onDestroy clears it again.
     */
    static boolean finishOnPause;

    public static void start(Activity activity, String url, String title, boolean isFinishOnPause) {
        Intent it = new Intent(activity, OnlineWebUI.class);
        it.putExtra("url", url);
        it.putExtra("title", title);
        AppHelper.startIntentInActivity(activity, it);
        // The flag is set after the launch request is issued. Because it is static, whichever
        // instance of this screen pauses next will act on it.
        OnlineWebUI.finishOnPause = isFinishOnPause;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xmta_online_web_ui);
        loadUrl();
    }

    protected void loadUrl() {
        String extUrl = getIntent().getStringExtra("url");
        // A missing or empty url extra keeps the current value of the url field, which starts at
        // the default constant.
        if (!StringUtils.isEmpty(extUrl))
            url = extUrl;
        String extTitle = getIntent().getStringExtra("title");
        // The title and the up button are set only when a non-empty title was passed.
        if (!StringUtils.isEmpty(extTitle)) {
            setTitle(extTitle);
            setDisplayHomeAsUpEnabled(true);
        }
        FrameLayout container = findViewById(R.id.flwv);
        // The chain attaches both clients, uses the ASK security policy and loads url last. The
        // resulting agent is then registered with WebUtils.
        agentWeb = WebAgent.with(getActivity())
                .intoParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(webViewClient)
                .setSecurityType(SecurityMode.Policy.ASK)
                .configure()
                .createAgentWeb()
                .ready()
                .go(url);
        WebUtils.bindAgentWeb(agentWeb);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the agent consumes stop here. All other keys get the activity's default handling.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        // With the flag on, leaving the page closes it. Resetting the flag keeps a later instance
        // from closing on its own pause.
        if (finishOnPause) {
            finish();
            finishOnPause = false;
        }
    }

    @Override
    public void onResume() {
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (agentWeb != null)
            agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
        // Clearing the flag here too means a value that was never consumed does not carry over to
        // a later instance.
        finishOnPause = false;
    }
}
