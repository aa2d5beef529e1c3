// Stands for the stat SDK's StatConfig: the device and app fields given to it.
package com.mingyang.common.config;

public class StatConfig {
    private String appId;
    private String channel;
    private String monkeyUse;
    private String imeiOaid;
    private String brand;
    private String model;
    private String osVersion;
    private String appVersion;
    private String screenSize;
    private String networkType;
    private String source;
    private String deviceName;
    private String imei;
    private String macAddress;
    private String serialNumber;
    private String trackId;
    private String userId;
    private String androidId;
    private String androidIdHash;
    private boolean debug;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMonkeyUse(String monkeyUse) {
        this.monkeyUse = monkeyUse;
    }

    public void setImeiOaid(String imeiOaid) {
        this.imeiOaid = imeiOaid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAndroidIdHash(String androidIdHash) {
        this.androidIdHash = androidIdHash;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
