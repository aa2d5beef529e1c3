// Stands for Qiyu customer service's Unicorn: records the configuration, connects to nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    public static volatile String appKey;
    public static volatile YSFOptions options;
    public static volatile UnicornImageLoader imageLoader;

    public static void config(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
    }
}
