/*
 * Shows the about screen: version name, a VIP entry, a customer-contact entry and links to update,
 * feedback and policy pages. `onCreateView` binds views with ButterKnife, fills the version and
 * VIP visibility, and reads a fallback contact number from `AppConfigManager`. `onDestroyView`
 * releases the bindings, so the bound view fields are valid only between those two calls. Every
 * item click goes through one `onViewClicked` dispatcher, which opens a dialog or starts another
 * screen. The contact value that is shown and used in the chat link prefers the cached `kf_qq`
 * config value and falls back to `defaultKfQq`.
 */
package com.app.wspjjzzbjq.fragment;

import android.app.ui.WebHtmlUI;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.video.AdsManager;
import com.app.video.AppConfigManager;
import com.app.video.AppHelper;
import com.app.video.BaseFragment;
import com.app.video.CacheConfig;
import com.app.video.ChannelUtils;
import com.app.video.DialogUtils;
import com.app.video.R;
import com.app.video.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.xvx.sdk.payment.utils.PayUtils;

import java.util.List;

public class AboutFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.iv_ic)
    ImageView ivIc;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.item_vip)
    RelativeLayout itemVip;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.item_update)
    RelativeLayout itemUpdate;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.item_feed_back)
    RelativeLayout itemFeedBack;
    @BindView(R.id.iv_warning_app)
    ImageView ivWarningApp;
    @BindView(R.id.item_warning_app)
    RelativeLayout itemWarningAPP;
    @BindView(R.id.iv_warning_user)
    ImageView ivWarningUser;
    @BindView(R.id.item_warning_user)
    RelativeLayout itemWarningUser;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.item_code)
    RelativeLayout itemCode;
    @BindView(R.id.iv_kf_qq)
    ImageView ivKfQq;
    @BindView(R.id.tv_kf_qq)
    TextView tvKfQQ;
    @BindView(R.id.item_kf_qq)
    RelativeLayout itemKfQq;
    @BindView(R.id.tv_qq_left)
    TextView tvQqLeft;

    /**
     * Fallback contact number, set in `onCreateView` and read later by the contact dialog's
     * confirm handler.
     */
    String defaultKfQq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view =inflater.inflate(R.layout.fragment_about, container,false);
        // Binding has to come before `updateVersionAndVip`, which writes to `tvVersion` and
        // `itemVip`.
        unbinder= ButterKnife.bind(this,view);
        updateVersionAndVip();

        tvVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Builds a diagnostics text from two string resources plus `AppHelper`'s app info
                // and shows it in an info dialog.
                String msg = "";
                msg += "agency_key:" + getString(R.string.agency_key) + "\n";
                msg += "ALIPAY_APP_ID:" + getString(R.string.ALIPAY_APP_ID) + "\n";
                msg += AppHelper.buildAppInfoText(getActivity());
                DialogUtils.showInfoDialog(getActivity(), msg);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        defaultKfQq = AppConfigManager.getInstance(getActivity()).getQq();
        // Shows the cached `kf_qq` value inside full-width brackets, or `defaultKfQq` when
        // `StringUtils.getStringOrDefault` chooses the default.
        tvKfQQ.setText(String.format("（%s）",StringUtils.getStringOrDefault(AdsManager.ConfigKey.kf_qq.cachedValue,defaultKfQq)));

        itemVip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The counter lives in a fragment field and nothing in this class resets it. So
                // the third long press, and every later one, calls `setVipUnlocked(true)` and
                // shows the toast again.
                vipClickCount++;
                if (vipClickCount>=3){
                    AppConfigManager.setVipUnlocked(getContext(),true);
                    ToastUtils.showLong("VIP~");
                }
                return false;
            }
        });

        return view;
    }
    /**
     * Each step catches and prints its own exception, so a failure to set the version still lets
     * the visibility step run, and a failed step leaves that view as inflated.
     */
    public void updateVersionAndVip(){
        try {
            tvVersion.setText(getVersionName(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The channel is read from the `UMENG_CHANNEL` value. When it equals the literal compared
        // here, VIP visibility follows the vip ad position; otherwise it follows
        // `AppConfigManager`'s pay switch.
        boolean isHuaweiMarket=StringUtils.isEqual("huawei", ChannelUtils.getChannel(getActivity(),"UMENG_CHANNEL"));
        if (isHuaweiMarket){
            try {
                itemVip.setVisibility(AdsManager.AdPosition.vip.enabled?View.VISIBLE:View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            try {
                itemVip.setVisibility(AppConfigManager.getInstance(getActivity()).isPaySwitch()?View.VISIBLE:View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    private int vipClickCount=0;

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Releases the ButterKnife bindings made in `onCreateView`, after the superclass has torn
        // down the view.
        unbinder.unbind();
    }

    /**
     * One handler serves all seven items. Any exception from a branch is caught and printed, so a
     * failing action leaves the screen as it was instead of crashing.
     */
    @OnClick({R.id.item_code, R.id.item_kf_qq, R.id.item_vip, R.id.item_update, R.id.item_feed_back, R.id.item_warning_app, R.id.item_warning_user})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.item_code:
                    showMachineCodeDialog();
                    break;
                case R.id.item_kf_qq:
                    showQqContactDialog(getContext());
                    break;

                case R.id.item_vip:
                    gotoPersonalData();
                    break;
                case R.id.item_update:
                    AppHelper.checkUpdate(getActivity(),true);
                    break;
                case R.id.item_feed_back:
                    AppHelper.openFeedback(getActivity());
                    break;
                case R.id.item_warning_app:
                    WebHtmlUI.start(getActivity(),getString(R.string.privacy_policy_title),getString(R.string.xmta_assets_html_file_name_privacy_policy));
                    break;
                case R.id.item_warning_user:
                    WebHtmlUI.start(getActivity(),getString(R.string.user_agreement_title),getString(R.string.xmta_assets_html_file_name_user_agreement));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel button copies the machine code to the clipboard and closes the dialog; the
     * confirm button only closes it. The code is fetched again from `CacheConfig` when copying
     * rather than taken from the dialog text.
     */
    private void showMachineCodeDialog(){
        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("机器码")
                .setContentText("联系客服时请告之你的机器码以方便帮你解决问题:\n" +CacheConfig.getMachineCode())
                .setCancelText("复制机器码")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("text", CacheConfig.getMachineCode()));
                        ToastUtils.showLong("机器码已经复制");
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    private void gotoPersonalData(){
        PayUtils.gotoPersonalDataUI(getActivity());
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public String getVersionName(Context context) {
        // Starts empty, so any failure, such as a missing package entry, returns an empty string
        // instead of throwing.
        String versionName = "";

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }
    /**
     * Walks the installed-package list looking for an exact package-name match. It returns false
     * when the list is null or when no entry matches.
     */
    public boolean isQqInstalled(Context context){
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
        if(installedPackages != null){
            for(int i = 0; i < installedPackages.size(); i++){
                PackageInfo info = installedPackages.get(i);
                if(info.packageName.equals("com.tencent.mobileqq")){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Confirm copies the machine code and dismisses the dialog. It then opens a chat link only if
     * the client package is installed, and otherwise shows a hint text.
     */
    public void showQqContactDialog(final Context context){
        new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("机器码")
                .setContentText("联系客服时请告之你的机器码以方便帮你解决问题:\n" + CacheConfig.getMachineCode())
                .setConfirmText("复制机器码并打开QQ")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("text", CacheConfig.getMachineCode()));
                        ToastUtils.showLong("机器码已经复制，请粘贴发给客服");
                        sweetAlertDialog.dismiss();
                        if (isQqInstalled(context)){
                            // The `${kf_qq}` placeholder is replaced by the cached contact value
                            // or `defaultKfQq`. For example, 123456789 gives `uin=123456789`, and
                            // the resulting URI is opened with `ACTION_VIEW`.
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=${kf_qq}"
                                    .replace("${kf_qq}", StringUtils.getStringOrDefault(AdsManager.ConfigKey.kf_qq.cachedValue,defaultKfQq));
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                        }else{
                            AppHelper.showText(context,"请安装QQ客户端，才能调戏QQ客服哦~");
                        }
                    }
                })
                .setCancelText("取消")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }
}
