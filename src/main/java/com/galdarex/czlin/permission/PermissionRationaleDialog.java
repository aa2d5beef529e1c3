/*
 * Intercepts XXPermissions requests to show an AlertDialog explaining why permissions are needed
 * before the system prompt. launchPermissionRequest checks a per-permission flag in SPUtils. A
 * flagged permission diverts to showSettingsDialog, which opens the app's settings screen.
 * Otherwise the rationale dialog's positive button hands the list to PermissionFragment with this
 * object as interceptor. finishPermissionRequest then clears the shared message and hides any
 * popup.
 */
package com.galdarex.czlin.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.galdarex.czlin.R;
import com.galdarex.czlin.config.AppConfig;
import com.galdarex.czlin.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 没有权限会弹窗提示
 */
public final class PermissionRationaleDialog implements IPermissionInterceptor, AppConfig {

    /**
     * Rationale text. A constructor value or the first generated text is reused until
     * finishPermissionRequest sets it back to null.
     */
    private String message = null;
    private boolean requesting;
    private PopupWindow popupWindow;

    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> permissions, @Nullable OnPermissionCallback callback) {
        // Each permission is flagged 1 the first time it passes through. If any was flagged
        // before, none is flagged now: the settings dialog shows, the callback hears the denied
        // ones and the request ends, without the rationale dialog or the fragment.
        for(String permission: permissions) {
            if((Integer)SPUtils.get(permission, 0) == 1) {
                showSettingsDialog(activity, permissions);
                if (callback != null) {
                    callback.onDenied(XXPermissions.getDenied(activity, permissions), true);
                }
                finishPermissionRequest(activity, permissions, true, callback);
                return;
            }
        }
        for(String permission: permissions) {
            SPUtils.put(permission, 1);
        }
        requesting = true;

        List<String> deniedPermissionList = XXPermissions.getDenied(activity, permissions);
        // Built from the still-denied permissions only when no message is set, so a message given
        // to the constructor takes precedence.
        if (TextUtils.isEmpty(message)) {
            message = PermissionNames.buildRationale(activity, deniedPermissionList);
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_permission_description)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.common_permission_granted, (dialog, which) ->
                        onPositiveClick(activity, permissions, callback, dialog, which))
                .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> {
                    dialog.dismiss();
                    // 代表用户拒绝了危险权限申请
                    if (callback == null) {
                        GravityEngineAutoTrackHelper.trackDialog(dialog, which);
                        return;
                    }
                    callback.onDenied(deniedPermissionList, false);
                    GravityEngineAutoTrackHelper.trackDialog(dialog, which);
                }).show();
    }

    /**
     * Does nothing when no popup exists or it is not showing.
     */
    private void dismissPopup() {
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            return;
        }
        popupWindow.dismiss();
    }

    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> permissions, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        message = null;
        requesting = false;
        dismissPopup();
    }

    public PermissionRationaleDialog() {
    }

    public PermissionRationaleDialog(String message) {
        this.message = message;
    }

    private void onPositiveClick(Activity activity, List<String> permissions, OnPermissionCallback callback, DialogInterface dialog, int which) {
        // Dismisses first, then launches the fragment with a copy of the list and this object as
        // the interceptor.
        dialog.dismiss();
        // 申请授权
        PermissionFragment.launch(activity, new ArrayList<>(permissions), this, callback);
        GravityEngineAutoTrackHelper.trackDialog(dialog, which);
    }

    public void showSettingsDialog(final Context context, List<String> permissions) {
        // Overwrites the shared message with fixed text plus a description of every requested
        // permission, not only the denied ones.
        message = "我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的" + PermissionNames.describePermissions(context, permissions) + "。";
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage(message)
                .setPositiveButton("前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On SDK 9 and above, the app details screen is opened by package URI. The
                        // other branch addresses the settings activity by class name and passes
                        // the package name as an extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
                            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                        }
                        context.startActivity(intent);
                        GravityEngineAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
