/*
 * Shows a product-training screen whose tabs are categories fetched through
 * ProductTrainingPresenter. initView reads productTrainingId from the launching intent, shows the
 * loading state and asks the presenter for categories. The presenter answers through
 * loadCategoriesSuccess or setNetworkStateView. On success, one ProductTrainingFragment per
 * category is created with the category id as its argument and placed in a ViewPager linked to the
 * tab strip, and each fragment then loads its own course list.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.adapters.MyFragmentAdapter;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.utils.TabLayoutUtil;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import com.renvilia.logistics.agent.module.training.contract.IProductTrainingContract;
import com.renvilia.logistics.agent.module.training.presenter.ProductTrainingPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;

import java.util.List;

/**
 * 产品培训
 */

public class ProductTrainingActivity extends AppActivity<ProductTrainingPresenter> implements IProductTrainingContract.IView {
    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.tab_videos)
    TabLayout tabVideos;
    @BindView(R.id.vp_videos)
    ViewPager vpVideos;

    /**
     * Stays 0 when the intent carries no "productTrainingId" extra, and that 0 is still sent to
     * the presenter.
     */
    private int productTrainingId;
    private MyFragmentAdapter adapter;

    @Override
    public ProductTrainingPresenter buildPresenter() {
        return new ProductTrainingPresenter();
    }

    @Override
    public void initView() {
        // Binding must come first, since every line below uses the bound views.
        ButterKnife.bind(this);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("产品培训");
        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 1 is the loading code; the indicator stays until the presenter reports another state.
        setNetworkStateView(1);
        productTrainingId = getIntent().getIntExtra("productTrainingId", 0);
        presenter.getCategoryList(productTrainingId);
    }

    @Override
    public void setNetworkStateView(int state) {
        // 1: loading, 2: success, 3: error, 5: no network
        switch (state) {
            // Any code other than 1, 2, 3 or 5 matches no case and leaves the state view
            // unchanged.
            case 3:
                nsvStateView.showError();
                break;
            case 1:
                nsvStateView.showLoading();
                break;
            case 5:
                nsvStateView.showNoNetwork();
                break;
            case 2:
                nsvStateView.showSuccess();
                break;
        }
    }

    @Override
    public void loadCategoriesSuccess(List<Category> data) {
        // The success state is shown even when data is null, and in that case no tabs or pages are
        // built.
        setNetworkStateView(2);
        if (data != null) {
            // A new adapter is built on every call, so a repeated success replaces all pages
            // rather than appending.
            adapter = new MyFragmentAdapter(getSupportFragmentManager());
            for (int i = 0; i < data.size(); i++) {
                // Tab titles come from each category's name, in list order.
                adapter.addFragment(getFragment(data.get(i)), data.get(i).getName());
            }
            vpVideos.setAdapter(adapter);
            // Keeps every page alive once created: for 4 categories the limit is 3, so no page is
            // dropped while swiping. With one category or none the value is 0 or -1, which
            // ViewPager raises to its default of 1.
            vpVideos.setOffscreenPageLimit(data.size() - 1);
            // Must follow setAdapter so the tab strip builds its tabs from the adapter's pages.
            tabVideos.setupWithViewPager(vpVideos);
            TabLayoutUtil.setTabLine(tabVideos,8);
        }
    }

    private Fragment getFragment(Category category) {
        ProductTrainingFragment fragment = new ProductTrainingFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this key in onCreate to know which category to load.
        bundle.putInt("categoryId", category.getId());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_product_training;
    }
}
