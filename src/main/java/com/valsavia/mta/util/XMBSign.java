package com.valsavia.mta.util;

/**
 * Names of the common parameters every request to the config server carries.
 */
public class XMBSign {
    public enum Cjs {
        app_key, type, data
    }
}
