/*
 * Wires TextWordActivity's views and handlers to its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields and attaches listeners. List row taps go
 * to OnItemsClick, and the next and back buttons go through debouncing listeners to onClick. The
 * views that carry listeners are kept here so unbind can detach them later.
 */
package com.galdarex.czlin.xzui.activity.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.galdarex.czlin.R;

public class TextWordActivity_ViewBinding implements Unbinder {
  private TextWordActivity target;

  private View txtListView;

  private View nextView;

  private View backView;

  @UiThread
  public TextWordActivity_ViewBinding(TextWordActivity activity) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TextWordActivity_ViewBinding(final TextWordActivity activity, View source) {
    this.target = activity;

    activity.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    activity.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_txt_lv, "field 'mTxtLv' and method 'OnItemsClick'");
    activity.mTxtLv = Utils.castView(view, R.id.m_txt_lv, "field 'mTxtLv'", ListView.class);
    txtListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        activity.OnItemsClick(p2);
        GravityEngineAutoTrackHelper.trackListView(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_next_tv, "field 'mNextTv' and method 'onClick'");
    activity.mNextTv = Utils.castView(view, R.id.m_next_tv, "field 'mNextTv'", TextView.class);
    nextView = view;
    // Both buttons share the activity's onClick, which tells them apart by view id; the debouncing
    // wrapper filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextWordActivity activity = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.mRootLl = null;
    activity.mTitleTv = null;
    activity.mTxtLv = null;
    activity.mNextTv = null;
    activity.mInputEt = null;

    ((AdapterView<?>) txtListView).setOnItemClickListener(null);
    txtListView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
