/*
 * Connects HistoryRecordsAIDrawActivity's layout views to its fields and sends clicks on the back
 * image to onViewClicked. unbind undoes both steps. The one-argument constructor searches the
 * activity's whole window decor view.
 */
package com.galdarex.czlin.xzui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarex.czlin.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HistoryRecordsAIDrawActivity_ViewBinding implements Unbinder {
    private HistoryRecordsAIDrawActivity target;

    private View backButton;

    @UiThread
    public HistoryRecordsAIDrawActivity_ViewBinding(HistoryRecordsAIDrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryRecordsAIDrawActivity_ViewBinding(final HistoryRecordsAIDrawActivity target, View source) {
        this.target = target;

        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        View view;
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        // The back view is kept in a field so unbind can detach its listener later.
        backButton = view;
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // quick double tap calls onViewClicked only once.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryRecordsAIDrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind hits the exception above instead of running
        // the clearing twice.
        this.target = null;

        target.mRootLl = null;
        target.mViewPager = null;
        target.mMagicIndicator = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer holds it after unbind.
        backButton.setOnClickListener(null);
        backButton = null;

    }
}
