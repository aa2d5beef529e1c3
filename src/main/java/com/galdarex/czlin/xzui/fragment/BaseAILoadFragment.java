/*
 * A BaseFragment with a loading dialog. Every member may be called from a background thread:
 * the work is posted to the main thread.
 */
package com.galdarex.czlin.xzui.fragment;

import com.galdarex.czlin.xzui.BaseFragment;
import com.galdarex.czlin.xzui.dialog.LoadingDialog;

public abstract class BaseAILoadFragment extends BaseFragment {
    private LoadingDialog loadingDialog;

    public void showLoading(String msg) {
        mainHandler.post(() -> {
            if (getActivity() == null) return;
            if (loadingDialog != null) loadingDialog.hideDialog();
            loadingDialog = new LoadingDialog(getActivity(), msg);
            loadingDialog.showDialog();
        });
    }

    public void dismissLoading() {
        mainHandler.post(() -> {
            if (loadingDialog != null) loadingDialog.hideDialog();
            loadingDialog = null;
        });
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showToast(String msg) {
        showError(msg);
    }
}
