package com.app.video;

/**
 * Gates for showing ads: allowed once the user agreed, disabled while the "ads" switch is off.
 */
public class AppUtils {
    public static boolean isAllowed() {
        return ChannelUtils.isAgreed();
    }

    public static boolean isDisabled() {
        return ConfigSwitch.isOff(ConfigSwitch.getString(null, ConfigSwitch.Key.ads.name()));
    }
}
