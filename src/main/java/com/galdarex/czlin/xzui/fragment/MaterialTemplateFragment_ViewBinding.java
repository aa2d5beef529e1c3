/*
 * Binds MaterialTemplateFragment's grid and forwards each item tap to it by position, then reports
 * the tap to the tracking helper; unbind releases the field and the listener.
 */
package com.galdarex.czlin.xzui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.galdarex.czlin.R;

public class MaterialTemplateFragment_ViewBinding implements Unbinder {
  private MaterialTemplateFragment target;

  private View toolsGvView;

  @UiThread
  public MaterialTemplateFragment_ViewBinding(final MaterialTemplateFragment target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the layout lacks this id, and castView
    // throws likewise if the view is not a GridView.
    view = Utils.findRequiredView(source, R.id.m_tools_gv, "field 'mToolsGv' and method 'OnToolsItemClick'");
    target.mToolsGv = Utils.castView(view, R.id.m_tools_gv, "field 'mToolsGv'", GridView.class);
    toolsGvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnToolsItemClick(p2);
        GravityEngineAutoTrackHelper.trackListView(p0, p1, p2);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MaterialTemplateFragment target = this.target;
    // unbind works only once; a second call throws instead of dereferencing views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolsGv = null;

    ((AdapterView<?>) toolsGvView).setOnItemClickListener(null);
    toolsGvView = null;
  }
}
