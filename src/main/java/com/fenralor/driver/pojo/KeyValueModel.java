/*
 * Key and value are fixed by the constructor and have no setters. Neither is checked, so a null
 * passed in comes back from its getter.
 */
package com.fenralor.driver.pojo;

/**
 * One label/value row of a fare or item list, built in code rather than parsed by Gson. The
 * divider flag is never set, so rows show no top divider.
 */
public class KeyValueModel {

    private String key;
    private String value;
    private boolean setDivider;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSetDivider() {
        return setDivider;
    }
}
