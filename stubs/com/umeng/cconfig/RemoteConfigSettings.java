// Stand-in for Umeng's remote config settings (com.umeng.cconfig, not served): the stand-in
// config has nothing to update, so the settings carry nothing.
package com.umeng.cconfig;

public class RemoteConfigSettings {

    public static class Builder {
        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
