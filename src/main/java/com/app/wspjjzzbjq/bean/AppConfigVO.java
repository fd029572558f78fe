/*
 * Holds the app's configuration as a serializable bean: contact handles, guide and agreement URLs,
 * a trial count, per-source clearing switches, per-source tip texts and the cache directories to
 * scan. Most fields start with defaults, so a fresh instance gives usable values before any setter
 * runs. Several switch getters combine the stored flag with an `enabled` flag on an
 * `AdsManager.AdPosition` entry, so both must be on for the result to be true. The pay check reads
 * `OrderBeanV2` directly.
 */
package com.app.wspjjzzbjq.bean;

import android.support.annotation.Keep;

import com.app.video.AdsManager;
import com.xvx.sdk.payment.vo.OrderBeanV2;

import java.io.Serializable;

@Keep
public class AppConfigVO implements Serializable {
    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getGuider_url() {
        return guider_url;
    }

    public void setGuider_url(String guider_url) {
        this.guider_url = guider_url;
    }

    public String getBuy_agreement_url() {
        return buy_agreement_url;
    }

    public void setBuy_agreement_url(String buy_agreement_url) {
        this.buy_agreement_url = buy_agreement_url;
    }

    public String getVip_ziliao_url() {
        return vip_ziliao_url;
    }

    public void setVip_ziliao_url(String vip_ziliao_url) {
        this.vip_ziliao_url = vip_ziliao_url;
    }

    private String qq="123456789";
    private String weixin;
    private String guider_url;
    private String buy_agreement_url;
    private String vip_ziliao_url;
    /**
     * Defaults to 3 until a setter overrides it.
     */
    private int trial_count=3;

    public int getTrial_count() {
        return trial_count;
    }

    public void setTrial_count(int trial_count) {
        this.trial_count = trial_count;
    }

    //是否开启清理
    private boolean clearSwitchDouyin;
    /**
     * Returns only the stored flag; `isDouyinSwitch` below also requires the matching ad position
     * to be enabled.
     */
    public boolean isClearSwitchDouyin() {
        return clearSwitchDouyin;
    }

    public void setClearSwitchDouyin(boolean clearSwitchDouyin) {
        this.clearSwitchDouyin = clearSwitchDouyin;
    }

    public boolean isClearSwitchWechat() {
        return clearSwitchWechat;
    }

    public void setClearSwitchWechat(boolean clearSwitchWechat) {
        this.clearSwitchWechat = clearSwitchWechat;
    }

    public boolean isClearSwitchQQ() {
        // Both parts must hold. For example, `clearSwitchQQ` true with `AdPosition.qq.enabled`
        // false gives false.
        return clearSwitchQQ && AdsManager.AdPosition.qq.enabled;
    }

    public void setClearSwitchQQ(boolean clearSwitchQQ) {
        this.clearSwitchQQ = clearSwitchQQ;
    }

    public boolean isClearSwitchTaobao() {
        return clearSwitchTaobao && AdsManager.AdPosition.taobao.enabled;
    }

    public void setClearSwitchTaobao(boolean clearSwitchTaobao) {
        this.clearSwitchTaobao = clearSwitchTaobao;
    }

    private boolean clearSwitchWechat;
    private boolean clearSwitchQQ;
    private boolean clearSwitchTaobao;

    private String tipDouyin="这里会展示您最近看过的抖音视频缓存（无水印）";
    private String tipWechat="微信的视频缓存";
    private String tipQQ="QQ的视频缓存";
    private String tipTaobao="淘宝的视频缓存";



    public String getTipDouyin() {
        return tipDouyin;
    }

    public void setTipDouyin(String tipDouyin) {
        this.tipDouyin = tipDouyin;
    }

    public String getTipWechat() {
        return tipWechat;
    }

    public void setTipWechat(String tipWechat) {
        this.tipWechat = tipWechat;
    }

    public String getTipQQ() {
        return tipQQ;
    }

    public void setTipQQ(String tipQQ) {
        this.tipQQ = tipQQ;
    }

    public String getTipTaobao() {
        return tipTaobao;
    }

    public void setTipTaobao(String tipTaobao) {
        this.tipTaobao = tipTaobao;
    }

    /**
     * The default holds two relative directory paths. The setter replaces the whole array, and the
     * getter hands back that same array instance.
     */
    private String[] douyinPaths = {"/Android/data/com.ss.android.ugc.aweme/cache/cache",
            "/Android/data/com.ss.android.ugc.aweme/cache/cachev2"};

    public String[] getDouyinPaths() {
        return douyinPaths;
    }

    public void setDouyinPaths(String[] douyinPaths) {
        this.douyinPaths = douyinPaths;
    }

    /**
     * Unlike `isClearSwitchDouyin`, this is true only when the stored flag and
     * `AdPosition.douyin.enabled` are both true.
     */
    public boolean isDouyinSwitch(){
        return clearSwitchDouyin && AdsManager.AdPosition.douyin.enabled;
    }
    public boolean isWeixinSwitch(){
        return clearSwitchWechat&& AdsManager.AdPosition.wechat.enabled;
    }
    public boolean isPaySwitch(){
        // Delegates to `OrderBeanV2.hasPay()` on every call, so the answer can change between
        // calls without any setter here running.
        return OrderBeanV2.hasPay();
    }

    private boolean paySwitch;
    public void setPaySwitch(boolean paySwitch){
        this.paySwitch=paySwitch;
    }

}
