/*
 * Binds UseCouponDialog's prices, countdown, pay icons and agreement views, and sends the
 * close, pay-choice, buy, tick and agreement clicks to onClick.
 */
package com.galdarex.czlin.xzui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;
import com.galdarex.czlin.R;
import com.om.baseutils.widget.GradientView;

/**
 * Sets eleven view fields on UseCouponDialog and six click listeners; unbind removes both.
 */
public class UseCouponDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private UseCouponDialog target;

  /**
   * m_close_iv, m_alipay_ll, m_wechat_ll and m_buy_ll have no dialog field, so these references
   * are the only way unbind can reach them.
   */
  private View mCloseIvView;

  private View mAlipayLlView;

  private View mWechatLlView;

  private View mBuyLlView;

  private View mChoiceIvView;

  private View mXieyiTvView;

  @UiThread
  public UseCouponDialog_ViewBinding(UseCouponDialog target) {
    // The dialog window's decor view is the search root, so the dialog's content view must be set
    // before this runs, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCouponDialog_ViewBinding(final UseCouponDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException when the id is absent, and castView throws on a
    // wrong type; the quoted strings only appear in those messages.
    view = Utils.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onClick'");
    target.mChoiceIv = Utils.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
    mChoiceIvView = view;
    // Debouncing ignores clicks on any debounced view until the main thread's queue runs again, so
    // a quick double tap on pay or buy calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view ends here; onClick must branch on p0's id.
        target.onClick(p0);
      }
    });
    // The buy label is bound without a click; the buy click is bound on m_buy_ll instead.
    target.mBuyTv = Utils.findRequiredViewAsType(source, R.id.m_buy_tv, "field 'mBuyTv'", GradientView.class);
    target.mCouponTimeTv = Utils.findRequiredViewAsType(source, R.id.m_coupon_time_tv, "field 'mCouponTimeTv'", CountdownView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.m_price_tv, "field 'mPriceTv'", TextView.class);
    target.mAlipayIv = Utils.findRequiredViewAsType(source, R.id.m_alipay_iv, "field 'mAlipayIv'", ImageView.class);
    target.mWechatIv = Utils.findRequiredViewAsType(source, R.id.m_wechat_iv, "field 'mWechatIv'", ImageView.class);
    target.mDiscountPriceTv = Utils.findRequiredViewAsType(source, R.id.m_discount_price_tv, "field 'mDiscountPriceTv'", TextView.class);
    target.originalPriceTv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'originalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_xieyi_tv, "field 'mXieyiTv' and method 'onClick'");
    target.mXieyiTv = Utils.castView(view, R.id.m_xieyi_tv, "field 'mXieyiTv'", TextView.class);
    mXieyiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOldPriceTv = Utils.findRequiredViewAsType(source, R.id.m_old_price_tv, "field 'mOldPriceTv'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.m_discount_tv, "field 'mDiscountTv'", TextView.class);
    // Bound for its click only.
    view = Utils.findRequiredView(source, R.id.m_close_iv, "method 'onClick'");
    mCloseIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_alipay_ll, "method 'onClick'");
    mAlipayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_wechat_ll, "method 'onClick'");
    mWechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_buy_ll, "method 'onClick'");
    mBuyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCouponDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled; code reading them after unbind gets null.
    target.mChoiceIv = null;
    target.mBuyTv = null;
    target.mCouponTimeTv = null;
    target.mPriceTv = null;
    target.mAlipayIv = null;
    target.mWechatIv = null;
    target.mDiscountPriceTv = null;
    target.originalPriceTv = null;
    target.mXieyiTv = null;
    target.mOldPriceTv = null;
    target.mDiscountTv = null;

    // Detaching the listeners drops the views' references to listeners that capture the dialog.
    mCloseIvView.setOnClickListener(null);
    mCloseIvView = null;
    mAlipayLlView.setOnClickListener(null);
    mAlipayLlView = null;
    mWechatLlView.setOnClickListener(null);
    mWechatLlView = null;
    mBuyLlView.setOnClickListener(null);
    mBuyLlView = null;
    mChoiceIvView.setOnClickListener(null);
    mChoiceIvView = null;
    mXieyiTvView.setOnClickListener(null);
    mXieyiTvView = null;
  }
}
