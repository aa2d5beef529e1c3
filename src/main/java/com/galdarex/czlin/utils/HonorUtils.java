package com.galdarex.czlin.utils;

import android.os.Build;

public class HonorUtils {
    /** Honor devices made after the split from Huawei report the manufacturer "HONOR". */
    public static boolean isHonorNewDevice() {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
