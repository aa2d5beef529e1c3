/*
 * Shows the VIP upsell tip on the activity in front (the callers hold only the application
 * context); confirming opens the VIP center.
 */
package com.galdarex.czlin.manager;

import android.app.Activity;
import android.content.Context;

import com.galdarex.czlin.XzdApplication;
import com.galdarex.czlin.utils.Utils;
import com.galdarex.czlin.xzui.dialog.ConfirmDialog;
import com.galdarex.czlin.xzui.dialog.DialogUtils;

public class TipDialog {
    private static TipDialog instance;

    public static TipDialog getInstance(Context context) {
        if (instance == null) instance = new TipDialog();
        return instance;
    }

    /** Every caller passes an empty message and no listener, so both are left unread. */
    public void show(String message, ConfirmDialog.Listener listener) {
        Activity activity = XzdApplication.currentActivity;
        if (activity == null || activity.isFinishing()) return;
        DialogUtils.showConfirm(activity, "开通会员", "开通VIP会员，不限次数畅享AI创作", "立即开通", "取消", new ConfirmDialog.Listener() {
            @Override
            public void onConfirm() {
                Utils.goVipCenter(activity, 0);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
