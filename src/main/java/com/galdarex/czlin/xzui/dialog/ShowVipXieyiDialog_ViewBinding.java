/*
 * Binds the views of ShowVipXieyiDialog. It looks up the agreement text, the cancel icon and the
 * confirm text inside a root view, stores the text view on the dialog, and sends all three clicks
 * to the dialog's single onViewClicked, which tells them apart by the view it receives. unbind
 * reverses every step and may be called only once.
 */
package com.galdarex.czlin.xzui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarex.czlin.R;

public class ShowVipXieyiDialog_ViewBinding implements Unbinder {
  private ShowVipXieyiDialog target;

  private View xieyiView;
  private View cancelView;
  private View sureView;

  @UiThread
  public ShowVipXieyiDialog_ViewBinding(ShowVipXieyiDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's window must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowVipXieyiDialog_ViewBinding(final ShowVipXieyiDialog target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error thrown when the id is missing from the
    // layout; the lookup never returns null.
    view = Utils.findRequiredView(source, R.id.m_xieyi_tv, "field 'mXieYiTv' and method 'onViewClicked'");
    target.mXieYiTv = Utils.findRequiredViewAsType(view, R.id.m_xieyi_tv, "field 'mXieYiTv'", TextView.class);
    // Kept only so unbind can detach this listener later.
    xieyiView = view;
    // The debouncing listener stops a fast double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_cancle_iv, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sure_tv, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowVipXieyiDialog target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXieYiTv = null;

    // Clearing the listeners releases the anonymous classes, which hold the dialog.
    xieyiView.setOnClickListener(null);
    xieyiView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
