// Stand-in for Umeng's remote config SDK (com.umeng.cconfig, not served): there is no Umeng
// server here, so no remote value is ever known and every read answers null.
package com.umeng.cconfig;

public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
    }

    public String getConfigValue(String key) {
        return null;
    }
}
