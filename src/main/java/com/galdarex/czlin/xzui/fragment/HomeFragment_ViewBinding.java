/*
 * Connects HomeFragment's bound fields and click handlers to views in the inflated layout, and
 * detaches them again. The constructor looks up each view by id, assigns it to the fragment's
 * field and installs listeners that forward to OnTxtItemClick and onViewClicked. unbind nulls
 * those fields and removes both listeners.
 */
package com.galdarex.czlin.xzui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.om.baseutils.widget.GridViewForScrollView;
import com.galdarex.czlin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These views are kept so that unbind can remove their listeners after the fragment fields are
   * cleared.
   */
  private View hotsGvView;

  private View bgIvView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.mDotLl = Utils.findRequiredViewAsType(source, R.id.m_dot_ll, "field 'mDotLl'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // Looked up once, then used both as the mHotsGv field and as the source of item clicks.
    view = Utils.findRequiredView(source, R.id.m_hots_gv, "field 'mHotsGv' and method 'OnTxtItemClick'");
    target.mHotsGv = Utils.castView(view, R.id.m_hots_gv, "field 'mHotsGv'", GridViewForScrollView.class);
    hotsGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnTxtItemClick(position);
        // Tracking runs after the fragment's handler and is given the same parent, item view and
        // position.
        GravityEngineAutoTrackHelper.trackListView(parent, itemView, position);
      }
    });
    target.homeToolBar = Utils.findRequiredViewAsType(source, R.id.home_tool_bar, "field 'homeToolBar'", Toolbar.class);
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'homeTabLayout'", MagicIndicator.class);
    target.homeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'homeRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.bg_iv, "method 'onViewClicked'");
    bgIvView = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap starts the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_content = null;
    target.mDotLl = null;
    target.mViewPager = null;
    target.mHotsGv = null;
    target.homeToolBar = null;
    target.homeTabLayout = null;
    target.homeRefreshLayout = null;

    ((AdapterView<?>) hotsGvView).setOnItemClickListener(null);
    hotsGvView = null;

    bgIvView.setOnClickListener(null);
    bgIvView = null;
  }
}
