/*
 * Connects MovieInfoActivity's view fields and its click handler to views in the layout, following
 * ButterKnife's Unbinder contract. The constructor looks up the recycler, count and title views.
 * It also attaches debounced listeners to the back, download and save views, and all three forward
 * to onViewClicked, which tells them apart by id. unbind reverses every step and may run only
 * once.
 */
package com.galdarex.czlin.xzui.activity.movie;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.galdarex.czlin.R;

public class MovieInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes this field the guard against a second unbind.
     */
    private MovieInfoActivity target;

    /**
     * Kept so unbind can detach the listeners that the constructor attached.
     */
    private View backView;
    private View downView;
    private View saveView;

    @UiThread
    public MovieInfoActivity_ViewBinding(MovieInfoActivity target) {
        // Searches the whole window decor view, so the activity's layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieInfoActivity_ViewBinding(MovieInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'mSizeTv'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        view =Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops clicks that arrive too soon after a handled one, so a
        // double tap cannot start two saves or downloads.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view =Utils.findRequiredView(source, R.id.down_tv, "method 'onViewClicked'");
        downView = view;
        downView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view =Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
        saveView = view;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieInfoActivity target = this.target;
        // A second call throws instead of failing on already-cleared view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and listeners removes references between the views and the activity,
        // so the destroyed activity is not kept alive by them.
        target.mRecyclerView = null;
        target.mSizeTv = null;
        target.mTitleTv = null;

        backView.setOnClickListener(null);
        backView = null;
        downView.setOnClickListener(null);
        downView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
