/*
 * Returns the absolute path of the shared external storage root.
 */
package com.galdarex.czlin.utils;

import android.os.Environment;

public class SDCardHelper {
    public static String getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
