/*
 * Binds CameraActivity3's preview, buttons, counter and thumbnail strip, and sends the clicks
 * of the shutter, album, ok, example, flash and close-example views to onViewClicked.
 */
package com.galdarex.czlin.xzui.activity.tools;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdarex.czlin.R;
import com.om.baseutils.widget.GradientView;

/**
 * Sets nine view fields on CameraActivity3 and six click listeners; unbind undoes both.
 */
public class CameraActivity3_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first, so a second unbind throws instead of clearing
   * twice.
   */
  private CameraActivity3 target;

  /**
   * Clicked views are kept here only so unbind can remove their listeners; close_example_iv has no
   * activity field, so this binding holds its only reference.
   */
  private View takePhotoButtonView;

  private View albumButtonView;

  private View okTvView;

  private View exampleTvView;

  private View lightButtonView;

  private View closeExampleIvView;

  @UiThread
  public CameraActivity3_ViewBinding(CameraActivity3 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity3_ViewBinding(final CameraActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw IllegalStateException when the id is
    // missing under source, and castView throws when the view has another type; the quoted text
    // only names the field or method in that message.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.camera_preview_layout, "field 'mPreviewLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.take_photo_button, "field 'mTakePhotoIv' and method 'onViewClicked'");
    target.mTakePhotoIv = Utils.castView(view, R.id.take_photo_button, "field 'mTakePhotoIv'", ImageView.class);
    takePhotoButtonView = view;
    // The debouncing listener drops clicks on any debounced view until the main thread's queue
    // runs again, so a fast double tap on the shutter reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, which has to tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_button, "field 'mAlbumIv' and method 'onViewClicked'");
    target.mAlbumIv = Utils.castView(view, R.id.album_button, "field 'mAlbumIv'", ImageView.class);
    albumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.light_button, "field 'mLightIv' and method 'onViewClicked'");
    target.mLightIv = Utils.castView(view, R.id.light_button, "field 'mLightIv'", ImageView.class);
    lightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mGradientView = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mGradientView'", GradientView.class);
    target.mExampleCl = Utils.findRequiredViewAsType(source, R.id.example_cl, "field 'mExampleCl'", View.class);
    view = Utils.findRequiredView(source, R.id.example_tv, "field 'mExampleTv' and method 'onViewClicked'");
    target.mExampleTv = Utils.castView(view, R.id.example_tv, "field 'mExampleTv'", TextView.class);
    exampleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up for its click only.
    view = Utils.findRequiredView(source, R.id.close_example_iv, "method 'onViewClicked'");
    closeExampleIvView = view;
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
    CameraActivity3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // View fields are nulled so the activity no longer references the views; reading them after
    // unbind gives null.
    target.mPreviewLayout = null;
    target.mTakePhotoIv = null;
    target.mOkTv = null;
    target.mAlbumIv = null;
    target.mLightIv = null;
    target.mRecyclerView = null;
    target.mGradientView = null;
    target.mExampleCl = null;
    target.mExampleTv = null;

    // Removing the listeners drops the views' references to these anonymous listeners, each of
    // which captures the activity.
    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
    albumButtonView.setOnClickListener(null);
    albumButtonView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
    exampleTvView.setOnClickListener(null);
    exampleTvView = null;
    lightButtonView.setOnClickListener(null);
    lightButtonView = null;
    closeExampleIvView.setOnClickListener(null);
    closeExampleIvView = null;
  }
}
