/*
 * Plain RecyclerView adapter for a strip of category tabs, each showing a Category name with an
 * indicator line under the selected one. The selection is a single index held by the adapter and
 * changed only through setItemSelected, which rebinds every item. Each bind stores the item's
 * position in its view tag. The click listener, set up once per holder, reads that tag back and
 * reports the position and its Category. A click does not change the selection itself; the
 * listener has to call setItemSelected.
 */
package com.renvilia.logistics.agent.base.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;

import java.util.List;

public class TrainingColumnAdapter extends RecyclerView.Adapter<TrainingColumnAdapter.ViewHolder> {

    private OnRecycleViewItemClickListener mOnItemClickListener = null;
    private List<Category> tagList;
    /**
     * -1 matches no position, so no tab is highlighted until setItemSelected is called.
     */
    private int selectedItemPosition = -1;

    public TrainingColumnAdapter(List<Category> data) {
        this.tagList = data;
    }

    @NonNull
    @Override
    public TrainingColumnAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_training_column, parent, false);
        return new TrainingColumnAdapter.ViewHolder(view);
    }

    public void setItemSelected(int position) {
        this.selectedItemPosition = position;
        // A full refresh is used because both the previously selected item and the newly selected
        // one must be rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingColumnAdapter.ViewHolder holder, int position) {
        holder.tagTextView.setText(tagList.get(position).getName());
        // The tag holds the position from the latest bind, so a click reports the row this holder
        // is currently showing.
        holder.itemView.setTag(position);

        if (selectedItemPosition == position) {
            holder.tagTextView.setSelected(true);
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            holder.tagTextView.setSelected(false);
            // INVISIBLE rather than GONE keeps the indicator's space, so a tab's size is the same
            // whether it is selected or not.
            holder.indicatorView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    /**
     * Non-static so the click handler can reach the adapter's listener and list. The listener is
     * read at click time, so one registered after binding still takes effect.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tagTextView;
        private View indicatorView;

        public ViewHolder(View itemView) {
            super(itemView);
            tagTextView = (TextView) itemView.findViewById(R.id.tv_tag);
            indicatorView = itemView.findViewById(R.id.view_line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener registered, clicks are ignored.
                    if (mOnItemClickListener != null) {
                        int position = (int) v.getTag();
                        mOnItemClickListener.onItemClick(v, position, tagList.get(position));
                    }
                }
            });
        }
    }

    public interface OnRecycleViewItemClickListener {
        void onItemClick(View view, int position, Category category);
    }

    public void setOnItemClickListener(OnRecycleViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
