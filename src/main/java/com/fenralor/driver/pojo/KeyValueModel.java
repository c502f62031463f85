package com.fenralor.driver.pojo;

/**
 * One label/value row of a fare or item list, built in code rather than parsed by Gson. The
 * divider flag is false unless set, so rows show no top divider by default.
 */
public class KeyValueModel {

    private String key;
    private String value;
    private boolean setDivider;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setSetDivider(boolean setDivider) {
        this.setDivider = setDivider;
    }

    public boolean isSetDivider() {
        return setDivider;
    }
}
