/*
 * Holds app and build details as plain mutable fields with getters and setters and no checks. Each
 * value is whatever the last setter stored, so an unset String reads as null.
 */
package com.dalrevex.app.api.network;

/**
 * What AppHelper.init reads off the package: ids, version, channel and the API path.
 */
public class AppInfo {
    private String appId;
    private String versionName;
    /**
     * versionCode is the only primitive field, so an unset code reads as 0 rather than null.
     */
    private int versionCode;
    private String appName;
    private String packageName;
    private String platform;
    private String apiPath;
    private String channel;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getApiPath() {
        return apiPath;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
