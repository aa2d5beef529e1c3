/*
 * Binds ResultShowActivity's title, loading animation, result text, counters and action rows,
 * and sends the back, copy, export, save and second-creation clicks to onViewClicked.
 */
package com.galdarex.czlin.xzui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galdarex.czlin.R;
import com.galdarex.czlin.camera.StreamEditText;

/**
 * Used by ButterKnife.bind for a ResultShowActivity. It assigns fourteen fields and keeps the six
 * clickable views so that unbind can detach their listeners.
 */
public class ResultShowActivity_ViewBinding implements Unbinder {
  private ResultShowActivity target;

  /**
   * Setting a listener on m_back_iv here makes BaseActivity.onCreate skip its finish default, so
   * back is handled by onViewClicked.
   */
  private View mBackIvView;

  private View copyLlView;

  private View exportLlView;

  /**
   * m_copy is held separately from copy_ll; both send their clicks to onViewClicked.
   */
  private View mCopyView;

  private View saveLlView;

  private View secondaryCreationLlView;

  @UiThread
  public ResultShowActivity_ViewBinding(ResultShowActivity target) {
    // Uses the decor view, so all ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultShowActivity_ViewBinding(final ResultShowActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    // m_title_tv is also the view BaseActivity.setHeaderTitle writes to, so both update the same
    // TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // Binding fails unless m_result_tv is a StreamEditText in the layout.
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", StreamEditText.class);
    target.mResultNumTv = Utils.findRequiredViewAsType(source, R.id.m_result_num_tv, "field 'mResultNumTv'", TextView.class);
    target.mBottomLl = Utils.findRequiredViewAsType(source, R.id.m_bottom_ll, "field 'mBottomLl'", LinearLayout.class);
    // Found once as a View for the listener and cast separately for the field. A wrong class
    // throws with the field name in the message.
    view = Utils.findRequiredView(source, R.id.m_copy, "field 'mCopyTv' and method 'onViewClicked'");
    target.mCopyTv = Utils.castView(view, R.id.m_copy, "field 'mCopyTv'", TextView.class);
    mCopyView = view;
    // The debounce flag is shared by every DebouncingOnClickListener, so a quick second tap on any
    // of these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCompareTv = Utils.findRequiredViewAsType(source, R.id.m_compare_tv, "field 'mCompareTv'", TextView.class);
    target.mOriginalityTv = Utils.findRequiredViewAsType(source, R.id.m_originality_tv, "field 'mOriginalityTv'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.secondary_creation_ll, "field 'secondaryCreationLl' and method 'onViewClicked'");
    target.secondaryCreationLl = Utils.castView(view, R.id.secondary_creation_ll, "field 'secondaryCreationLl'", LinearLayout.class);
    secondaryCreationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_ll, "field 'copyLl' and method 'onViewClicked'");
    target.copyLl = Utils.castView(view, R.id.copy_ll, "field 'copyLl'", LinearLayout.class);
    copyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.export_ll, "field 'exportLl' and method 'onViewClicked'");
    target.exportLl = Utils.castView(view, R.id.export_ll, "field 'exportLl'", LinearLayout.class);
    exportLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_ll, "field 'saveLl' and method 'onViewClicked'");
    target.saveLl = Utils.castView(view, R.id.save_ll, "field 'saveLl'", LinearLayout.class);
    saveLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no activity field; only this binder keeps it.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    mBackIvView = view;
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
    ResultShowActivity target = this.target;
    // The first call nulls target, so a repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fourteen fields assigned in the constructor is nulled, in a different order.
    target.mRootLl = null;
    target.mTitleTv = null;
    target.mLottieAnimationView = null;
    target.mResultTv = null;
    target.mResultNumTv = null;
    target.mBottomLl = null;
    target.mCopyTv = null;
    target.mCompareTv = null;
    target.mOriginalityTv = null;
    target.mNestedScrollView = null;
    target.secondaryCreationLl = null;
    target.copyLl = null;
    target.exportLl = null;
    target.saveLl = null;

    // The anonymous listeners capture target. Clearing all six keeps the views from holding the
    // activity after it is destroyed.
    mBackIvView.setOnClickListener(null);
    mBackIvView = null;
    copyLlView.setOnClickListener(null);
    copyLlView = null;
    exportLlView.setOnClickListener(null);
    exportLlView = null;
    mCopyView.setOnClickListener(null);
    mCopyView = null;
    saveLlView.setOnClickListener(null);
    saveLlView = null;
    secondaryCreationLlView.setOnClickListener(null);
    secondaryCreationLlView = null;
  }
}
