/*
 * Shows the app's shared dialogs.
 */
package com.galdarex.czlin.xzui.dialog;

import android.content.Context;

public class DialogUtils {

    /**
     * Builds and shows a ConfirmDialog in one call; context must be able to host a window, such as
     * an Activity.
     */
    public static void showConfirm(Context context, String title, String content, String confirmText, String cancelText, ConfirmDialog.Listener listener) {
        new ConfirmDialog(context, title, content, confirmText, cancelText, listener).show();
    }
}
