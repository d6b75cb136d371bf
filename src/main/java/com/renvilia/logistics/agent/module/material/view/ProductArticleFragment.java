/*
 * Shows a product's articles in a paged, refreshable list and opens an article's detail screen on
 * tap. The product id and name come from the fragment arguments. The first fetch waits until both
 * the view exists and the page is visible. After that, pull-to-refresh, load-more and the state
 * view's retry ask the presenter with mode 1, 2 or 0. Results come back through
 * loadArticlesSuccess or showError, and their mode argument picks whether rows are replaced,
 * appended, or the whole page changes state.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.adapters.ProductInfoAdapter;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.view.ArticleDetailActivity;
import com.renvilia.logistics.agent.module.material.contract.ProductArticleContract;
import com.renvilia.logistics.agent.module.material.presenter.ProductArticlePresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ProductArticleFragment extends AppFragment<ProductArticlePresenter> implements ProductArticleContract.IView {

    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.re_product_articles)
    RecyclerView reProductArticles;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private ProductInfoAdapter articleAdapter;
    private List<Article> articles = new ArrayList<>();
    private boolean isUIVisible;//相对Fragment中所有View是否可见
    /**
     * Set when the activity is created. Together with isUIVisible it gates the single first fetch
     * in lazyLoad, and both flags are cleared after that fetch.
     */
    private boolean isViewCreated;
    /**
     * Read from the "product_id" argument and stays 0 when there are no arguments. It is sent with
     * every list request and to the detail screen.
     */
    private int productId;
    private String productName;


    @Override
    public ProductArticlePresenter buildPresenter() {
        return new ProductArticlePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            productId = bundle.getInt("product_id");
            productName = bundle.getString("name");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager host can call this before the view exists, so this only records visibility and
        // leaves the decision to lazyLoad.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Sends the initial-load request (mode 0) only once both conditions hold, whichever comes
     * last. For example, if the page becomes visible first nothing happens; then onActivityCreated
     * sets isViewCreated and the fetch runs.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            mPresenter.getProductArticleList(productId, 0);
            // Clearing both flags makes the fetch happen once: later visibility changes do nothing
            // until onActivityCreated runs again.
            isViewCreated = false;
            isUIVisible = false;
        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void initView() {
        // Binding has to happen before any of the views are touched below; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // The state view stays in loading until setNetworkStateView(2) or the error page replaces
        // it.
        nsvStateView.showLoading();
        initArticle();
        // initArticle must run first, because initListener registers the click listener on
        // articleAdapter, which is null until then.
        initListener();
    }

    private void initArticle() {
        articleAdapter = new ProductInfoAdapter<Article>(R.layout.item_product_article, articles) {

            @Override
            public void bindView(BaseViewHolder holder, Article article) {
                if (article != null) {
                    // The cover image is preferred and the index image is the fallback. With
                    // neither URL the empty URL is passed on so the row shows the placeholder.
                    String coverUrl = "";
                    if (!TextUtils.isEmpty(article.getCover_image_url())) {
                        coverUrl = article.getCover_image_url();
                    } else if (!TextUtils.isEmpty(article.getIndex_image_url())) {
                        coverUrl = article.getIndex_image_url();
                    } else {
                        coverUrl = "";
                    }
                    ImageLoaderHelper.star().with(ProductArticleFragment.this.getContext()).load(coverUrl)
                            .crossFade()
                            .centerCrop()
                            .placeholder(R.drawable.ic_item_default)
                            .into((ImageView) holder.getView(R.id.iv_profile));
                    holder.setText(R.id.tv_title, article.getTitle());
                    holder.setText(R.id.tv_category, article.getProduct_name());
                    // The parentheses make the two counts add as numbers before the label is
                    // appended, e.g. 3 virtual and 10 real views give "13阅读数".
                    holder.setText(R.id.tv_count, (article.getVirtual_count() + article.getView_count()) + "阅读数");
                }
            }
        };
        reProductArticles.setLayoutManager(new LinearLayoutManager(getContext()));
        reProductArticles.setAdapter(articleAdapter);
    }

    private void initListener() {
        // The state view's retry repeats the initial load (mode 0), so its result goes through the
        // full-page branches.
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getProductArticleList(productId, 0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getProductArticleList(productId, 1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getProductArticleList(productId, 2);
            }
        });
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
                // The position indexes the list handed to the adapter at construction, so this
                // relies on the adapter keeping its rows in that same list.
                Article article = articles.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", article.getId());
                bundle.putInt("product_id", productId);
                LogUtils.e(productId + "");
                bundle.putBoolean("is_index", false);
                bundle.putBoolean("isFromTraining", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_product_article;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second call would throw from the binding's unbind.
        unbinder.unbind();
    }

    // 1: loading, 2: success, 3: error, 5: no network
    @Override
    public void setNetworkStateView(int state) {
        // Any other value, such as 4, matches no case and leaves the state view unchanged.
        switch (state) {
            case 1:
                nsvStateView.showLoading();
                break;
            case 3:
                nsvStateView.showError();
                break;
            case 5:
                nsvStateView.showNoNetwork();
                break;
            case 2:
                nsvStateView.showSuccess();
                break;
        }
    }

    // type 0: initial load, 1: pull to refresh, otherwise: load more
    @Override
    public void showError(String errorMsg, int type) {
        //加载失败
        if (type == 0) {
            // Only the first load swaps the whole page to the error view, whose retry asks again.
            // Refresh and load-more failures keep the rows, stop their spinner and show the
            // message as a toast.
            setNetworkStateView(3);
        } else if (type == 1) {
            refreshLayout.finishRefresh();
            ToastUtils.showShortToast(getContext(), errorMsg);
        } else {
            refreshLayout.finishLoadmore();
            ToastUtils.showShortToast(getContext(), errorMsg);
        }

    }

    @Override
    public void loadArticlesSuccess(List<Article> list, int type) {
        // On the initial load a null or empty result keeps whatever rows are present, yet still
        // shows the success page.
        if (type == 0) {
            if (list != null && list.size() > 0) {
                articleAdapter.replaceData(list);
            }
            setNetworkStateView(2);
        } else if (type == 1) {
            refreshLayout.finishRefresh();
            // An empty refresh leaves the old rows in place rather than clearing them.
            if (list != null && list.size() > 0) {
                articleAdapter.replaceData(list);
            }
        } else {
            refreshLayout.finishLoadmore();
            // Load-more appends; a null or empty page is taken as the end of the list and only
            // shows a toast.
            if (list != null && list.size() > 0) {
                articleAdapter.addData(list);
            } else {
                ToastUtils.showShortToast(getContext(), R.string.zone_no_more_data);
            }
        }
    }
}
