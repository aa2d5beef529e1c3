// Stands for the stat SDK's native CryptographicUtils: records the app info, device id and user id it is given.
package com.mingyang.jni.curl.utils;

import android.content.Context;

public class CryptographicUtils {
    public static volatile String[] appInfo;
    public static volatile String deviceId, userId;

    public void initAppinfo(String appId, String channel, String version, String extra, Context context) {
        appInfo = new String[]{appId, channel, version, extra};
    }

    public void setDeviceId(String id) {
        deviceId = id;
    }

    public void setUserId(String id, Context context) {
        userId = id;
    }
}
