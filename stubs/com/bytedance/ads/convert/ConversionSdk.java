// Stands for the ByteDance conversion SDK's entry object: reads the ids from the config's callbacks and records them, sends nothing.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.ads.convert.config.ConversionConfig;

public class ConversionSdk {
    public static final ConversionSdk INSTANCE = new ConversionSdk();
    public volatile String oaid, androidId;

    public void init(Context context, ConversionConfig config) {
        oaid = config.oaidCallback == null ? null : config.oaidCallback.get();
        androidId = config.androidIdCallback == null ? null : config.androidIdCallback.get();
    }
}
