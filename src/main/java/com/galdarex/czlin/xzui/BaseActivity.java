/*
 * Base of the app's screens: sets the layout from getLayoutId, binds ButterKnife (unbound in
 * onDestroy), gives a back view without a listener the finish action, then runs initView and
 * initListener. Also holds the toast, loading, title and status-bar helpers the screens share.
 */
package com.galdarex.czlin.xzui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdarex.czlin.R;
import com.galdarex.czlin.chat.socket.ChatStreamClient;
import com.galdarex.czlin.xzui.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Main-looper handler shared by every screen; only runDelayed uses it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Unbinder mUnbinder;
    /**
     * At most one per screen, because showLoading hides any previous dialog before replacing it.
     */
    private LoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void initListener() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        // Looked up after setContentView and the ButterKnife bind. If a binding has already put a
        // listener on m_back_iv, as ResultShowActivity's does, hasOnClickListeners is true and the
        // finish listener is not added.
        View back = findViewById(R.id.m_back_iv);
        if (back != null && !back.hasOnClickListeners()) bindClickListener(back, true);
        // Runs after binding and the back default, so subclasses can use bound fields and may
        // replace the back listener.
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate reached the bind call. Calling unbind a second time throws in the
        // binding classes.
        mUnbinder.unbind();
    }

    /** Called by the screens under three names; only the back view gets a listener here. */
    protected void bindClickListener(View view, boolean enable) {
        // The boolean has no effect on the result, and views other than m_back_iv are left as they
        // are.
        if (view != null && view.getId() == R.id.m_back_iv) view.setOnClickListener(v -> finish());
    }

    protected void setViewVisible(View view, boolean visible) {
        bindClickListener(view, visible);
    }

    protected void enableClick(View view, boolean enable) {
        bindClickListener(view, enable);
    }

    protected void initData() {
    }

    /**
     * Only forwards to initData, which does nothing unless a subclass overrides it.
     */
    protected void initState() {
        initData();
    }

    public void showToast(String msg) {
        // runOnUiThread lets worker threads toast; on the main thread the toast is shown at once.
        runOnMain(() -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show());
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showMessage(@StringRes int resId) {
        showToast(resId);
    }

    public void showTip(@StringRes int resId) {
        showToast(resId);
    }

    public void showLoading(String msg) {
        runOnMain(() -> {
            // Skipped once the screen is finishing or destroyed, so no dialog is attached to a
            // dead window.
            if (isInvalid()) return;
            if (mLoadingDialog != null) mLoadingDialog.hideDialog();
            mLoadingDialog = new LoadingDialog(this, msg);
            mLoadingDialog.showDialog();
        });
    }

    public void dismissLoading() {
        runOnMain(() -> {
            if (mLoadingDialog != null) mLoadingDialog.hideDialog();
            // Cleared so a repeated dismiss does nothing.
            mLoadingDialog = null;
        });
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void dismissWaiting() {
        dismissLoading();
    }

    protected void setHeaderTitle(String title) {
        TextView titleTv = findViewById(R.id.m_title_tv);
        if (titleTv != null) titleTv.setText(title);
    }

    protected void setTitleText(String title) {
        setHeaderTitle(title);
    }

    /** Lets the window draw under a transparent status bar and pads the root view below it. */
    protected void adjustStatusBar(View root) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Looks up the platform's status_bar_height by name. An id of 0 means it was not found;
        // the window flags still apply, but no padding is added.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (root != null && id > 0) {
            // Replaces the top padding rather than adding to it, so repeated calls do not stack.
            root.setPadding(root.getPaddingLeft(), getResources().getDimensionPixelSize(id), root.getPaddingRight(), root.getPaddingBottom());
        }
    }

    protected void adjustRootPadding(View root) {
        adjustStatusBar(root);
    }

    protected void setupRoot(View root) {
        adjustStatusBar(root);
    }

    protected void setRootView(View root) {
        adjustStatusBar(root);
    }

    public void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public void runDelayed(Runnable runnable, long delayMillis) {
        // The delay counts from this call, and the runnable runs on the main thread.
        MAIN.postDelayed(runnable, delayMillis);
    }

    public boolean isInvalid() {
        return isFinishing() || isDestroyed();
    }

    protected void cancelRequests() {
        ChatStreamClient.getInstance().cancelRequests();
    }
}
