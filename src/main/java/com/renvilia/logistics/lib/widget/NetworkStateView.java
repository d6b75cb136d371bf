/*
 * Switches a FrameLayout between its own children from XML, the content, and a state layout
 * holding loading, no-network, error and empty views. onFinishInflate records the XML children
 * once. The first showState call inflates the state layout and adds it after them, so it is never
 * counted as content. Each state method hides the content and shows exactly one state view, while
 * showSuccess hides the state layout and shows the content again.
 */
package com.renvilia.logistics.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page state: loading, no network, error, empty, or the content (showSuccess). The content is
 * what the layout puts inside this view; without any, showSuccess hides this view so that the content
 * beside it shows. Tapping the no-network or error state calls the OnRefreshListener.
 */
public class NetworkStateView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Filled once in onFinishInflate; views added later in code are not counted as content.
     */
    private final List<View> contentViews = new ArrayList<>();
    /**
     * Null until the first showLoading, showNoNetwork, showError or showEmpty call.
     */
    private View states;
    private View loadingView;
    private View noNetworkView;
    private View errorView;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private OnRefreshListener onRefreshListener;

    public NetworkStateView(Context context) {
        this(context, null);
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs before states is added, so it collects only the children from XML.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void showLoading() {
        showState(0);
    }

    public void showNoNetwork() {
        showState(1);
    }

    public void showError() {
        showState(2);
    }

    public void showEmpty(int imageId, String text) {
        // showState runs first so that emptyImage and emptyText exist before they are set.
        showState(3);
        emptyImage.setImageResource(imageId);
        emptyText.setText(text);
    }

    public void showSuccess() {
        // states is null when no state has been shown yet; then only the content views change.
        if (states != null) {
            states.setVisibility(GONE);
        }
        for (View content : contentViews) {
            content.setVisibility(VISIBLE);
        }
        // e.g. with two XML children both become VISIBLE and this view stays VISIBLE; with none,
        // this view becomes GONE.
        setVisibility(contentViews.isEmpty() ? GONE : VISIBLE);
    }

    private void showState(int state) {
        if (states == null) {
            // Passing this as parent with attachToRoot false gives the layout FrameLayout params;
            // addView then appends it after the content.
            states = LayoutInflater.from(getContext()).inflate(R.layout.lib_network_state_view, this, false);
            addView(states);
            loadingView = states.findViewById(R.id.lib_nsv_loading);
            noNetworkView = states.findViewById(R.id.lib_nsv_no_network);
            errorView = states.findViewById(R.id.lib_nsv_error);
            emptyView = states.findViewById(R.id.lib_nsv_empty);
            emptyImage = states.findViewById(R.id.lib_nsv_empty_image);
            emptyText = states.findViewById(R.id.lib_nsv_empty_text);
            // One listener serves both retry views and reads onRefreshListener at tap time, so a
            // listener set later still applies.
            OnClickListener retry = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
            };
            noNetworkView.setOnClickListener(retry);
            errorView.setOnClickListener(retry);
        }
        for (View content : contentViews) {
            content.setVisibility(GONE);
        }
        // State codes are 0 loading, 1 no network, 2 error and 3 empty; any other value hides all
        // four views.
        loadingView.setVisibility(state == 0 ? VISIBLE : GONE);
        noNetworkView.setVisibility(state == 1 ? VISIBLE : GONE);
        errorView.setVisibility(state == 2 ? VISIBLE : GONE);
        emptyView.setVisibility(state == 3 ? VISIBLE : GONE);
        states.setVisibility(VISIBLE);
        // showSuccess with no content may have made this view GONE, so it is shown again here.
        setVisibility(VISIBLE);
    }
}
