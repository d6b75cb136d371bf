/*
 * Shows the article results of one search inside a parent MarketingFragment, with SearchPresenter
 * loading the data and calling back through ISearchContract.IView. initView binds the views and
 * connects three triggers to mPresenter.loadData. The network state view's retry and
 * pull-to-refresh pass false, and pull-up load-more passes true. Results arrive in setListView,
 * which clears or appends to the articles list behind the adapter. The presenter then ends the
 * gesture with finishRefresh or finishLoadMore. The listeners and the adapter exist only after
 * initView, so every callback here depends on it having run first.
 */
package com.renvilia.logistics.agent.module.marketing.view;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.adapters.ProductInfoAdapter;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.contract.ISearchContract;
import com.renvilia.logistics.agent.module.marketing.presenter.MarketingPresenter;
import com.renvilia.logistics.agent.module.marketing.presenter.SearchPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页
 */
public class SearchFragment extends AppFragment<SearchPresenter>
        implements ISearchContract.IView {

    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.re_searched_article)
    RecyclerView reSearchedArticle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView, where unbinding nulls the
     * four bound view fields.
     */
    Unbinder unbinder;

    /**
     * Rows shown by articleAdapter. The list is handed to the adapter in initListView, and every
     * change to it here is followed by notifyDataSetChanged.
     */
    private List<Article> articles = new ArrayList<>();

    private ProductInfoAdapter articleAdapter;

    @Override
    public SearchPresenter buildPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void initView() {
        // Binding has to come first because the init steps below use the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // 初始化页面状态
        initNetworkStateView();

        // 初始化内容视图
        initContentView();
    }

    private void initNetworkStateView() {
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the state view starts a fresh load (false), the same call
                // pull-to-refresh makes.
                mPresenter.loadData(false);
            }
        });
    }

    private void initContentView() {
        // 初始化刷新控件
        initRefreshView();

        // 初始化文章列表
        initListView();
    }

    private void initRefreshView() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // true marks the load-more path, and onRefresh below passes false for a fresh
                // load.
                mPresenter.loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.loadData(false);
            }
        });
    }

    private void initListView() {
        articleAdapter = new ProductInfoAdapter<Article>(R.layout.item_lv_product_info, articles) {
            @Override
            public void bindView(BaseViewHolder holder, Article obj) {
                // When an article has neither a cover nor an index image URL, the row shows the
                // default image, and title, abstract and count are still set.
                if (obj != null) {
                    // The URL prefers the cover image and falls back to the index image. For
                    // example, an empty cover with a non-empty index image loads the index URL.
                    String url;
                    if (!TextUtils.isEmpty(obj.getCover_image_url())) {
                        url = obj.getCover_image_url();
                    } else if (!TextUtils.isEmpty(obj.getIndex_image_url())) {
                        url = obj.getIndex_image_url();
                    } else {
                        url = null;
                    }
                    if (url != null) {
                        // The placeholder shows while the remote image is loading.
                        ImageLoaderHelper.star()
                                .with(mActivity)
                                .load(url)
                                .crossFade()
                                .centerCrop()
                                .placeholder(R.drawable.ic_item_default)
                                .transformation(ImageLoader.TransformationType.ROUND, 8)
                                .into((ImageView) holder.getView(R.id.iv_profile));
                    } else {
                        holder.setImageResource(R.id.iv_profile, R.drawable.ic_item_default);
                    }
                    holder.setText(R.id.tv_title, obj.getTitle());
                    holder.setText(R.id.tv_content, obj.getNewAbstract());
                    // The shown count is the virtual count plus the view count, so 12 and 30 give
                    // "42". The leading "" turns the sum into a String for setText.
                    holder.setText(R.id.tv_count, "" + (obj.getVirtual_count() + obj.getView_count()));
                }
            }
        };
        reSearchedArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        reSearchedArticle.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onArticleItemClick(articles.get(position));
            }
        });
    }

    private View getEmptyView() {
        // Inflated with no parent, so the root layout params declared in empty_view are not
        // applied. The adapter then hosts it as its empty view.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        ImageView ivEmptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_image);
        ivEmptyImage.setImageResource(R.drawable.ic_search_empty);
        // Forces the image to a 60dp square, converted to pixels for the screen density.
        int w = DisplayUtil.dip2px(mActivity, 60.0F);
        ivEmptyImage.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        TextView tvEmptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        // setTextAppearance(int) exists only from API 23, so older levels use the overload that
        // takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            tvEmptyText.setTextAppearance(R.style.EmptyViewStyle);
        } else {
            tvEmptyText.setTextAppearance(mActivity, R.style.EmptyViewStyle);
        }
        tvEmptyText.setText(R.string.tv_search_empty);
        return emptyView;
    }

    @Override
    public void setContentView(int viewStatus) {
        // viewStatus goes straight to setVisibility, so callers pass View.VISIBLE, INVISIBLE or
        // GONE.
        llContent.setVisibility(viewStatus);
    }

    @Override
    public void setNetworkStateView(int state) {
        // Maps the state codes as follows: 1 is loading, 2 is success, 3 is error and 5 is no
        // network. Any other value, 4 included, leaves the state view unchanged.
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
    public void setListView(List<Article> articles, boolean isLoadMore) {
        // A fresh load replaces the rows and a load-more appends to them. For example, 10 rows
        // plus 5 loaded more give 15, while a refresh returning 5 gives 5.
        if (!isLoadMore) {
            this.articles.clear();
        }
        // Null results add nothing, so a fresh load with null leaves the list empty.
        if (articles != null) {
            this.articles.addAll(articles);
        }
        // The empty view is created only once, on the first result, so no empty view shows before
        // any result has arrived.
        if (articleAdapter.getEmptyView() == null) {
            articleAdapter.setEmptyView(getEmptyView());
        }
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh animation, reported as successful.
        refreshLayout.finishRefresh(true);

    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public MarketingPresenter getMarketingPresenter() {
        // Requires the parent fragment to be a MarketingFragment. Otherwise the cast throws
        // ClassCastException, and with no parent at all getPresenter is called on null.
        return ((MarketingFragment) getParentFragment()).getPresenter();
    }

    @Override
    public String getSearchContent() {
        // The query is the string stored under "search" in the fragment's bundle. It is null if
        // that key was never set.
        return getBundle().getString("search");
    }

    @Override
    public int getItemCount() {
        // Number of rows loaded so far, exposed through the view contract.
        return articles.size();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Hiding the fragment drops the shown results so they are not seen again when it
            // reappears. Showing it does nothing here.
            articles.clear();
            articleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views and throws IllegalStateException if it runs a second time
        // on the same binding.
        unbinder.unbind();
    }

    @Override
    public int getContentViewId() {
        // This layout must contain all four view ids bound in initView, or binding fails.
        return R.layout.fragment_search;
    }
}
