// Stands for Huawei's advertising-id client: the id is computed on this device.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

import standin.DeviceIds;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return new Info(DeviceIds.oaid(context));
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
