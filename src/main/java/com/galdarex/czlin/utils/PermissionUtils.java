package com.galdarex.czlin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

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
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return granted(context, permission);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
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
