/*
 * Binds five views of a CreaterFragment from an inflated layout to its fields, and clears them
 * again on unbind. The constructor looks each view up by id and type and stores it straight into
 * the target. unbind drops the target reference before nulling the fields, so the binding can be
 * released only once.
 */
package com.galdarex.czlin.xzui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdarex.czlin.R;
import com.zhouwei.mzbanner.MZBannerView;

public class CreaterFragment_ViewBinding implements Unbinder {
  private CreaterFragment target;

  @UiThread
  public CreaterFragment_ViewBinding(CreaterFragment target, View source) {
    // The target is kept so that unbind can reach the same fragment fields later.
    this.target = target;

    // Each lookup also passes a field description string, which Utils.findRequiredViewAsType
    // receives alongside the id and the expected class.
    target.mSlideTab = Utils.findRequiredViewAsType(source, R.id.m_slide_tab, "field 'mSlideTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", ImageButton.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
    target.galleryRecycle = Utils.findRequiredViewAsType(source, R.id.Gallery, "field 'galleryRecycle'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreaterFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlideTab = null;
    target.mViewPager = null;
    target.mSearchEt = null;
    target.mContentLl = null;
    target.galleryRecycle = null;
  }
}
