// Stands for Honor's advertising-id client: the id is computed on this device.
package com.hihonor.ads.identifier;

import android.content.Context;

import standin.DeviceIds;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        Info info = new Info();
        info.id = DeviceIds.oaid(context);
        return info;
    }

    public static class Info {
        public String id;
        public boolean isLimit;
    }
}
