/*
 * Records the install date and reports app events as labeled text records. recordInstallDate
 * stores today's date in CacheConfig and then reports it; getInstallDate reads that date back.
 * reportEvent builds a string from the event type, the current CacheConfig value and an optional
 * parameter, then hands it to saveRecord. saveRecord writes the record to config, reports it and
 * logs it when the switch is on. pay_success reads the stored install date, so it relies on
 * recordInstallDate having run first.
 */
package com.app.video;

import android.annotation.SuppressLint;

@SuppressLint("DefaultLocale")
public class EventTracker {
    private static final String TAG = "\u7518\u7637\u544b\u5421\u6b7e";

    public static void recordInstallDate() {
        String date = DeviceInfo2.today();
        // The date is stored before reporting so that this install_date event and later
        // pay_success events can read it back.
        CacheConfig.put("install_date_key", date);
        EventTracker.reportEvent(EventType.install_date, date);
    }

    public static String getInstallDate() {
        return CacheConfig.get("install_date_key");
    }

    public static void saveRecord(String key, String value) {
        // One catch covers all three steps, so a failed config write skips the report and the log,
        // and no exception reaches the caller.
        try {
            AdsManager.putConfigValue(AppConfig.getContext(), key, value);
            AppHelper.reportBigData(key, value);
            if (ConfigSwitch.isEnabled(TAG)) Logger.log(TAG, key+"-->"+value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEvent(EventType type) {
        reportEvent(type, null);
    }

    /**
     * With pay_success and param 5, the record reads "支付成功::<current>;AZ:<install
     * date>;Days:<n>;o:5;".
     */
    public static void reportEvent(EventType type, Object param) {
        String now = DeviceInfo2.today();//当前日期
        String firstDate = EventTracker.getInstallDate();//首次记录日期
        String target = CacheConfig.getCurrent();//默认其他事件

        if (type == EventType.install_date) {
            target = String.format("首次安装::%s", target);
        } else if (type == EventType.pay_success) {
            // Counts days from the stored install date to today, with now passed first.
            int days = DeviceInfo2.daysBetween(now, firstDate);
            target = String.format("支付成功::%s;AZ:%s;Days:%d", target, firstDate, days);
        } else if (type == EventType.update_apk) {
            target = String.format("APP更新::%s", target);
        } else if (type == EventType.share_apk) {
            target = String.format("APP分享::%s", target);
        } else if (type == EventType.user_destroy_success) {
            target = String.format("销户成功::%s", target);
        } else if (type == EventType.user_destroy_fail) {
            target = String.format("销户失败::%s", target);
        }

        if (param != null) {
            target = String.format("%s;o:%s;", target, param);
        }

        // The enum constant's name is the record key, so renaming a constant changes the key that
        // is written.
        saveRecord(type.name(), target);
    }

	public enum EventType {
//      保存首次安装日期
        install_date,
//      用户支付成功
        pay_success,
//      应用更新
        update_apk,
//      应用分享
        share_apk,
//      用户销户成功
        user_destroy_success,
//      用户销户失败
        user_destroy_fail
    }
}
