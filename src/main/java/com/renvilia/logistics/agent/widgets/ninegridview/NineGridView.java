/*
 * setAdapter rebuilds the child ImageViews from the adapter's list, picks the column count, asks
 * the static loader to show each thumbnail and sends each click to the adapter with the cell index
 * and the full list. onMeasure then derives one square cell size from the width and sizes every
 * child, and onLayout places them row by row with the same column count. The loader is static, so
 * it has to be set before a grid fills its cells.
 */
package com.renvilia.logistics.agent.widgets.ninegridview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Up to nine pictures in a grid of three columns (two for four pictures, one larger cell for a
 * single picture). Cells are drawn by the shared ImageLoader and taps go to the adapter.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX = 9;
    /**
     * Shared by every grid; while unset, cells are added but left empty.
     */
    private static ImageLoader imageLoader;

    private final int spacing;
    private NineGridViewAdapter adapter;
    /**
     * Also read by onLayout, so it must match the value setAdapter chose.
     */
    private int columns = 3;
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        final List<ImageInfo> infos = adapter.getImageInfo();
        // A null list counts as empty; past nine, only the first nine pictures are shown.
        int count = infos == null ? 0 : Math.min(MAX, infos.size());
        // Four pictures form a 2x2 grid instead of three plus one.
        columns = count == 4 ? 2 : 3;
        for (int i = 0; i < count; i++) {
            // Captured per cell so each click reports its own index.
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridView.this.adapter.onImageItemClick(getContext(), NineGridView.this, index, infos);
                }
            });
            addView(imageView);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, infos.get(i).getThumbnailUrl());
            }
        }
        // Hidden when empty so it takes no space.
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // The cell size always assumes three columns, so a 2x2 grid fills two thirds of the width:
        // width 306 with spacing 3 gives cells of 100.
        cellSize = (width - 2 * spacing) / 3;
        // A single picture spans two cells plus the gap between them: 100 becomes 203.
        if (count == 1) cellSize = cellSize * 2 + spacing;
        // Ceiling of count / columns: seven pictures in three columns give three rows.
        int rows = count == 0 ? 0 : (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY));
        }
        // Gaps fall only between rows: three rows of 100 with spacing 3 give 306.
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * spacing;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 with three columns lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % columns) * (cellSize + spacing);
            int top = getPaddingTop() + (i / columns) * (cellSize + spacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
