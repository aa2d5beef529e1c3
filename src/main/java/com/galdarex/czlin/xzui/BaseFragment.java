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

    /** Clears the toolbar's title; with showBack its navigation icon goes back. */
    protected void initToolbar(View toolbar, boolean showBack) {
        if (!(toolbar instanceof Toolbar)) return;
        Toolbar bar = (Toolbar) toolbar;
        bar.setTitle("");
        if (showBack) {
            bar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            bar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        } else {
            bar.setNavigationIcon(null);
        }
    }

    public void showError(String msg) {
        mainHandler.post(() -> {
            if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        });
    }
}
