/*
 * Builds each app folder path by string concatenation, fresh on every call. Nothing here creates
 * the folders; Utils.initSDCard does that. getCachePath needs the XzdApplication instance to
 * exist.
 */
package com.galdarex.czlin.utils;

import com.galdarex.czlin.XzdApplication;

/**
 * The app's folders (each ending with "/"): under the external storage root, except the HTTP cache.
 */
public class CommonConfig {
    public static String getRootPath() {
        // For a storage root of "/storage/emulated/0" this gives "/storage/emulated/0/czlin/".
        return SDCardHelper.getExternalStorageDirectory() + "/czlin/";
    }

    public static String getImagePath() {
        return getRootPath() + "image/";
    }

    public static String getTmpPath() {
        return getRootPath() + "tmp/";
    }

    public static String getWorksPath() {
        return getRootPath() + "works/";
    }

    public static String getMusicPath() {
        return getRootPath() + "music/";
    }

    public static String getConfPath() {
        return getRootPath() + "conf/";
    }

    public static String getCouponFilePath() {
        // The coupon file sits inside the conf folder: root + "czlin/conf/coupon.json".
        return getConfPath() + "coupon.json";
    }

    public static String getCachePath() {
        // App-private cache directory, so it needs no storage permission.
        return XzdApplication.getInstance().getCacheDir().getAbsolutePath() + "/http/";
    }
}
