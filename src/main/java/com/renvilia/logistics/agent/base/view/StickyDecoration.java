/*
 * Reserves a header gap above each row that starts a group and paints headers over the rows after
 * they draw. getGroupId decides the grouping and getGroupFirstLine gives the text. Positions at or
 * beyond the size of groups get neither a gap nor a header.
 */
package com.renvilia.logistics.agent.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvilia.logistics.agent.R;

import java.util.List;

/**
 * Group headers for a vertical list: a header line above the first row of each group (rows with the
 * same group id), and the header of the topmost group stays pinned until the next group pushes it up.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only its size is read, as the bound on positions that get headers.
     */
    private final List<String> groups;
    private final DecorationCallback callback;
    private final int headerHeight;
    private final int textPadding;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickyDecoration(List<String> groups, Context context, DecorationCallback callback) {
        this.groups = groups;
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        // At density 3, headers are 96 px tall with a 45 px text inset.
        headerHeight = (int) (32 * density);
        textPadding = (int) (15 * density);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.views_header_bg));
        textPaint.setColor(ContextCompat.getColor(context, R.color.views_text_gray));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private boolean isFirstInGroup(int position) {
        // Compares neighbouring ids; for example, ids A, A, B make positions 0 and 2 first in
        // their groups.
        return position == 0 || !callback.getGroupId(position).equals(callback.getGroupId(position - 1));
    }

    private boolean valid(int position) {
        return position != RecyclerView.NO_POSITION && position < groups.size();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // onDrawOver paints the header into this gap, ending at the row's top.
        outRect.top = valid(position) && isFirstInGroup(position) ? headerHeight : 0;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!valid(position)) continue;
            // The first child in layout order always gets a header, even in mid-group; that is the
            // pinned one.
            if (i == 0) {
                // Pinned header: pushed up by the last row of its group.
                int bottom = Math.max(headerHeight, child.getTop());
                if (valid(position + 1) && isFirstInGroup(position + 1) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawHeader(c, left, right, bottom, callback.getGroupFirstLine(position));
            } else if (isFirstInGroup(position)) {
                drawHeader(c, left, right, child.getTop(), callback.getGroupFirstLine(position));
            }
        }
    }

    private void drawHeader(Canvas c, int left, int right, int bottom, String text) {
        c.drawRect(left, bottom - headerHeight, right, bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically. Ascent is negative, so subtracting (ascent + descent) / 2
        // moves the baseline below the middle by half the glyph height.
        float baseline = bottom - headerHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(text, left + textPadding, baseline, textPaint);
    }

    public interface DecorationCallback {
        String getGroupId(int position);

        String getGroupFirstLine(int position);
    }
}
