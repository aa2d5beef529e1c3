/*
 * Connects MineFragment to its layout: twelve views are assigned to fragment fields, and six
 * clickable views route their taps to the single onViewClicked handler. Each lookup is required
 * and typed, so a missing id or a view of another class makes the constructor throw an
 * IllegalStateException that names the field or method. The six clicked views are kept here so
 * unbind can detach their listeners after clearing the fragment's fields. The binding cannot be
 * reused after that.
 */
package com.galdarex.czlin.xzui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.om.baseutils.widget.CircleImageView;
import com.galdarex.czlin.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private MineFragment target;

  /**
   * Views that carry a click listener; the last three have no fragment field and are held here
   * only for unbind.
   */
  private View headIvView;

  private View detailsTvView;

  private View workLlView;

  private View chargeIvView;

  private View userinfoLlView;

  private View chargeLlView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv' and method 'onViewClicked'");
    target.mHeadIv = Utils.castView(view, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    headIvView = view;
    // The debouncing listener ignores repeat clicks until the main looper re-enables it, so a fast
    // double tap on this view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These plain lookups only assign fields; no listener is set, so unbind has nothing to detach
    // for them.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mUserinfoTv = Utils.findRequiredViewAsType(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'", TextView.class);
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.m_viptime_tv, "field 'mVipTimeTv'", TextView.class);
    // The id m_ban_iv is bound as a TextView, and the cast succeeds only if the layout declares a
    // TextView there.
    target.mBanTv = Utils.findRequiredViewAsType(source, R.id.m_ban_iv, "field 'mBanTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_details_tv, "field 'mDetailsTv' and method 'onViewClicked'");
    target.mDetailsTv = Utils.castView(view, R.id.m_details_tv, "field 'mDetailsTv'", TextView.class);
    detailsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChargeRv = Utils.findRequiredViewAsType(source, R.id.charge_rv, "field 'mChargeRv'", RecyclerView.class);
    target.limitedNum = Utils.findRequiredViewAsType(source, R.id.limited_num, "field 'limitedNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_work_ll, "field 'mWorkLl' and method 'onViewClicked'");
    target.mWorkLl = Utils.castView(view, R.id.m_work_ll, "field 'mWorkLl'", LinearLayout.class);
    workLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.freeNum = Utils.findRequiredViewAsType(source, R.id.free_num, "field 'freeNum'", TextView.class);
    target.infiniteNum = Utils.findRequiredViewAsType(source, R.id.infinite_num, "field 'infiniteNum'", TextView.class);
    target.freeText = Utils.findRequiredViewAsType(source, R.id.free_text, "field 'freeText'", TextView.class);
    // Click-only binding: the view is found but never cast or assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.m_charge_iv, "method 'onViewClicked'");
    chargeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_userinfo_ll, "method 'onViewClicked'");
    userinfoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All six listeners call the same handler, so onViewClicked must branch on the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.m_charge_ll, "method 'onViewClicked'");
    chargeLlView = view;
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
    MineFragment target = this.target;
    // Throws on a second unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the fragment no longer references the layout's
    // views.
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mUserinfoTv = null;
    target.mVipTimeTv = null;
    target.mBanTv = null;
    target.mDetailsTv = null;
    target.mChargeRv = null;
    target.limitedNum = null;
    target.mWorkLl = null;
    target.freeNum = null;
    target.infiniteNum = null;
    target.freeText = null;

    // Removing the listeners breaks the link from each view back to the fragment, which its
    // anonymous listener holds.
    headIvView.setOnClickListener(null);
    headIvView = null;
    detailsTvView.setOnClickListener(null);
    detailsTvView = null;
    workLlView.setOnClickListener(null);
    workLlView = null;
    chargeIvView.setOnClickListener(null);
    chargeIvView = null;
    userinfoLlView.setOnClickListener(null);
    userinfoLlView = null;
    chargeLlView.setOnClickListener(null);
    chargeLlView = null;
  }
}
