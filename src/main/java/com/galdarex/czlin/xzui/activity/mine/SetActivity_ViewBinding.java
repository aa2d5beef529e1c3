/*
 * Connects SetActivity to its layout: the constructor finds each required view, stores the ones
 * the activity uses in its fields and attaches a click listener that forwards to onViewClicked.
 * unbind undoes all of this in the same set of views and can run only once. Views that the
 * activity never keeps (back, reset, clear, withdraw) still get a listener and are held here only
 * so that unbind can detach it.
 */
package com.galdarex.czlin.xzui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.om.baseutils.widget.GradientView;
import com.galdarex.czlin.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; this null is how a second unbind call is detected.
   */
  private SetActivity target;

  /**
   * Each view that received a click listener is kept here, under its name as given, so that unbind
   * can remove the listener later.
   */
  private View view2131296983;

  private View view2131297067;

  private View view2131297048;

  private View view2131296783;

  private View view2131296946;

  private View view2131297021;

  private View view2131296809;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field being filled and is passed along with the lookup.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_out_login_tv, "field 'mOutLoginTv' and method 'onViewClicked'");
    target.mOutLoginTv = Utils.castView(view, R.id.m_out_login_tv, "field 'mOutLoginTv'", GradientView.class);
    view2131296983 = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked, which
    // matters for the buttons that open dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_unregister_ll, "field 'mUnregisterLl' and method 'onViewClicked'");
    target.mUnregisterLl = Utils.castView(view, R.id.m_unregister_ll, "field 'mUnregisterLl'", LinearLayout.class);
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_subscribe_ll, "field 'mSubscribeLl' and method 'onViewClicked'");
    target.mSubscribeLl = Utils.castView(view, R.id.m_subscribe_ll, "field 'mSubscribeLl'", LinearLayout.class);
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound here; SetActivity has no field for this view.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_reset_ll, "method 'onViewClicked'");
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_clear_ll, "method 'onViewClicked'");
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_withdraw_ll, "method 'onViewClicked'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind on the same instance fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the destroyed views be released.
    target.mRootLl = null;
    target.mTitleTv = null;
    target.mOutLoginTv = null;
    target.mUnregisterLl = null;
    target.mSubscribeLl = null;

    // Removing the listeners stops the views from keeping the activity alive through the listener
    // objects.
    view2131296983.setOnClickListener(null);
    view2131296983 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
