/*
 * Stand-in for SmartRefreshLayout 1.x (JCenter only): a frame around one list that calls the refresh listener
 * when the list is pulled down at its top and the load-more listener when it is pulled up at its end. Only the
 * members the login/pay SDK calls.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean busy;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        busy = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        busy = false;
        return this;
    }

    /** Starts a refresh as a pull would. */
    public boolean autoRefresh() {
        if (busy || refreshListener == null) {
            return false;
        }
        busy = true;
        refreshListener.onRefresh(this);
        return true;
    }

    /** Starts a load of the next page as a pull at the list's end would. */
    public boolean autoLoadMore() {
        if (busy || loadMoreListener == null) {
            return false;
        }
        busy = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            View list = getChildAt(0);
            float dy = event.getY() - downY;
            return (dy > 0 && !list.canScrollVertically(-1)) || (dy < 0 && !list.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (event.getY() > downY) {
                autoRefresh();
            } else if (event.getY() < downY) {
                autoLoadMore();
            }
        }
        return true;
    }
}
