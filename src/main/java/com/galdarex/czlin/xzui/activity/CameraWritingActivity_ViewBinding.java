/*
 * Binds CameraWritingActivity's preview, buttons, counter and thumbnail strip, and sends the
 * clicks of the ok, example, close-example, album, shutter and flash views to onViewClicked.
 */
package com.galdarex.czlin.xzui.activity;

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
 * Used by ButterKnife.bind for a CameraWritingActivity. It fills the activity's fields from the
 * view tree and keeps each clickable view so that unbind can detach its listener.
 */
public class CameraWritingActivity_ViewBinding implements Unbinder {
  private CameraWritingActivity target;

  /**
   * These click sources are held only for unbind. The close-example view has no field on the
   * activity, so this binder is its only reference.
   */
  private View okTvView;

  private View exampleTvView;

  private View closeExampleIvView;

  private View albumButtonView;

  private View takePhotoButtonView;

  private View lightButtonView;

  @UiThread
  public CameraWritingActivity_ViewBinding(CameraWritingActivity target) {
    // Searches the whole window's decor view, so every id below must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraWritingActivity_ViewBinding(final CameraWritingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not of the
    // given class.
    target.mPreviewLayout = Utils.findRequiredViewAsType(source, R.id.camera_preview_layout, "field 'mPreviewLayout'", FrameLayout.class);
    // The count_tv id must be a GradientView in the layout, or binding fails here.
    target.mGradientView = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mGradientView'", GradientView.class);
    view = Utils.findRequiredView(source, R.id.light_button, "field 'mLightIv' and method 'onViewClicked'");
    target.mLightIv = Utils.castView(view, R.id.light_button, "field 'mLightIv'", ImageView.class);
    lightButtonView = view;
    // DebouncingOnClickListener shares one app-wide flag with every other such listener. A second
    // click on any bound view before the main thread's next pass is dropped, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click views call the same onViewClicked, which must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo_button, "field 'mTakePhotoIv' and method 'onViewClicked'");
    target.mTakePhotoIv = Utils.castView(view, R.id.take_photo_button, "field 'mTakePhotoIv'", ImageView.class);
    takePhotoButtonView = view;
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
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.example_tv, "field 'mExampleTv' and method 'onViewClicked'");
    target.mExampleTv = Utils.castView(view, R.id.example_tv, "field 'mExampleTv'", TextView.class);
    exampleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExampleCl = Utils.findRequiredViewAsType(source, R.id.example_cl, "field 'mExampleCl'", View.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // This view gets only a listener and no activity field.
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
    CameraWritingActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields set in the constructor are nulled. Activity code that runs after unbind sees
    // null.
    target.mPreviewLayout = null;
    target.mGradientView = null;
    target.mLightIv = null;
    target.mTakePhotoIv = null;
    target.mAlbumIv = null;
    target.mOkTv = null;
    target.mExampleTv = null;
    target.mExampleCl = null;
    target.mRecyclerView = null;

    // Each anonymous listener captures target. Removing the listeners stops a view that outlives
    // the activity from keeping it reachable.
    okTvView.setOnClickListener(null);
    okTvView = null;
    exampleTvView.setOnClickListener(null);
    exampleTvView = null;
    closeExampleIvView.setOnClickListener(null);
    closeExampleIvView = null;
    albumButtonView.setOnClickListener(null);
    albumButtonView = null;
    takePhotoButtonView.setOnClickListener(null);
    takePhotoButtonView = null;
    lightButtonView.setOnClickListener(null);
    lightButtonView = null;
  }
}
