// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): only what this app calls.
// The app uses the draggable adapter as a plain BaseQuickAdapter (it never turns dragging on).
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
