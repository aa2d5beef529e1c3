/*
 * Reads a build-time tracker id from the manifest meta-data of a named package. Any lookup failure
 * gives an empty string instead of an exception.
 */
package com.galdarex.czlin.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AdUtils {
    /**
     * The ad-tracker id the package was built with (meta-data "TRACK_ID"), or "".
     */
    public static String getTrackId(Context context, String packageName) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            // metaData is null when the app declares no meta-data at all. A missing key also gives
            // "".
            return meta == null ? "" : meta.getString("TRACK_ID", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
