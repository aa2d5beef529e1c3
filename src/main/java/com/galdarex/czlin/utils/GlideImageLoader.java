package com.galdarex.czlin.utils;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Image loader handed to the customer-service SDK; the SDK stand-in asks it for nothing.
 */
public class GlideImageLoader implements UnicornImageLoader {
    public GlideImageLoader(Context context) {
    }
}
