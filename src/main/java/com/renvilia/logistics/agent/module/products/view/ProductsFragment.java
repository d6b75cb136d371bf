/*
 * Shows the product center: a tab bar over a pager with one ProductListFragment per category that
 * the presenter returns. The presenter reports progress through setNetworkStateView and delivers
 * categories to loadCategorySuccess, which builds the pages. The state view's retry asks the
 * presenter to load them again. Each page gets its category through arguments and fetches its own
 * products when it is first shown.
 */
package com.renvilia.logistics.agent.module.products.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.adapters.MyFragmentAdapter;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.utils.TabLayoutUtil;
import com.renvilia.logistics.agent.module.products.contract.IProductsContract;
import com.renvilia.logistics.agent.module.products.entity.CategoryBean;
import com.renvilia.logistics.agent.module.products.presenter.ProductsPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;

import java.util.List;

public class ProductsFragment extends AppFragment<ProductsPresenter> implements IProductsContract.IView {

    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.tab_products)
    TabLayout tabProducts;
    @BindView(R.id.vp_products)
    ViewPager vpProducts;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    Unbinder unbinder;
    private MyFragmentAdapter adapter;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_products;
    }

    @Override
    public ProductsPresenter buildPresenter() {
        return new ProductsPresenter();
    }


    @Override
    public void initView() {
        // Binding must come first, because the toolbar setup and the listener below use the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("产品中心");
        toolbarLeftBtn.setVisibility(View.GONE);
        initListener();
    }

    private void initListener() {
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadType();
            }
        });
    }

    @Override
    public void setNetworkStateView(int state) {
        // Same codes as ProductListFragment: 1 loading, 2 success, 3 error, 5 no network; other
        // values are ignored.
        switch (state) {
            case 1:
                nsvStateView.showLoading();
                break;
            case 2:
                nsvStateView.showSuccess();
                break;
            case 3:
                nsvStateView.showError();
                break;
            case 5:
                nsvStateView.showNoNetwork();
                break;
        }
    }

    @Override
    public void loadCategorySuccess(List<CategoryBean.RowsBean> rowsBeans) {
        if (rowsBeans != null) {
            // The pages belong to this fragment's child fragment manager. Each call builds a fresh
            // adapter with one page per category in list order, titled by its name.
            adapter = new MyFragmentAdapter(getChildFragmentManager());
            for (int i = 0; i < rowsBeans.size(); i++) {
                adapter.addFragment(getFragment(rowsBeans.get(i)), rowsBeans.get(i).getName());
            }
            vpProducts.setAdapter(adapter);
            // Keeps every page alive off screen: with 4 categories the limit is 3, so no list
            // fragment is destroyed on switching, and each list loads only once.
            vpProducts.setOffscreenPageLimit(rowsBeans.size() - 1);
            // Tabs are built from the adapter's pages and titles, so this must follow setAdapter.
            tabProducts.setupWithViewPager(vpProducts);
            TabLayoutUtil.setTabLine(tabProducts, 8);
        }
    }

    private Fragment getFragment(CategoryBean.RowsBean rowsBean) {
        // Passes the category under the "category" key that ProductListFragment.onCreate reads.
        ProductListFragment productListFragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", rowsBean);
        productListFragment.setArguments(bundle);
        return productListFragment;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onStop();
        } else {
            onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
