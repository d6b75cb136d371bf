/*
 * Shows search results for training articles in a pull-to-refresh list, driven by a
 * SearchPresenter that calls back through the ISearchContract.IView methods. initView binds the
 * views, then wires the error-state retry and the refresh and load-more gestures to
 * mPresenter.loadData, passing true only for load-more. The presenter pushes pages back through
 * setListView, which replaces or extends the shared trainings list behind the adapter, and reports
 * progress through setNetworkStateView, finishRefresh and finishLoadMore. The query comes from the
 * fragment's bundle, and getTrainingPresenter needs a TrainingFragment as parent.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.os.Build;
import android.os.Bundle;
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
import com.renvilia.logistics.agent.module.training.contract.ISearchContract;
import com.renvilia.logistics.agent.module.training.pojo.Training;
import com.renvilia.logistics.agent.module.training.presenter.SearchPresenter;
import com.renvilia.logistics.agent.module.training.presenter.TrainingPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends AppFragment<SearchPresenter> implements ISearchContract.IView {
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.re_searched_article)
    RecyclerView reSearchedArticle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the binding made in initView and released in onDestroyView, so it is null until
     * initView has run.
     */
    Unbinder unbinder;
    private ProductInfoAdapter<Training> articleAdapter;
    /**
     * The adapter is built on this list object and every change is made in place and followed by
     * notifyDataSetChanged, so the field is never reassigned.
     */
    private List<Training> trainings = new ArrayList<>();

    @Override
    public SearchPresenter buildPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void initView() {
        // Binding must come first: both init methods below use the bound fields, which are null
        // before this call.
        unbinder = ButterKnife.bind(this, rootView);

        initNetworkStateView();
        initContentView();
    }

    private void initNetworkStateView() {
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A retry from the error or no-network state reloads from the first page, the same
                // as a pull-to-refresh.
                mPresenter.loadData(false);
            }
        });
    }

    private void initContentView() {
        initRefreshView();
        initListView();
    }

    private void initRefreshView() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // true asks the presenter to append the next page; onRefresh below passes false to
                // start over.
                mPresenter.loadData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadData(false);
            }
        });
    }

    private void initListView() {
        articleAdapter = new ProductInfoAdapter<Training>(R.layout.item_lv_product_info, trainings) {
            @Override
            public void bindView(BaseViewHolder helper, Training item) {
                if (item != null) {
                    String url = item.getCover_image_url();
                    // A null or empty URL shows the default drawable directly, which also replaces
                    // whatever image a recycled holder displayed last.
                    if (TextUtils.isEmpty(url)) {
                        helper.setImageResource(R.id.iv_profile, R.drawable.ic_item_default);
                    } else {
                        ImageLoaderHelper.star()
                                .with(mActivity)
                                .load(url)
                                .crossFade()
                                .centerCrop()
                                .placeholder(R.drawable.ic_item_default)
                                .transformation(ImageLoader.TransformationType.ROUND, 8)
                                .into((ImageView) helper.getView(R.id.iv_profile));
                    }
                    helper.setText(R.id.tv_title, item.getTitle());
                    helper.setText(R.id.tv_content, item.getNewAbstract());
                    // The shown count is the sum of both counters, e.g. a virtual count of 10 and
                    // a view count of 5 displays "15".
                    int count = item.getVirtual_count() + item.getView_count();
                    helper.setText(R.id.tv_count, count + "");
                }
            }
        };
        reSearchedArticle.setLayoutManager(new LinearLayoutManager(getContext()));
        reSearchedArticle.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes trainings directly, which holds because the adapter was
                // built on that same list.
                mPresenter.onTrainingItemClick(trainings.get(position));
            }
        });
    }

    /**
     * Builds the no-results view: the search-empty image at 60 dp square above the empty-search
     * text styled with EmptyViewStyle.
     */
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);

        ivEmptyImage.setImageResource(R.drawable.ic_search_empty);
        int imageWidth = DisplayUtil.dip2px(mActivity, 60);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        ivEmptyImage.setLayoutParams(params);

        TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_text);
        // The single-argument setTextAppearance exists only from API 23; older devices need the
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            tvEmptyText.setTextAppearance(R.style.EmptyViewStyle);
        } else {
            tvEmptyText.setTextAppearance(mActivity, R.style.EmptyViewStyle);
        }

        tvEmptyText.setText(R.string.tv_search_empty);
        return emptyView;
    }


    @Override
    public void setContentView(int visible) {
        llContent.setVisibility(visible);
    }

    @Override
    public void setNetworkStateView(int state) {
        // 1 shows loading, 2 success, 3 error and 5 no-network; any other value leaves the state
        // view unchanged.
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
    public void setListView(List<Training> list, boolean isLoadMore) {
        // A result that is not load-more replaces the list and a load-more result is appended; a
        // null list only clears on refresh or leaves the list as it was.
        if (!isLoadMore) trainings.clear();
        if (list != null) trainings.addAll(list);
        // The empty view is attached on the first delivery only, so no no-results message shows
        // before the first search returns; later calls reuse it.
        if (articleAdapter.getEmptyView() == null) articleAdapter.setEmptyView(getEmptyView());
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadmore(true);
    }

    @Override
    public TrainingPresenter getTrainingPresenter() {
        // Requires this fragment to be a child of TrainingFragment; any other parent makes the
        // cast throw ClassCastException.
        return ((TrainingFragment) getParentFragment()).getPresenter();
    }

    @Override
    public String getSearchContent() {
        Bundle bundle = getBundle();
        // Reads the query stored under the key "search"; the result is null when that key is
        // absent.
        return bundle.getString("search");
    }

    @Override
    public int getItemCount() {
        // Counts every result held so far, across all loaded pages.
        return trainings.size();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding clears the results so that showing the fragment again does not display the
        // previous search's list.
        if (hidden){
            trainings.clear();
            articleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in initView, so the fragment holds no views once its
        // view is gone.
        unbinder.unbind();
    }
}
