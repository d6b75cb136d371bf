/*
 * Shows picker rows in a RecyclerView from the adapter's own copy of a string list, replaced as a
 * whole by setNewData. Each view holder is given its text view by the picker layout manager when
 * it is created, so the manager knows every row view it may select. Binding sets a per-holder item
 * view model and pushes the row text through it.
 */
package com.renvilia.logistics.agent.module.quickprice.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.databinding.ItemPickerBinding;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.ItemPickerViewModel;
import com.renvilia.logistics.agent.widgets.PickerLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PricePickerSelectAdapter extends RecyclerView.Adapter<PricePickerSelectAdapter.PickerViewHolder> {

    private final Activity mActivity;

    private final PickerLayoutManager mPickerLayoutManager;

    public PricePickerSelectAdapter(Activity activity, PickerLayoutManager pickerLayoutManager) {
        mActivity = activity;
        mPickerLayoutManager = pickerLayoutManager;
    }

    /**
     * A separate list from the view model's, so later edits to the observable list show only after
     * another setNewData call.
     */
    private List<String> mList = new ArrayList<>();

    @Override public PickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row is created without layout parameters from the
        // RecyclerView.
        ItemPickerBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_picker, null, false);
        return new PickerViewHolder(inflate);
    }

    @Override public void onBindViewHolder(PickerViewHolder holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override public int getItemCount() {
        return mList.size();
    }

    public void setNewData(ObservableList<String> sender) {
        mList.clear();
        mList.addAll(sender);
        // A full refresh follows each copy, because the whole list is replaced.
        notifyDataSetChanged();
    }

    class PickerViewHolder extends RecyclerView.ViewHolder{
        private final ItemPickerBinding mBinding;

        PickerViewHolder(ItemPickerBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // Registered once per holder at creation, not per bind, so the manager holds one entry
            // for each created row view.
            mPickerLayoutManager.add(mBinding.tvText);
        }


        void bind(String s) {
            // The item view model is created only on a holder's first bind and reused when the
            // holder is recycled for another row.
            if (mBinding.getViewModel() == null) {
                ItemPickerViewModel itemViewModel = new ItemPickerViewModel();
                mBinding.setViewModel(itemViewModel);
            }
            if (mBinding.getViewModel() != null) {
                mBinding.getViewModel().renderView(s);
            }
            // Applies the new text at once rather than on the next frame, so a rebound row never
            // shows its previous text.
            mBinding.executePendingBindings();
        }
    }
}
