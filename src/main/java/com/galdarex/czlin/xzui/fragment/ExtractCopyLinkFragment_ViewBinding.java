/*
 * Binds ExtractCopyLinkFragment's link box, result box and tip, and sends the extract, clear
 * and share clicks to onClick.
 */
package com.galdarex.czlin.xzui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarex.czlin.R;

/**
 * Looks up the fragment's views once, at construction. It keeps each clickable view so that unbind
 * can detach its listener, and unbind clears every reference.
 */
public class ExtractCopyLinkFragment_ViewBinding implements Unbinder {
  private ExtractCopyLinkFragment target;

  private View mExtractTvView;

  private View mClearLinkLlView;

  private View mClearTxtLlView;

  private View mSureTvView;

  @UiThread
  public ExtractCopyLinkFragment_ViewBinding(final ExtractCopyLinkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the layout lacks the id or the view has another type; the
    // quoted string names the field in that error.
    target.mLinkEt = Utils.findRequiredViewAsType(source, R.id.m_link_et, "field 'mLinkEt'", EditText.class);
    target.mResultEt = Utils.findRequiredViewAsType(source, R.id.m_result_et, "field 'mResultEt'", EditText.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_extract_tv, "method 'onClick'");
    mExtractTvView = view;
    // All four clickable views route to the single target.onClick, which receives the clicked view
    // and so must tell them apart by id. The debouncing listener drops a repeat click that arrives
    // before the previous click's re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_clear_link_ll, "method 'onClick'");
    mClearLinkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_clear_txt_ll, "method 'onClick'");
    mClearTxtLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_sure_tv, "method 'onClick'");
    mSureTvView = view;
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
    ExtractCopyLinkFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields and then each view's listener removes the references in both
    // directions.
    target.mLinkEt = null;
    target.mResultEt = null;
    target.mTipTv = null;

    mExtractTvView.setOnClickListener(null);
    mExtractTvView = null;
    mClearLinkLlView.setOnClickListener(null);
    mClearLinkLlView = null;
    mClearTxtLlView.setOnClickListener(null);
    mClearTxtLlView = null;
    mSureTvView.setOnClickListener(null);
    mSureTvView = null;
  }
}
