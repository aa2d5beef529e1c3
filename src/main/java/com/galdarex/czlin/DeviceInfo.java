/*
 * Gathers device and app facts once into a shared instance that is built lazily. getInstance
 * creates it under the class lock and fills it through init, which reads the display metrics from
 * the application's resources. Calling init again refreshes every field.
 */
package com.galdarex.czlin;

import android.os.Build;
import android.util.DisplayMetrics;

import com.galdarex.czlin.utils.Utils;

/**
 * Device and app information sent with the statistics config and the common request parameters.
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    public String appId;
    public String brand;
    public String model;
    public String osVersion;
    public String appVersion;
    public String screenSize;
    public String deviceName;
    public String appSource;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
            // init runs inside the synchronized getInstance, so no other getInstance caller can
            // get a half-filled instance.
            instance.init();
        }
        return instance;
    }

    public void init() {
        DisplayMetrics dm = XzdApplication.getInstance().getResources().getDisplayMetrics();
        appId = AppConfig.appId;
        brand = Build.BRAND;
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
        appVersion = Utils.getVersionName();
        // Width first, joined by "x": a 1080 by 2400 pixel display gives "1080x2400".
        screenSize = dm.widthPixels + "x" + dm.heightPixels;
        deviceName = Build.DEVICE;
        appSource = "android";
    }
}
