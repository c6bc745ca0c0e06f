// Stand-in for the client SDK's connection bean: appKey and custom map sent with `connection`, authToken from `getUserData`.
package com.norvanix.fpwcsapi.bean;

import java.util.HashMap;
import java.util.Map;

public class Connection {
    private String appKey;
    private final Map<String, Object> custom = new HashMap<>();
    private String authToken;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public Map<String, Object> getCustom() {
        return custom;
    }

    public void setCustom(String key, Object value) {
        custom.put(key, value);
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
