/*
 * Shows a scrolling picker whose rows come from a view model's observable string list, with the
 * view model chosen by the SHOW_TYPE intent extra. The view model fills the list, each insertion
 * copies the whole list into the adapter, and the picker layout manager reports the centred row,
 * whose text goes back to the view model. The adapter's view holders register their text views
 * with the layout manager, and those views are cleared again in onDestroy.
 */
package com.renvilia.logistics.agent.module.quickprice;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.databinding.ActivityPricePickerSelectBinding;
import com.renvilia.logistics.agent.module.quickprice.adapter.PricePickerSelectAdapter;
import com.renvilia.logistics.agent.module.quickprice.viewmodel.PricePickerSelectViewModel;
import com.renvilia.logistics.agent.widgets.PickerLayoutManager;
import com.renvilia.logistics.lib.utils.StatusBarUtil;

import org.jetbrains.annotations.Nullable;

public class PricePickerSelectActivity extends AppCompatActivity{
    /**
     * The extras read here and by the income budget screen share this key, so both screens read
     * the same integer limit.
     */
    public static final String EXTRA_COMPENSATE_LIMIT_NAME = "extra_compensate_name";
    public static final String SHOW_TYPE = "ShowType";
    /**
     * Values for the SHOW_TYPE extra; only the compensate-limit value changes behaviour here, by
     * skipping the limit hand-off in onCreate.
     */
    public static final String COMPENSATE_LIMIT_TYPE = "compensate_limit_type";//赔偿限额
    public static final String INCOME_TYPE = "income_type";//收获保额
    public static final String BUDGET_TYPE = "budget_type";//预算


    private PricePickerSelectViewModel mViewModel;

    private PricePickerSelectAdapter mAdapter;

    private PickerLayoutManager mPickerLayoutManager;

    private ActivityPricePickerSelectBinding mBinding;

    /**
     * The view model is bound and given onCreate and renderView before init() wires the list, and
     * initData runs last.
     */
    @Override   protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.INSTANCE.transparencyBar(this);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_price_picker_select, null, false);
        setContentView(mBinding.getRoot());
        String type = getIntent().getStringExtra(SHOW_TYPE);
        mViewModel = new PricePickerSelectViewModel(this);
        mBinding.setViewModel(mViewModel);
        mViewModel.onCreate();
        mViewModel.renderView(type);
        init();
        // An absent extra yields -1, which is passed on unchanged.
        int limitValue = getIntent().getIntExtra(EXTRA_COMPENSATE_LIMIT_NAME, -1);
        // For every show type except the compensate limit itself, the limit is first handed to the
        // view model as an input.
        if (!type.equals(COMPENSATE_LIMIT_TYPE)){
            mViewModel.sendCompensateLimitValue(limitValue);
        }
        // Runs after init() has registered the list callback; insertions made before that callback
        // exists would never reach the adapter.
        mViewModel.initData(limitValue);
    }

    private void init() {
        RecyclerView recyclerView = mBinding.list;
        // orientation 1 = vertical
        mPickerLayoutManager = new PickerLayoutManager(this,recyclerView,1,false,5,0.4f,true);
        recyclerView.setLayoutManager(mPickerLayoutManager);
        mAdapter = new PricePickerSelectAdapter(this,mPickerLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Only insertions refresh the adapter, and each one replaces the adapter's rows with a
        // full copy of the list; change, move and remove events leave the adapter untouched.
        mViewModel.list.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<String>>() {
            @Override public void onChanged(ObservableList<String> sender) {

            }

            @Override public void onItemRangeChanged(ObservableList<String> sender, int positionStart, int itemCount) {

            }

            @Override public void onItemRangeInserted(ObservableList<String> sender, int positionStart, int itemCount) {
                mAdapter.setNewData(sender);
            }

            @Override public void onItemRangeMoved(ObservableList<String> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override public void onItemRangeRemoved(ObservableList<String> sender, int positionStart, int itemCount) {

            }
        });
        // The view passed in is cast to TextView, matching the text views the adapter's holders
        // register with this layout manager.
        mPickerLayoutManager.setOnSelectedViewListener(new PickerLayoutManager.OnSelectedViewListener() {
            @Override public void onSelectedView(View view,int position) {
                TextView textView = (TextView) view;
                CharSequence text = textView.getText();
                mViewModel.sendSelectedText(text.toString());
            }
        });
    }

    @Override   protected void onDestroy() {
        super.onDestroy();
        // Empties the layout manager's list of the text views that the holders added.
        if (mPickerLayoutManager != null){
            mPickerLayoutManager.getTextViews().clear();
        }
        mViewModel.onDestroy();
    }
}
