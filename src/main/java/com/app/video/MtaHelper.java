/*
 * Sends analytics and page tracking to MtaSdkBridge and, when collection is enabled, to XMBApi,
 * and reads config from XmbOnlineConfigAgent with UMRemoteConfig as the fallback. The InitState
 * flags are process-wide and decide whether init calls the bridge again. exitApp clears the flags,
 * so the next init runs the full setup again. Config lookups try channel- and package-scoped key
 * names before the plain key. resolveDefault supplies built-in fallback strings for known key
 * names.
 */
package com.app.video;

import android.app.Activity;
import android.app.ui.FeedbackService;
import android.content.Context;

import com.normedex.sdk.utils.AutoUpdateUtil;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.valsavia.mta.util.XMBApi;
import com.valsavia.mta.util.XmbOnlineConfigAgent;

@SuppressWarnings("unused")
public class MtaHelper {
    /**
     * TAG is both the log tag and the switch name checked by ConfigSwitch in exitApp.
     */
    private static final String TAG = "\u523a\u6990\u7b68\u6ddd\u6641\u58a5\u69cf\u9e04";

    /**
     * Each constant's done flag is a mutable field on an enum singleton, so it is global state
     * shared by every caller in the process.
     */
    public enum InitState {
        Um, QQ, Config;
        public boolean done = false;

        /**
         * Returns true only when every constant is done and stops at the first false one; e.g.
         * Um=true, QQ=false ends the loop on QQ and returns false without reading Config.
         */
        public static boolean allDone(){
            InitState[] values = values();
            boolean allDone = false;
            for(InitState value : values){
                allDone = value.done;
                if(!allDone){
                    break;
                }
            }

            return allDone;
        }

        /**
         * exitApp calls this with false, so a later init no longer sees all steps done and runs
         * setup again.
         */
        public static void setAllDone(boolean done){
            InitState[] values = values();
            for(InitState value : values){
                value.done = done;
            }
        }
    }

    public static boolean  initialized;


    /**
     * Gives a fallback only when name is non-empty and key is empty; a non-empty key always yields
     * null. name is compared with the key strings of AdsManager.ConfigKey and then of
     * AdsManager.AdProvider.
     */
    public static String resolveDefault(String name,String key){
        String defVal = null;
        if(!StringUtils.isEmpty(name) && StringUtils.isEmpty(key)){
            if(StringUtils.equals(name,AdsManager.ConfigKey.um_key.getKey())){
                // Values are returned as raw strings with their separators intact; nothing here
                // splits or parses them.
                defVal = "UM_APP_KEY##ID@@Um$Demo$OpenMtaSDK";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.ta_key.getKey())){
                defVal = "TA_APP_KEY##ID@@Tx$Acme$acmeuser";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.xf_key.getKey())){
                defVal = "XF_APP_ID##ID@@Xf$Demo$OpenMtaSDK";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.yk_key.getKey())){
                defVal = "YK_CLIENT_ID";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.release_date.getKey())){
                defVal = "2066/06/06";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.gap_days.getKey())){
                // Numeric settings are returned as text, so callers must parse them.
                defVal = "15";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.zc_urls.getKey())){
                // One pipe-separated string holding all domains, returned whole.
                defVal = "youku.com|le.com|mgtv.com|sohu.com|tudou.com|pptv.com|wasu.cn|iqiyi.com|qq.com";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.app_date.getKey())){
                defVal = "2019年03月16日";
            }
            else if(StringUtils.equals(name,AdsManager.ConfigKey.agency_key.getKey())){
                // These values are run through StringDecoder on every call rather than cached.
                defVal = StringDecoder.decode("a3NMBUDkuMUrnQ7bLr2UzLAzokkrw%3D%3D");
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.mta_url.getKey())){
                defVal = StringDecoder.decode("gBAR5OiLXzceiKSv4Ciqz1DGZTyoZiWo9D%2B2zr%2Bro3Cd4yGCUc%3D");
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.date_url.getKey())){
                defVal = StringDecoder.decode("jiOmElaqRWoZoSJW26KEZ99J3dgRTmstiB1xrx2UaPI0%2FEiPLo%3D");
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.kp_gap_second.getKey())){
                defVal = "120";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.crazy_gap_second.getKey())){
                defVal = "120";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.fb_period.getKey())){
                defVal = "600";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.xmb_cache_time.getKey())){
                defVal = "1800";
            }else if(StringUtils.equals(name,AdsManager.ConfigKey.rate_percent.getKey())){
                defVal = "20";
            }

            // A new if chain, not an else-if, so a match on an AdProvider id key overwrites any
            // value set by the ConfigKey chain above.
            if(StringUtils.equals(name,AdsManager.AdProvider.Gg.getIdKey())){
                defVal = "ca-app-pub-3940256099942544/6300978111##ca-app-pub-3940256099942544/1033173712##HF##CP@@Gg$Test$admob";
            }else if(StringUtils.equals(name,AdsManager.AdProvider.Qq.getIdKey())){
                //qq所有id默认为空
            }else if(StringUtils.equals(name,AdsManager.AdProvider.Jz.getIdKey())){
                defVal = "jz_id";
            }else if(StringUtils.equals(name,AdsManager.AdProvider.Dyd.getIdKey())){
                defVal = "dyd_id";
            }else if(StringUtils.equals(name,AdsManager.AdProvider.Fo.getIdKey())){
                defVal = "fo_id";
            }else if(StringUtils.equals(name,AdsManager.AdProvider.Op.getIdKey())){
                // no default for Op
            }
        }
        // null when key is non-empty or when name matched no branch with a value, including the Qq
        // and Op branches.
        return defVal;
    }

    /**
     * A null context falls back to AppConfig.getContext(); if that is also null, nothing happens.
     */
    public static void init(Context context) {
        if(context == null){
            context = AppConfig.getContext();
        }

        if(context == null){
            return;
        }

        // Setup is skipped only when all three flags are set. Otherwise the bridge is initialised
        // again on each call.
        if(!InitState.allDone()){
            MtaSdkBridge.initSdk(context);

            // Runs after the bridge init, so the remote config fetch starts only once the SDK has
            // been set up.
            initOnce(context);
        }
    }

    /**
     * Config.done is set only after a fetch is started. With no network or a disabled channel, the
     * flag stays false, and a later init or initOnce tries again.
     */
    public static void initOnce(final Context context){
        if(!InitState.Config.done && ChannelUtils.hasNetwork(context) && ChannelUtils.isChannelEnabled()) {
            updateRemoteConfig(context);
            InitState.Config.done = true;
        }
    }

    /**
     * Rechecks network and channel itself, so it is safe to call directly. If enabling
     * UMRemoteConfig auto-update throws, the error is printed and the XMB refresh still runs.
     */
    public static void updateRemoteConfig(final Context context) {
        if(ChannelUtils.hasNetwork(context) && ChannelUtils.isChannelEnabled()) {
            try {
                UMRemoteConfig.getInstance().setConfigSettings(
                        new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build());
            }catch (Exception e){
                e.printStackTrace();
            }

            XmbOnlineConfigAgent.updateOnlineConfig();
        }
    }

    /**
     * Resume calls the bridge and then starts page tracking, while pause ends the page and then
     * calls the bridge, so the page timing sits inside the bridge's resume/pause span. Any
     * exception is printed and swallowed.
     */
    public static void onActivityResume(Activity activity){
        if(activity == null){
            return;
        }

        try {
            MtaSdkBridge.resume(activity);

            startPage(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onActivityPause(Activity activity){
        if(activity == null){
            return;
        }

        try {
            endPage(activity);

            MtaSdkBridge.pause(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The page name is the activity's simple class name, so startPage and endPage pair up by that
     * string. Two instances of one class report the same name.
     */
    public static void startPage(Activity activity){
        if(activity == null){
            return;
        }

        try{
            MtaSdkBridge.startPage(activity.getClass().getSimpleName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void endPage(Activity activity){
        if(activity == null){
            return;
        }

        try{
            MtaSdkBridge.endPage(activity.getClass().getSimpleName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Two separate try blocks, so a failure in the bridge report does not stop the XMB report. XMB
     * gets the tag only if AppHelper.isCollectEnabled allows it. A null context or empty tag sends
     * nothing.
     */
    public static void reportBigData(Context context,String tag){
        if(context == null || StringUtils.isEmpty(tag)){
            return;
        }

        try {
            MtaSdkBridge.reportBigData(context,tag);
        }catch (Exception e){
            Logger.e(TAG, StringUtils.getStackTrace(e));
            e.printStackTrace();
        }

        try{
            if (AppHelper.isCollectEnabled(context)) {
                XMBApi.reportBigData(tag);
            }
        }catch (Exception e){
            Logger.e(TAG, StringUtils.getStackTrace(e));
            e.printStackTrace();
        }
    }

    /**
     * Same two-backend pattern as reportBigData. eventLabel is passed on unchecked and may be null
     * or empty.
     */
    public static void reportEvent(Context context,String eventId,String eventLabel){
        if(context == null || StringUtils.isEmpty(eventId)){
            return;
        }

        try {
            MtaSdkBridge.reportEvent(context,eventId,eventLabel);
        }catch (Exception e){
            Logger.e(TAG, StringUtils.getStackTrace(e));
            e.printStackTrace();
        }

        try{
            if (AppHelper.isCollectEnabled(context)) {
                XMBApi.sendEvent(eventId, eventLabel);
            }
        }catch (Exception e){
            Logger.e(TAG, StringUtils.getStackTrace(e));
            e.printStackTrace();
        }
    }

    /**
     * Steps run in order inside one try. If FeedbackService.release or the bridge exit throws, the
     * flags are not reset and init still treats setup as done.
     */
    public static void exitApp(Context context){
        if (context == null) {
            context = AppConfig.getContext();
        }

        if(context == null){
            return;
        }

        try {
            FeedbackService.release();

            MtaSdkBridge.exit(context);

            InitState.setAllDone(false);

            // The debug line is written only when the switch named by TAG is on.
            if (ConfigSwitch.isEnabled(TAG)) {
                Logger.d(TAG, "onKillProcess is success....");
            }
        }catch (Exception e){
            Logger.e(TAG, StringUtils.getStackTrace(e));
            e.printStackTrace();
        }
    }

    /**
     * Asks XmbOnlineConfigAgent first and falls back to UMRemoteConfig only when that result is
     * empty. Returns null for a missing context, an empty key or a disabled channel.
     */
    public static String getConfig(Context context,String key){
        if(context == null){
            context = AppConfig.getContext();
        }

        if(context == null || StringUtils.isEmpty(key) || !ChannelUtils.isChannelEnabled()){
            return null;
        }

        String out = getConfigParams(context,key);
        if(StringUtils.isEmpty(out)){
            out = getConfigValue(context,key);
        }

        return out;
    }

    /**
     * With Cs_whole enabled, lookups go from most to least specific, each name joined with "_".
     * For package p, channel name n, channel id 7 and key k, the names are p_n_7_k, n_7_k, n_k,
     * 7_k, p_k and finally k. The first non-empty result wins.
     */
    public static String getConfigParams(Context context,String key){
        if(context == null){
            context = AppConfig.getContext();
        }

        String out = null;
        if(context == null || StringUtils.isEmpty(key) || !ChannelUtils.isChannelEnabled()){
            return out;
        }

        if(AdsManager.AdPosition.Cs_whole.enabled) {
            final String pkg = context.getPackageName();
            final String mkname = ChannelUtils.getChannelName(context);
            final String mkid =  ChannelUtils.getChannelId(context);

            out = XmbOnlineConfigAgent.getConfigParams(StringUtils.join("_", pkg, mkname, mkid, key));
            if (StringUtils.isEmpty(out)) {
                out = XmbOnlineConfigAgent.getConfigParams(StringUtils.join("_", mkname, mkid, key));
                if (StringUtils.isEmpty(out)) {
                    out = XmbOnlineConfigAgent.getConfigParams(StringUtils.join("_", mkname, key));
                    if (StringUtils.isEmpty(out)) {
                        out = XmbOnlineConfigAgent.getConfigParams(StringUtils.join("_", mkid, key));
                        if (StringUtils.isEmpty(out)) {
                            out = XmbOnlineConfigAgent.getConfigParams(StringUtils.join("_", pkg, key));
                            if (StringUtils.isEmpty(out)) {
                                out = XmbOnlineConfigAgent.getConfigParams(key);
                            }
                        }
                    }
                }
            }
        }else{
            // Without Cs_whole, only the plain key is looked up.
            out = XmbOnlineConfigAgent.getConfigParams(key);
        }

        return out;
    }

    /**
     * Same cascade as getConfigParams but against UMRemoteConfig, and it starts at the channel
     * name + id + key name, so there is no package + channel + id step: n_7_k, n_k, 7_k, p_k, k.
     */
    public static String getConfigValue(Context context,String key){
        if(context == null){
            context = AppConfig.getContext();
        }

        String out = null;
        if(context == null || StringUtils.isEmpty(key) || !ChannelUtils.isChannelEnabled()){
            return out;
        }

        if(AdsManager.AdPosition.Cs_whole.enabled) {
            final String pkg = context.getPackageName();
            final String mkname = ChannelUtils.getChannelName(context);
            final String mkid =  ChannelUtils.getChannelId(context);

            out = UMRemoteConfig.getInstance().getConfigValue(StringUtils.join("_", mkname, mkid, key));
            if (StringUtils.isEmpty(out)) {
                out = UMRemoteConfig.getInstance().getConfigValue(StringUtils.join("_", mkname, key));
                if (StringUtils.isEmpty(out)) {
                    out = UMRemoteConfig.getInstance().getConfigValue(StringUtils.join("_", mkid, key));
                    if (StringUtils.isEmpty(out)) {
                        out = UMRemoteConfig.getInstance().getConfigValue(StringUtils.join("_", pkg, key));
                        if (StringUtils.isEmpty(out)) {
                            out = UMRemoteConfig.getInstance().getConfigValue(key);
                        }
                    }
                }
            }
        }else{
            out = UMRemoteConfig.getInstance().getConfigValue(key);
        }

        return out;
    }

    // the update check receives !silent
    public static void checkUpdate(Activity activity,boolean silent){
        // A null activity is logged as an error and no update check is made.
        if(activity == null) {
            Logger.e(TAG, "Mtas.checkUpdate is fail, act is null");
            return;
        }

        AutoUpdateUtil.checkUpdate(activity,!silent);
    }
}
