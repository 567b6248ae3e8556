/**
 * Stand-in for SmartRefreshLayout 1.1.x's SmartRefreshLayout: a layout around one list. Dragging
 * down while the list is at its top, or up while it is at its end, moves the list with the finger;
 * releasing past a threshold calls the refresh or load-more listener until finishRefresh() or
 * finishLoadMore() is called.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final int touchSlop;
    /** Distance the list must be pulled (half the finger's way) to trigger. */
    private final int threshold;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    /** 1 pulling down, -1 pulling up, 0 not pulling. */
    private int mode;
    /** True from a trigger until it is finished. */
    private boolean busy;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (50 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    /** Refreshes once the current main-thread work is done (the listener may be set after this). */
    public boolean autoRefresh() {
        // Unlike the library, which returns false and does nothing while a refresh or load is
        // running, this always returns true and calls the listener even when busy.
        new Handler(Looper.getMainLooper()).post(() -> trigger(1));
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish();
    }

    private RefreshLayout finish() {
        busy = false;
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(0);
        }
        return this;
    }

    private void trigger(int direction) {
        if (direction > 0 && refreshListener != null) {
            busy = true;
            refreshListener.onRefresh(this);
        } else if (direction < 0 && loadMoreListener != null) {
            busy = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    /** The pull direction the finger's way dy allows, 0 if none. */
    private int direction(float dy) {
        View content = getChildAt(0);
        if (busy || content == null) {
            return 0;
        }
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        // Load-more starts here only on a pull past the threshold; by default the library also
        // starts it on its own when the list is scrolled to its end.
        if (dy < -touchSlop && loadMoreListener != null && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            mode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mode == 0) {
            mode = direction(ev.getY() - downY);
        }
        return mode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 0) {
                    mode = direction(dy);
                }
                if (mode != 0) {
                    content.setTranslationY(mode > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = mode;
                mode = 0;
                if (pulled != 0) {
                    float distance = Math.abs(content.getTranslationY());
                    content.setTranslationY(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && distance >= threshold) {
                        trigger(pulled);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width += content.getMeasuredWidth();
            height += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only the first child is laid out, as the content; the library would take further
        // children as header and footer.
        View content = getChildAt(0);
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
    }
}
