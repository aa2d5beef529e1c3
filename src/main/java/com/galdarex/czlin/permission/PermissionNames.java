/*
 * describePermissions maps each permission to a label, drops repeats while keeping the order they
 * first appear in, and joins the labels with the Chinese enumeration comma; buildRationale wraps
 * that list in a fixed sentence.
 */
package com.galdarex.czlin.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Readable names of permissions for the rationale and settings dialogs.
 */
public class PermissionNames {
    public static String buildRationale(Activity activity, List<String> denied) {
        return "为了正常使用该功能，需要您授予" + describePermissions(activity, denied) + "。";
    }

    public static String describePermissions(Context context, List<String> permissions) {
        // The LinkedHashSet folds the storage permissions into one label; for example, READ and
        // WRITE storage plus CAMERA give two names.
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            names.add(nameOf(permission));
        }
        return TextUtils.join("、", names);
    }

    private static String nameOf(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机权限";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return "存储权限";
            default:
                // Any other permission falls back to the text after its last dot, so
                // android.permission.RECORD_AUDIO becomes RECORD_AUDIO; a string with no dot is
                // returned whole.
                return permission.substring(permission.lastIndexOf('.') + 1);
        }
    }
}
