package com.galdarex.czlin.utils;

/**
 * Holds the client id of the GravityEngine analytics stand-in: the device's android id once known.
 */
public class GravityEngineHelper {
    private static GravityEngineHelper instance;
    private String clientId = "";

    public static synchronized GravityEngineHelper getInstance(boolean init) {
        if (instance == null) {
            instance = new GravityEngineHelper();
        }
        return instance;
    }

    public GravityEngineHelper getGravityEngineSDK() {
        return this;
    }

    public String getCurrentClientId() {
        return clientId;
    }

    public void initDeviceIdId(String androidId) {
        clientId = androidId;
    }
}
