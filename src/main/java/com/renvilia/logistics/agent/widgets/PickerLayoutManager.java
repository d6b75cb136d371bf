/*
 * Sizes the RecyclerView to exactly itemCount rows (or columns) and pads it so the first and last
 * items can reach the middle slot. Every layout and scroll step rescales children by their
 * distance from the centre. A LinearSnapHelper settles scrolling on the nearest child, and select
 * runs after each layout with items and whenever scrolling goes idle, marking registered TextViews
 * and telling the listener only when the snapped position changes.
 */
package com.renvilia.logistics.agent.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel-like list: shows itemCount rows, the row in the middle is the selection. Rows shrink (by up
 * to `scale`) and, with isAlpha, fade toward the edges; scrolling snaps a row to the middle and
 * reports it, as does the first layout. The registered item TextViews of the selected row are
 * marked selected, and the listener gets that TextView (the row itself if it has none).
 */
public class PickerLayoutManager extends LinearLayoutManager {
    private final RecyclerView recyclerView;
    private final int itemCount;
    private final float scale;
    private final boolean isAlpha;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    /**
     * Views registered through add; nothing here removes them.
     */
    private final List<TextView> textViews = new ArrayList<>();
    private OnSelectedViewListener listener;
    /**
     * Starts at NO_POSITION so the first select always reports, position 0 included.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public PickerLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout,
                               int itemCount, float scale, boolean isAlpha) {
        super(context, orientation, reverseLayout);
        this.recyclerView = recyclerView;
        this.itemCount = itemCount;
        this.scale = scale;
        this.isAlpha = isAlpha;
        // The snap helper decides which child select treats as the middle one.
        snapHelper.attachToRecyclerView(recyclerView);
        // Lets children draw into the padding set in onMeasure, so the end rows are not cut off.
        recyclerView.setClipToPadding(false);
    }

    public void add(TextView textView) {
        textViews.add(textView);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TextView> getTextViews() {
        return textViews;
    }

    public void setOnSelectedViewListener(OnSelectedViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure is off so onMeasure below sets the size itself.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // With no items or a non-positive itemCount, normal measuring applies.
        if (getItemCount() == 0 || itemCount <= 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Item 0's size stands for every row, so all rows are expected to be the same size.
        View item = recycler.getViewForPosition(0);
        item.measure(getOrientation() == VERTICAL ? widthSpec : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                getOrientation() == VERTICAL ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) : heightSpec);
        // The measured view goes back to the recycler for reuse in layout.
        recycler.recycleView(item);
        if (getOrientation() == VERTICAL) {
            int h = item.getMeasuredHeight();
            // Rows 40px tall with itemCount 5 give 80px padding at each end and a height of 200,
            // so the first row's centre sits at 100, the middle.
            int pad = h * (itemCount - 1) / 2;
            // Set only when it differs, since setPadding asks for another layout.
            if (recyclerView.getPaddingTop() != pad) recyclerView.setPadding(0, pad, 0, pad);
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), h * itemCount);
        } else {
            int w = item.getMeasuredWidth();
            int pad = w * (itemCount - 1) / 2;
            if (recyclerView.getPaddingLeft() != pad) recyclerView.setPadding(pad, 0, pad, 0);
            setMeasuredDimension(w * itemCount, View.MeasureSpec.getSize(heightSpec));
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scaling right after layout keeps sizes correct before any scroll.
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Reports the starting selection once layout is done; skipped when there are no items.
        if (state.getItemCount() > 0) select();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Rescales on every scroll step so sizes follow the motion.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The selection is read only once scrolling stops, after the snap has settled.
        if (state == RecyclerView.SCROLL_STATE_IDLE) select();
    }

    private void select() {
        // The child closest to the centre, as the snap helper finds it.
        View snap = snapHelper.findSnapView(this);
        if (snap == null) return;
        View selected = snap;
        for (TextView textView : textViews) {
            // A TextView counts as selected if it is the snapped row or a direct child of it; all
            // others are cleared.
            textView.setSelected(textView == snap || textView.getParent() == snap);
            // If several match, the last one in the list wins.
            if (textView.isSelected()) selected = textView;
        }
        int position = getPosition(snap);
        // An unchanged position is not reported again, so re-layouts on the same row stay silent.
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) listener.onSelectedView(selected, position);
        }
    }

    private void scaleChildren() {
        boolean vertical = getOrientation() == VERTICAL;
        // Zero before the first measure, so nothing is scaled then.
        float center = (vertical ? getHeight() : getWidth()) / 2f;
        if (center == 0) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = vertical ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                    : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Distance from the centre relative to half the size, capped at 1: with height 200 and
            // a child centred at 150, fraction is 0.5, so scale 0.3 gives 0.85.
            float fraction = Math.min(1f, Math.abs(center - childCenter) / center);
            float s = 1 - scale * fraction;
            child.setScaleX(s);
            child.setScaleY(s);
            // Alpha falls to 0.2 at the edge, e.g. 0.6 at fraction 0.5.
            if (isAlpha) child.setAlpha(1 - fraction * 0.8f);
        }
    }

    /**
     * Receives the selected TextView, or the row itself when no registered TextView matched, along
     * with its adapter position.
     */
    public interface OnSelectedViewListener {
        void onSelectedView(View view, int position);
    }
}
