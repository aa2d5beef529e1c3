package com.galdarex.czlin.utils;

import android.content.Context;

/**
 * Start-up hooks; nothing is hooked in this build.
 */
public class HookUtil {
    public static void attachContext() throws Exception {
    }

    public static void initProvider(Context context) {
    }
}
