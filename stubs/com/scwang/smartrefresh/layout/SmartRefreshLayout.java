// Stands for SmartRefreshLayout: holds its content; pulling the content down past a threshold (or autoRefresh) starts a refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // The value is only stored, because this stub has no pull-up gesture or load-more
        // callback.
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        content().animate().translationY(0);
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        // The listener is called at once, inside this call and with no header shown; in
        // SmartRefreshLayout, autoRefresh animates a header into view first and calls onRefresh
        // when it reaches the refreshing state.
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return !refreshing && ev.getActionMasked() == MotionEvent.ACTION_MOVE && !content().canScrollVertically(-1)
                && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                content().setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (dy > getHeight() / 8f && autoRefresh()) return true;
                content().animate().translationY(0);
                return true;
            default:
                content().animate().translationY(0);
                return true;
        }
    }
}
