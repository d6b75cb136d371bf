// Stand-in for SmartRefreshLayout 1.x (not served here): only what this app calls.
// A vertical layout around one content view: pulling the content down past its top (or calling
// autoRefresh) shows the header and calls the refresh listener; pulling it up past its end (or
// autoLoadmore) shows the footer and calls the load-more listener; finishRefresh/finishLoadmore hide
// them again. No animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Touches pick the action: a move past the touch slop toward an edge the content cannot scroll
 * past is intercepted, and on release a pull longer than 60 dp starts the refresh or load, while
 * mRefreshing and mLoading block any new start until finishRefresh or finishLoadmore clears them.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final StateView mHeader;
    private final StateView mFooter;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private final int mTouchSlop;
    private final int mPullDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new StateView(context, "下拉刷新", "正在刷新...");
        mFooter = new StateView(context, "上拉加载更多", "正在加载...");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
            mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(mHeader, 0);
        addView(mFooter);
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mFooter;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) {
            return false;
        }
        mRefreshing = true;
        mHeader.start();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (mRefreshing || mLoading || !mEnableLoadmore) {
            return false;
        }
        mLoading = true;
        mFooter.start();
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        mRefreshing = false;
        mHeader.onFinish(this, success);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(true);
    }

    @Override
    public RefreshLayout finishLoadmore(boolean success) {
        mLoading = false;
        mFooter.onFinish(this, success);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - mDownY, mTouchSlop) != 0;
    }

    /**
     * Unlike the library, which drags the content with the finger, nothing moves here until
     * release, when only the distance from the down point counts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(ev.getY() - mDownY, mPullDistance);
            if (direction > 0) {
                autoRefresh();
            } else if (direction < 0) {
                autoLoadmore();
            }
        }
        return true;
    }

    /** 1 for a pull down at the content's top, -1 for a pull up at its end, else 0. */
    private int pullDirection(float dy, int distance) {
        if (mContent == null || mRefreshing || mLoading) {
            return 0;
        }
        if (dy > distance && !mContent.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -distance && mEnableLoadmore && !mContent.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    /** The default header and footer: a line of text, shown while refreshing or loading. */
    private static class StateView extends TextView implements RefreshHeader, RefreshFooter {
        private final String mIdleText;
        private final String mBusyText;

        StateView(Context context, String idleText, String busyText) {
            super(context);
            mIdleText = idleText;
            mBusyText = busyText;
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
            setGravity(Gravity.CENTER);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            onFinish(null, true);
        }

        void start() {
            setText(mBusyText);
            setVisibility(VISIBLE);
        }

        /**
         * Always returns 0 and hides the view at once, so no finished state stays on screen before
         * hiding.
         */
        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            setText(mIdleText);
            setVisibility(GONE);
            return 0;
        }
    }
}
