/*
 * Draws a vertical run of strings around a centre row whose position comes from one integer pixel
 * offset, totalScrollY, measured from the row of initPosition. Drags change that offset directly
 * in onTouchEvent, and a fling goes through scrollBy, which runs an InertiaTimerTask every 10 ms
 * on a single-thread scheduled executor. The main-thread handler turns MSG_INVALIDATE, MSG_SNAP
 * and MSG_SELECTED messages into a redraw, a snap to the nearest row, and a posted
 * OnItemSelectedRunnable. getSelectedItem and onDraw both derive rows from initPosition plus the
 * offset divided by the item height, wrapping when looping and clamping or skipping otherwise.
 */
package com.renvilia.logistics.agent.base.view.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Wheel picker: drag or fling the items; when the wheel stops it snaps to the nearest item, which
 * is the selection, and the listener gets its index. Loops by default (setNotLoop turns it off).
 */
public class LoopView extends View {
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SNAP = 2000;
    private static final int MSG_SELECTED = 3000;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message; MSG_SELECTED is dropped when no listener is set.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SNAP) {
                snap();
            } else if (msg.what == MSG_SELECTED && onItemSelectedListener != null) {
                post(new OnItemSelectedRunnable(LoopView.this));
            }
        }
    };
    /**
     * Pixel offset from the initPosition row, growing as later items move to the centre; volatile
     * so a write on one thread is seen by reads on another.
     */
    volatile int totalScrollY;
    int initPosition;
    boolean isLoop = true;
    List<String> items = new ArrayList<>();
    float lineSpacingMultiplier = 2.0f;
    int maxTextHeight;
    OnItemSelectedListener onItemSelectedListener;

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private int visibleCount = 7;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        outerPaint.setColor(0xffafafaf);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xffd5d5d5);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = items;
        requestLayout();
        invalidate();
    }

    /**
     * Resetting the offset puts the given index exactly on the centre row.
     */
    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    /** Size in sp. */
    public void setTextSize(int size) {
        // Converts sp to pixels; for example 16 sp at a scaledDensity of 2 gives 32 px, and the
        // row height is then derived from the centre paint's ascent-to-descent span.
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        outerPaint.setTextSize(px);
        centerPaint.setTextSize(px);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        maxTextHeight = (int) Math.ceil(fm.descent - fm.ascent);
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        // An odd count keeps one item in the middle.
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setCenterTextColor(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private int itemHeight() {
        // Row height in pixels; with maxTextHeight 40 and the default multiplier 2.0 each row is
        // 80 px tall.
        return (int) (lineSpacingMultiplier * maxTextHeight);
    }

    public int getSelectedItem() {
        int size = items.size();
        // An empty list reports index 0 even though no item exists.
        if (size == 0) return 0;
        // Example: initPosition 2, totalScrollY 130, row height 80 gives round(1.625) = 2, so
        // index 4; looping over 3 items gives ((4 % 3) + 3) % 3 = 1, and index -1 would wrap to 2.
        int index = initPosition + (itemHeight() == 0 ? 0 : Math.round(totalScrollY / (float) itemHeight()));
        if (isLoop) return ((index % size) + size) % size;
        return Math.max(0, Math.min(size - 1, index));
    }

    /** Starts the inertia of a fling with this vertical velocity. */
    void scrollBy(float velocityY) {
        // Any running fling is cancelled first so only one inertia task moves the wheel; the
        // executor is rebuilt if onDetachedFromWindow shut it down.
        cancelFuture();
        if (executor.isShutdown()) executor = Executors.newSingleThreadScheduledExecutor();
        future = executor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts the task if it is mid-run.
            future.cancel(true);
            future = null;
        }
    }

    /** Moves the wheel onto the nearest item, or back inside the list when it does not loop. */
    private void snap() {
        int h = itemHeight();
        if (h > 0) {
            // Rounds to the nearest whole row; with row height 80, an offset of 130 becomes 160
            // and 110 becomes 80.
            int target = Math.round(totalScrollY / (float) h) * h;
            if (!isLoop) {
                // Without looping the offset is kept between -initPosition rows and (size - 1 -
                // initPosition) rows, so the centre stays on index 0 through size - 1.
                target = Math.max(-initPosition * h, Math.min((items.size() - 1 - initPosition) * h, target));
            }
            totalScrollY = target;
        }
        invalidate();
        // Selection is reported only after the offset has been settled on a row.
        handler.sendEmptyMessage(MSG_SELECTED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width takes whatever the parent offers; the wanted height is exactly visibleCount
        // rows, for example 7 × 80 = 560 px, subject to the height spec.
        setMeasuredDimension(width, resolveSize(itemHeight() * visibleCount, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        int size = items.size();
        if (h == 0 || size == 0) return;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, dividerPaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, dividerPaint);
        // floor rather than a cast keeps negative offsets right: -30 with row height 80 gives
        // scrolled -1 and offset 50, so offset stays in 0 to h - 1.
        int scrolled = (int) Math.floor(totalScrollY / (float) h);
        int offset = totalScrollY - scrolled * h;
        // One extra row on each side so rows sliding in at the edges are drawn during a scroll.
        int half = visibleCount / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = initPosition + scrolled + k;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + k * h - offset;
            // The row within half a row height of the centre gets the centre paint; the rest get
            // the grey outer paint.
            Paint paint = Math.abs(y - centerY) < h / 2f ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the mean of ascent and descent puts the text's vertical middle on y
            // rather than its baseline.
            canvas.drawText(items.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes through the detector; when it reports the event consumed, the snap on
        // release below is skipped and left to that gesture's own path.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                // Keeps a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                // dy is positive when the finger moves up; the int cast drops fractional pixels of
                // each move.
                totalScrollY += (int) dy;
                if (!isLoop) {
                    int h = itemHeight();
                    // The same clamp as snap, applied live so a non-looping wheel cannot be
                    // dragged past its first or last item.
                    totalScrollY = Math.max(-initPosition * h, Math.min((items.size() - 1 - initPosition) * h, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Covers release and cancel; the snap is queued on the handler rather than run
                // inline.
                if (!flung) handler.sendEmptyMessage(MSG_SNAP);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        // After shutdownNow a later scrollBy builds a fresh executor.
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }
}
