/*
 * Shows the user's bound bank cards in a list. onCreate inflates the data-bound layout, creates
 * and binds MyBankCardViewModel, and sets up the RecyclerView. A list callback then copies the
 * view model's observable list into the adapter whenever rows are inserted or removed. Every
 * onResume asks the view model to fetch the list again. onDestroy releases the view model.
 */
package com.renvilia.logistics.agent.module.mybank.view;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.StatusActivity;
import com.renvilia.logistics.agent.base.utils.CustomDecoration;
import com.renvilia.logistics.agent.databinding.ActivityMyBankBinding;
import com.renvilia.logistics.agent.module.mybank.adapter.MyBankAdapter;
import com.renvilia.logistics.agent.module.mybank.model.MyBankResponse;
import com.renvilia.logistics.agent.module.mybank.viewmodel.MyBankCardViewModel;

import org.jetbrains.annotations.Nullable;

/**
 * 我的银行卡列表Activity
 */
public class MyBankCardActivity extends StatusActivity {


    private ActivityMyBankBinding mBinding;

    private MyBankAdapter mAdapter;

    private MyBankCardViewModel mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.activity_my_bank, null, false);
        mViewModel = new MyBankCardViewModel(this);
        // The view model's onCreate must run before renderView in init(), because onCreate creates
        // the title view model and the data model that renderView and initData use.
        mViewModel.onCreate();
        mBinding.setViewModel(mViewModel);
        setContentView(mBinding.getRoot());
        init();

    }

    /**
     * 初始化数据
     */
    private void init() {
        mViewModel.renderView();

        RecyclerView recyclerView = mBinding.listBank;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CustomDecoration(15));
        mAdapter = new MyBankAdapter(this);
        recyclerView.setAdapter(mAdapter);


        // Only inserts and removals push data to the adapter, and changes and moves are ignored. A
        // successful reload clears the list, which fires a removal, and then adds the new rows,
        // which fires an insertion. So the adapter gets the full list twice per refresh. An empty
        // result fires only the removal, if the list had rows, and leaves the adapter empty.
        mViewModel.list.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<MyBankResponse.RowsBean>>() {
            @Override
            public void onChanged(ObservableList<MyBankResponse.RowsBean> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<MyBankResponse.RowsBean> sender, int positionStart, int itemCount) {




            }

            @Override
            public void onItemRangeInserted(ObservableList<MyBankResponse.RowsBean> sender, int positionStart, int itemCount) {
                mAdapter.setNewData(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList<MyBankResponse.RowsBean> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<MyBankResponse.RowsBean> sender, int positionStart, int itemCount) {

                mAdapter.setNewData(sender);

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate fetches the list on first display and again
        // whenever the screen comes back to the front, for example after adding a card.
        mViewModel.initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the view model unregister from the event bus so that no result events reach it
        // after the screen is gone.
        mViewModel.onDestroy();
    }
}
