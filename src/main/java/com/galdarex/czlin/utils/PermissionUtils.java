package com.galdarex.czlin.utils;

import android.app.Activity;
import android.content.Context;

import com.galdarex.czlin.common.listener.ActionCallback;
import com.galdarex.czlin.permission.PermissionRationaleDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtils {
    /**
     * All-files access is granted through a settings switch on R and later, not as a runtime
     * permission; before R it means the two storage permissions.
     */
    public static boolean checkPermission(Context context, String permission) {
        return XXPermissions.isGranted(context, permission);
    }

    /**
     * Runs onGranted at once when the permission is held, otherwise after the user grants it
     * (rationale first).
     */
    public static void requestPermission(Activity activity, String permission, String refuseKey, ActionCallback onGranted) {
        if (checkPermission(activity, permission)) {
            onGranted.callBack();
            return;
        }
        XXPermissions.with(activity)
                .interceptor(new PermissionRationaleDialog())
                .permission(permission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            onGranted.callBack();
                        }
                    }
                });
    }
}
