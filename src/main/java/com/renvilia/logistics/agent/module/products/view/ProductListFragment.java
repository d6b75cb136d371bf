/*
 * Shows the products of one category in a pull-to-refresh list, and asks the presenter for them
 * only once the page has both a created view and user visibility. The category arrives as a
 * serializable argument, and each load passes its id to the presenter. The presenter answers
 * through setNetworkStateView, loadSuccess, loadError and refreshComplete. loadSuccess picks a
 * flat or grouped list from the shape of the result, and tapping a product opens
 * MarketingMaterialsActivity with its name and id.
 */
package com.renvilia.logistics.agent.module.products.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.module.material.view.MarketingMaterialsActivity;
import com.renvilia.logistics.agent.module.products.adapters.ProductGroupAdapter;
import com.renvilia.logistics.agent.module.products.adapters.ProductItemAdapter;
import com.renvilia.logistics.agent.module.products.contract.IProductListContract;
import com.renvilia.logistics.agent.module.products.entity.CategoryBean;
import com.renvilia.logistics.agent.module.products.entity.CategoryProduct;
import com.renvilia.logistics.agent.module.products.entity.CategoryProductGroup;
import com.renvilia.logistics.agent.module.products.presenter.ProductListPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ProductListFragment extends AppFragment<ProductListPresenter> implements IProductListContract.IView {

    @BindView(R.id.re_products)
    RecyclerView reProducts;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Set in onCreate from the "category" argument that ProductsFragment.getFragment supplies;
     * every load call reads its id.
     */
    public CategoryBean.RowsBean category;
    /**
     * These two flags gate lazyLoad. Visibility and view creation can arrive in either order, so
     * each callback sets its flag and then tries to load, and only the second of the two actually
     * loads.
     */
    private boolean isViewCreated;
    private boolean isUIVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            category = (CategoryBean.RowsBean) bundle.getSerializable("category");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_product_list;
    }


    @Override
    public ProductListPresenter buildPresenter() {
        return new ProductListPresenter();
    }

    /**
     * The pager calls this when this page becomes the selected tab or stops being it; true records
     * visibility and attempts the load, false clears it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Fires the initial load (second argument 0) only when both flags are set, then clears both.
     * Later tab switches therefore do not refetch, and only a new onActivityCreated can re-arm it.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            mPresenter.getCategoryProducts(category.getId(), 0);
            //防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * Marks the view ready; if the visible hint already arrived, this call performs the load.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        //禁止加载更多
        refreshLayout.setEnableLoadmore(false);
        initListener();
    }

    private void initListener() {
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the state view repeats the initial load with argument 0.
                mPresenter.getCategoryProducts(category.getId(), 0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes 1 instead of 0; the list is rebuilt when loadSuccess runs
                // again.
                mPresenter.getCategoryProducts(category.getId(), 1);
            }
        });
    }

    @Override
    public void setNetworkStateView(int state) {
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
    public void refreshComplete() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadError(String msg) {
        ToastUtils.showShortToast(getContext(), msg);
    }

    @Override
    public void loadSuccess(final List<CategoryProductGroup> rows) {
        if (rows != null) {
            // Exactly one group with id 0 counts as ungrouped, e.g. [{id 0, 3 products}] gives a
            // flat list of 3 rows; [{id 0}, {id 7}] or an empty list go to the grouped branch.
            if (rows.size() == 1 && rows.get(0).getId() == 0) {
                //无分组
                ProductItemAdapter adapter = new ProductItemAdapter(R.layout.item_center_product, rows.get(0).getProducts());
                reProducts.setLayoutManager(new LinearLayoutManager(getContext()));
                reProducts.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        intent.putExtra("name",rows.get(0).getProducts().get(position).getProduct_name());
                        intent.putExtra("product_id", rows.get(0).getProducts().get(position).getProduct_id());
                        intent.setClass(getContext(), MarketingMaterialsActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                //有分组
                ProductGroupAdapter adapter = new ProductGroupAdapter(R.layout.item_product_group, rows);
                reProducts.setLayoutManager(new LinearLayoutManager(getContext()));
                reProducts.setAdapter(adapter);
                adapter.setOnGroupChildClickListener(new ProductGroupAdapter.OnGroupChildClickListener() {
                    @Override
                    public void groupChildClick(View view, int groupPosition, int childPosition) {
                        Intent intent = new Intent();
                        intent.putExtra("name",rows.get(groupPosition).getProducts().get(childPosition).getProduct_name());
                        intent.putExtra("product_id", rows.get(groupPosition).getProducts().get(childPosition).getProduct_id());
                        intent.setClass(getContext(), MarketingMaterialsActivity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; the binding throws if unbind runs a
        // second time.
        unbinder.unbind();
    }
}
