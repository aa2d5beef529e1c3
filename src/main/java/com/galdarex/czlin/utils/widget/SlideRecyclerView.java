/*
 * RecyclerView whose rows slide left to reveal a menu. A row is a ViewGroup whose first child fills
 * the width and whose second child (the menu) sits just past the right edge; a horizontal drag
 * scrolls the row, and on release it snaps open when more than half the menu shows.
 */
package com.galdarex.czlin.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    /**
     * Minimum horizontal travel, in device-scaled pixels, before a drag counts as a slide rather
     * than a tap.
     */
    private final int touchSlop;
    private ViewGroup slideView;
    /**
     * The row left scrolled open by the last release. It is closed when a touch lands anywhere
     * other than on it, including empty space, or when closeMenu runs.
     */
    private ViewGroup openView;
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                View child = findChildViewUnder(e.getX(), e.getY());
                if (openView != null && openView != child) closeMenu();
                // A child qualifies only if it is a ViewGroup with at least two children;
                // otherwise slideView is null and the list handles the gesture as usual. The menu
                // width is read from the second child at touch-down.
                slideView = child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1 ? (ViewGroup) child : null;
                if (slideView != null) menuWidth = slideView.getChildAt(1).getWidth();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                // Intercepts only once the drag passes the slop and is more horizontal than
                // vertical. For example, with a slop of 16, dx 30 and dy 10 start a slide, while
                // dx 30 and dy 40 leave vertical scrolling to the list.
                if (slideView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    sliding = true;
                    lastX = e.getX();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || slideView == null) return super.onTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers e.getX, so the difference is added to scrollX; the
                // result is clamped to 0..menuWidth. For example, scrollX 50, lastX 200 and x 180
                // give 70.
                int x = (int) (slideView.getScrollX() + lastX - e.getX());
                slideView.scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Integer halving: with menuWidth 200, a scroll of 101 snaps open and a scroll of
                // 100 snaps shut.
                boolean open = slideView.getScrollX() > menuWidth / 2;
                slideView.scrollTo(open ? menuWidth : 0, 0);
                openView = open ? slideView : null;
                sliding = false;
                break;
        }
        // Every event is consumed while sliding, so the list does not scroll vertically under the
        // drag.
        return true;
    }

    public void closeMenu() {
        if (openView != null) openView.scrollTo(0, 0);
        openView = null;
    }
}
