/*
 * Shows a BannerAdapter's items as ViewPager pages under an overlaid bottom bar of tip text and
 * dots. notifyDataHasChanged rebuilds the pages and dots from the adapter, and showPage paints the
 * tip and dots for whichever page is selected. Auto paging is a single posted Runnable: schedule
 * reposts it only while scrolling is on and there is more than one item, and each page selection,
 * by swipe or by the Runnable, restarts the delay. goScroll and pauseScroll switch it on and off.
 */
package com.renvilia.logistics.lib.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Image pager that moves to the next image every few seconds (and back to the first after the last),
 * with a tip line and one dot per image along the bottom.
 */
public class BannerView extends FrameLayout {

    /**
     * Receives the position of the tapped page in the adapter's list.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Delay in milliseconds between automatic page moves.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager pager;
    private final TextView tips;
    private final LinearLayout dots;
    private BannerAdapter adapter;
    private OnBannerItemClickListener onBannerItemClickListener;
    /**
     * Set by goScroll and cleared by pauseScroll; schedule posts nothing while it is false.
     */
    private boolean scrolling;

    /**
     * Steps one page and wraps: with 3 items, page 2 goes to 0. The page change fires
     * onPageSelected, which posts this again, so the loop keeps itself going.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager fills the frame; the bottom bar added after it draws on top.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = dp(8);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(pad, pad, pad, pad);
        tips = new TextView(context);
        tips.setTextColor(Color.WHITE);
        tips.setSingleLine(true);
        // The tip takes the width left over by the dots and stays on one line.
        bottom.addView(tips, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dots = new LinearLayout(context);
        bottom.addView(dots);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        pager.setAdapter(new ImagePagerAdapter());
        // A manual swipe also lands here, so it updates the bar and pushes the next automatic move
        // a full interval away.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
                schedule();
            }
        });
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        // Refreshes first so the pages and dots match the new list, then starts paging.
        notifyDataHasChanged();
        goScroll();
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onBannerItemClickListener = listener;
    }

    /**
     * Re-reads the adapter's list.
     */
    public void notifyDataHasChanged() {
        // Because getItemPosition returns POSITION_NONE, every page is rebuilt from the current
        // list.
        pager.getAdapter().notifyDataSetChanged();
        dots.removeAllViews();
        // One 6 dp dot per item with a 4 dp left margin; their colours are set by showPage.
        for (int i = 0; i < getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(4);
            dots.addView(dot, params);
        }
        // With no items showPage is skipped, as it would read position 0 of an empty list; if the
        // list shrank below the current page, the bar shows item 0, e.g. for page 4 of a list now
        // 3 long.
        if (getCount() > 0) {
            showPage(pager.getCurrentItem() < getCount() ? pager.getCurrentItem() : 0);
        }
        // Re-checks the count, so paging stops when one or no items remain.
        schedule();
    }

    /**
     * Starts (or resumes) the automatic paging.
     */
    public void goScroll() {
        scrolling = true;
        schedule();
    }

    public void pauseScroll() {
        scrolling = false;
        // Removing the pending callback stops paging at once rather than after one more move.
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending move while detached; onAttachedToWindow posts it again if paging is
        // on.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    private void schedule() {
        // Removing first keeps at most one pending move, however often this runs.
        removeCallbacks(next);
        if (scrolling && getCount() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    private int getCount() {
        // No adapter counts as empty, which keeps showPage and the pager away from a null adapter.
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Unchecked because the adapter field is a raw type.
     */
    @SuppressWarnings("unchecked")
    private void showPage(int position) {
        adapter.bindTips(tips, adapter.getItem(position));
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white, the others semi-transparent white.
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: dp(6) at density 1.75 is 10.5 + 0.5, giving 11.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return BannerView.this.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page is a fresh ImageView bound to its item; its click reports the position
            // captured when the page was made.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            adapter.bindImage(image, adapter.getItem(position));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page on notifyDataSetChanged, so changed items show.
            return POSITION_NONE;
        }
    }
}
