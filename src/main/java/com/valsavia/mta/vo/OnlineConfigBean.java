/*
 * Serializable key and value pair that the config request builds for each item in the server's
 * list. There are no setters, so an entry never changes after construction; serialVersionUID is
 * fixed at 1.
 */
package com.valsavia.mta.vo;

import java.io.Serializable;

/**
 * One online config entry as the config server sends it.
 */
public class OnlineConfigBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String config_key;
    private String config_value;

    public OnlineConfigBean(String config_key, String config_value) {
        this.config_key = config_key;
        this.config_value = config_value;
    }

    public String getConfig_key() {
        return config_key;
    }

    public String getConfig_value() {
        return config_value;
    }
}
