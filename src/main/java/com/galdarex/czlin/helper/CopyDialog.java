/*
 * Shows a text and offers to copy it to the clipboard.
 */
package com.galdarex.czlin.helper;

import android.content.Context;

import com.galdarex.czlin.manager.ClipboardHelper;
import com.galdarex.czlin.xzui.dialog.ConfirmDialog;
import com.galdarex.czlin.xzui.dialog.DialogUtils;

public class CopyDialog {
    /**
     * Created lazily and without locking; the context given to getInstance is not kept.
     */
    private static CopyDialog instance;

    public static CopyDialog getInstance(Context context) {
        if (instance == null) instance = new CopyDialog();
        return instance;
    }

    /**
     * Shows the text in a confirm dialog. Only confirming copies it, through ClipboardHelper,
     * which also shows a toast; cancelling does nothing.
     */
    public void show(Context context, String text) {
        DialogUtils.showConfirm(context, "复制文案", text, "复制", "取消", new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                ClipboardHelper.getInstance(context).copy(context, text);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
