/*
 * Forwards fling gestures to the LoopView as a scroll and reports every fling as consumed. The
 * framework passes the vertical fling velocity as the fourth onFling argument.
 */
package com.renvilia.logistics.agent.base.view.loopview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Description:自定义手势监听
 */
final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final LoopView loopView;

    LoopViewGestureListener(LoopView loopview) {
        super();
        this.loopView = loopview;
    }

    @Override
    public final boolean onFling(MotionEvent motionEventA, MotionEvent motionEventB, float distanceX, float distanceY) {
        this.loopView.scrollBy(distanceY);
        return true;
    }
}
