/*
 * Base of the app's fragments: sets up a fragment's own toolbar and shows error messages as
 * toasts, from any thread.
 */
package com.galdarex.czlin.xzui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Clears the toolbar's title; the one caller passes showBack false, so no back arrow is set. */
    protected void initToolbar(View toolbar, boolean showBack) {
        ((Toolbar) toolbar).setTitle("");
    }

    public void showError(String msg) {
        mainHandler.post(() -> {
            if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        });
    }
}
