/*
 * Wires MaterialFragment's views and click handlers from an inflated layout, and later detaches
 * them. The constructor looks up each view by id in the source view and assigns the fragment's
 * fields. It then installs listeners that forward item positions or clicked views to the
 * fragment's handlers, and unbind reverses all of this. Every lookup is required, so a missing or
 * mistyped view makes the constructor throw an IllegalStateException naming the field or method.
 * unbind may run only once.
 */
package com.galdarex.czlin.xzui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.om.baseutils.widget.GridViewForScrollView;
import com.galdarex.czlin.R;

public class MaterialFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the binding as already spent.
   */
  private MaterialFragment target;

  /**
   * These four views are held only so unbind can remove the listeners set on them; the last two
   * have no matching field in the fragment.
   */
  private View toolsGvView;

  private View txtGvView;

  private View moreTvView;

  private View moreTv2View;

  @UiThread
  public MaterialFragment_ViewBinding(final MaterialFragment target, View source) {
    this.target = target;

    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.m_tools_gv, "field 'mToolsGv' and method 'OnToolsItemClick'");
    target.mToolsGv = Utils.castView(view, R.id.m_tools_gv, "field 'mToolsGv'", GridViewForScrollView.class);
    toolsGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position reaches the fragment; the click is then reported to the tracking
        // helper with the list, the row view and the position.
        target.OnToolsItemClick(p2);
        GravityEngineAutoTrackHelper.trackListView(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_txt_gv, "field 'mTxtGv' and method 'OnTxtItemClick'");
    target.mTxtGv = Utils.castView(view, R.id.m_txt_gv, "field 'mTxtGv'", GridViewForScrollView.class);
    txtGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnTxtItemClick(p2);
        GravityEngineAutoTrackHelper.trackListView(p0, p1, p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_more_tv, "method 'onViewClicked'");
    moreTvView = view;
    // The debouncing listener ignores further clicks until the main looper re-enables it, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both of these views share onViewClicked, which must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.m_more_tv2, "method 'onViewClicked'");
    moreTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MaterialFragment target = this.target;
    // A second unbind fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mToolsGv = null;
    target.mTxtGv = null;

    ((AdapterView<?>) toolsGvView).setOnItemClickListener(null);
    toolsGvView = null;
    ((AdapterView<?>) txtGvView).setOnItemClickListener(null);
    txtGvView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    moreTv2View.setOnClickListener(null);
    moreTv2View = null;
  }
}
