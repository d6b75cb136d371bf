/*
 * Shows the user's bound bank cards in a RecyclerView. Each row is a data-bound card layout whose
 * view model turns one RowsBean into display state. setNewData replaces the adapter's own copy of
 * the rows and redraws them all. The activity passed in is used both for inflation and for
 * rendering each row.
 */
package com.renvilia.logistics.agent.module.mybank.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.databinding.ItemListBankCardBinding;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;
import com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyBankAdapter extends RecyclerView.Adapter<MyBankAdapter.MyBankViewHolder> {
    private final Activity mActivity;
    /**
     * This is the adapter's own list. Edits to the caller's list are not seen until setNewData is
     * called again.
     */
    private List<MyBankResponse.RowsBean> mList = new ArrayList<>();

    public MyBankAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public MyBankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_* attributes on the item's root are not applied, since
        // there are no parent LayoutParams to build them from.
        ItemListBankCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_list_bank_card, null, false);
        return new MyBankViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyBankViewHolder holder, int position) {
        holder.bindItem(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setNewData(ObservableList<MyBankResponse.RowsBean> list) {
        mList.clear();
        // The rows are copied, not aliased. An empty list clears the screen.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class MyBankViewHolder extends RecyclerView.ViewHolder {

        private ItemListBankCardBinding mBinding;

        MyBankViewHolder(ItemListBankCardBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        /**
         * Each holder creates one view model on its first bind and reuses it when the holder is
         * recycled. renderView overwrites the previous row's state with this bean.
         */
        void bindItem(MyBankResponse.RowsBean bean) {
            if (mBinding.getViewModel() == null) {
                MyBankCardItemViewModel viewModel = new MyBankCardItemViewModel();
                mBinding.setViewModel(viewModel);
            }
            if (mBinding.getViewModel() != null)
                mBinding.getViewModel().renderView(bean, mActivity);
            // Applies the bindings now rather than on the next frame, so a recycled row does not
            // briefly show the old card.
            mBinding.executePendingBindings();
        }
    }
}
