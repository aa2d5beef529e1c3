/*
 * Binds HistoryRecordsActivity's root layout, title text and record list fields from a view tree,
 * and clears them again in unbind. It attaches no click listeners, because the activity registers
 * its handlers on RecordsAdapter. The one-argument constructor searches the whole window decor
 * view.
 */
package com.galdarex.czlin.xzui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdarex.czlin.R;
import com.galdarex.czlin.utils.widget.SlideRecyclerView;

public class HistoryRecordsActivity_ViewBinding implements Unbinder {
    private HistoryRecordsActivity target;

    @UiThread
    public HistoryRecordsActivity_ViewBinding(HistoryRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryRecordsActivity_ViewBinding(HistoryRecordsActivity target, View source) {
        this.target = target;

        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitle'", TextView.class);
        target.recordsList = Utils.findRequiredViewAsType(source, R.id.advanced_original_records_list, "field 'recordsList'", SlideRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryRecordsActivity target = this.target;
        // Calling unbind a second time throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these view fields sees null.
        target.mRootLl = null;
        target.mTitle = null;
        target.recordsList = null;

    }
}
