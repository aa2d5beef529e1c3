/*
 * Connects RecordDialog to its inflated layout. It looks up the list and the two buttons by id,
 * assigns the list to the dialog's field and sends both button clicks to onViewClicked. unbind
 * reverses this and may run only once.
 */
package com.galdarex.czlin.xzui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarex.czlin.R;

public class RecordDialog_ViewBinding implements Unbinder {
  private RecordDialog target;

  private View closeView;

  private View useView;

  @UiThread
  public RecordDialog_ViewBinding(RecordDialog target) {
    // Uses the window's decor view as the root for every lookup, so the dialog's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDialog_ViewBinding(final RecordDialog dialog, View source) {
    this.target = dialog;

    dialog.mRecordRv = Utils.findRequiredViewAsType(source, R.id.m_record_rv, "field 'mRecordRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_close_iv, "method 'onViewClicked'");
    closeView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession after one
    // it has delivered, so a rapid double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_use_tv, "method 'onViewClicked'");
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDialog target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordRv = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the anonymous listeners that capture the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    useView.setOnClickListener(null);
    useView = null;
  }
}
