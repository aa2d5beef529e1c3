// Stands for AndroidAutoSize's AutoSize: screen adaptation is not applied, so checkAndInit does nothing.
package me.jessyan.autosize;

import android.app.Application;

public class AutoSize {
    public static void checkAndInit(Application application) {
    }
}
