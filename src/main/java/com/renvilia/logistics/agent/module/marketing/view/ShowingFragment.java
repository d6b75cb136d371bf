/*
 * Shows the marketing showcase tab, driven by ShowingPresenter through IShowingContract.IView. It
 * has three column tabs, a horizontal list of category tags and a vertical list of articles for
 * the selected tag. A pull-to-refresh saves the selected tab and calls loadData. The presenter
 * fills the screen through addTab, which creates the tabs once and later asks for the saved column
 * again. It also calls setTagRecycleView or refreshTagRecycleView, which select a tag, store it in
 * mCategory and request its articles. Articles arrive in setMarketingInfoListView, which replaces
 * or appends depending on the presenter's isEqualTag. Load-more reuses mCategory and is flagged by
 * isLoadMore until finishLoadMore clears it.
 */
package com.renvilia.logistics.agent.module.marketing.view;

import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.renvilia.logistics.agent.base.utils.TabLayoutUtil;
import com.renvilia.logistics.agent.module.home.adapter.MarketingTagAdapterNew;
import com.renvilia.logistics.agent.module.home.pojo.Article;
import com.renvilia.logistics.agent.module.marketing.contract.IShowingContract;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.agent.module.marketing.presenter.ShowingPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示Tab页
 */
public class ShowingFragment extends AppFragment<ShowingPresenter> implements IShowingContract.IView {


    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;

    @BindView(R.id.video_image)
    ImageView videoImage;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_marketing_tag)
    RecyclerView rvMarketingTag;
    @BindView(R.id.slv_marketing_info)
    RecyclerView slvMarketingInfo;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout freshLayout;

    /**
     * Holds the binding made in initView, which onDestroyView releases.
     */
    private Unbinder unbinder;

    private MarketingTagAdapterNew marketingTagAdapter;
    /**
     * Category tags behind marketingTagAdapter, replaced as a whole by setTagRecycleView and
     * refreshTagRecycleView.
     */
    List<Category> tagList = new ArrayList<>();
    private List<Article> articles = new ArrayList<>();//文章列表
    private ProductInfoAdapter articleAdapter;
    /**
     * Tag whose articles are shown, which load-more requests again. It stays null until a tag is
     * first selected.
     */
    private Category mCategory;
    /**
     * true from a load-more gesture until finishLoadMore, and false after a refresh. It is exposed
     * through isLoadMore().
     */
    private boolean isLoadMore = false;

    /**
     * Tab index saved at refresh time so addTab knows which column to reload. It starts at 0, the
     * tab selected when the tabs are first created.
     */
    private int currentTabPosition = 0;

    @Override
    public ShowingPresenter buildPresenter() {
        return new ShowingPresenter();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, rootView);

        // 初始化页面状态
        initNetworkStateView();

        // 初始化内容视图
        initContentView();

    }

    private void initNetworkStateView() {
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 页面加载失败时，重新加载页面时触发此方法
                mPresenter.loadData();
            }
        });
    }

    private void initContentView() {
        //设置占位图
        videoImage.setImageResource(R.drawable.ic_market_video_default);

        // 初始化刷新控件
        initRefreshView();

        // 初始化横向列表
        initColumnView();

        // 初始化产品标签列表
        initRecycleView();
        // 初始化产品详情列表
        initProductInfoView();

    }


    private void initRefreshView() {
        freshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Set before the request, so isLoadMore() already reads true while the request
                // runs.
                isLoadMore = true;
                // mCategory is still null here if no tag has been selected yet.
                mPresenter.requestProductInfo(mCategory);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // getSelectedTabPosition returns -1 when no tab is selected, and addTab then
                // reloads no column.
                currentTabPosition = tabLayout.getSelectedTabPosition();
                isLoadMore = false;
                mPresenter.loadData();
            }
        });
    }

    /**
     * 横向列表
     */
    private void initColumnView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passes the selected tab's title to the presenter. toString needs non-null text,
                // which the three tabs created in addTab carry.
                mPresenter.doCheckEvent(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void onResume() {
        // Also called directly from onHiddenChanged when the fragment is shown again.
        super.onResume();
    }

    /**
     * 标签列表
     */
    private void initRecycleView() {
        //1.设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        //2.设置布局方向
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMarketingTag.setHasFixedSize(true);
        rvMarketingTag.setLayoutManager(manager);
        //3.设置适配器
        marketingTagAdapter = new MarketingTagAdapterNew(R.layout.item_rv_marketing_tag, tagList);
        //设置适配器
        rvMarketingTag.setAdapter(marketingTagAdapter);

        //标签点击事件
        marketingTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the tapped tag, makes it the current category and requests its
                // articles, the same three steps the tag setters below perform.
                marketingTagAdapter.setItemSelected(position);
                mCategory = tagList.get(position);
                mPresenter.requestProductInfo(mCategory);
            }
        });
    }

    private void initProductInfoView() {
        articleAdapter = new ProductInfoAdapter<Article>(R.layout.item_lv_product_info, articles) {
            @Override
            public void bindView(BaseViewHolder holder, Article obj) {
                if (obj != null) {
                    // Uses the cover image first and the index image second. When both are empty
                    // the URL is null and the default drawable is shown.
                    String url;
                    if (!TextUtils.isEmpty(obj.getCover_image_url())) {
                        url = obj.getCover_image_url();
                    } else if (!TextUtils.isEmpty(obj.getIndex_image_url())) {
                        url = obj.getIndex_image_url();
                    } else {
                        url = null;
                    }
                    if (url != null) {
                        ImageLoaderHelper.star()
                                .with(mActivity)
                                .load(url)
                                .crossFade()
                                .centerCrop()
                                .placeholder(R.drawable.ic_item_default)
                                .transformation(ImageLoader.TransformationType.ROUND, 8)
                                .into((ImageView) holder.getView(R.id.iv_profile));
                    } else {
                        ((ImageView) holder.getView(R.id.iv_profile)).setImageResource(R.drawable.ic_item_default);
                    }
                    holder.setText(R.id.tv_title, obj.getTitle());
                    holder.setText(R.id.tv_content, obj.getNewAbstract());
                    // The count shown is the virtual count plus the view count, so 5 and 20 show
                    // "25".
                    holder.setText(R.id.tv_count, "" + (obj.getVirtual_count() + obj.getView_count()));
                }
            }
        };
        slvMarketingInfo.setLayoutManager(new LinearLayoutManager(getContext()));

        slvMarketingInfo.setAdapter(articleAdapter);

        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onArticleItemClick(articles.get(position));
            }
        });
    }

    private View getEmptyView() {
        // A new view is built on each call, but setMarketingInfoListView calls this only while the
        // adapter has no empty view.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        ImageView ivEmptyImage = (ImageView) emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = (TextView) emptyView.findViewById(R.id.tv_empty_text);
        ivEmptyImage.setImageResource(R.drawable.ic_planning);
        // Forces the image to a 60dp square, converted to pixels for the screen density.
        int w = DisplayUtil.dip2px(mActivity, 60.0F);
        ivEmptyImage.setLayoutParams(new LinearLayout.LayoutParams(w, w));
        // Below API 23 only the setTextAppearance overload that takes a Context exists.
        if (Build.VERSION.SDK_INT >= 23) {
            tvEmptyText.setTextAppearance(R.style.EmptyViewStyle);
        } else {
            tvEmptyText.setTextAppearance(mActivity, R.style.EmptyViewStyle);
        }
        tvEmptyText.setText(R.string.tv_no_data);
        return emptyView;
    }

    @Override
    public void setContentView(int viewStatus) {
        // viewStatus is passed to setVisibility unchanged, so it must be a View visibility
        // constant.
        svContent.setVisibility(viewStatus);
    }

    @Override
    public void setNetworkStateView(int state) {
        // State codes map as follows: 1 is loading, 2 is success, 3 is error and 5 is no network.
        // Any other value leaves the state view as it is.
        switch (state) {
            case 1:
                networkStateView.showLoading();
                break;
            case 2:
                networkStateView.showSuccess();
                break;
            case 3:
                networkStateView.showError();
                break;
            case 5:
                networkStateView.showNoNetwork();
                break;
        }
    }

    @Override
    public void addTab() {
        // Tabs exist only after the first call. Each later call finds them and asks the presenter
        // to refresh the column whose tab was selected at the last pull-to-refresh, so a saved
        // position of 1 refreshes the second tab's column.
        boolean isTabInit = false;
        // Checks only indices 0 to 2, the three tabs created below. getTabAt returns null past the
        // last tab, so before the first call every index is null.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (i == currentTabPosition) {
                    mPresenter.refreshColumn(tab.getText().toString());
                }
                isTabInit = true;
            }
        }

        // On the first call, adds the three column tabs with the first selected. Selecting it
        // dispatches onTabSelected, so doCheckEvent runs for that tab.
        if (!isTabInit) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.client_category), true);
            tabLayout.addTab(tabLayout.newTab().setText(R.string.guarantee_direction));
            tabLayout.addTab(tabLayout.newTab().setText(R.string.insurance_promotion));
            // Posted so setTabLine runs on a later turn of the UI thread, after all three tabs
            // have been added.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    TabLayoutUtil.setTabLine(tabLayout, 25);
                }
            });

        }
    }

    @Override
    public void setVideoView(Media media) {
        if (TextUtils.isEmpty(media.getMedia_url())) {
            return;
        }
    }

    @Override
    public void setTagRecycleView(List<Category> Categories) {
        // Categories must be non-null. A non-empty list selects its first tag and requests its
        // articles. An empty list requests nothing and leaves mCategory at its previous value.
        tagList.clear();
        tagList.addAll(Categories);
        marketingTagAdapter.notifyDataSetChanged();
        if (Categories.size() > 0) {
            marketingTagAdapter.setItemSelected(0);
            mCategory = tagList.get(0);
            mPresenter.requestProductInfo(tagList.get(0));
        }
    }

    @Override
    public void setMarketingInfoListView(List<Article> articles) {
        // Existing rows are kept only when isEqualTag returns true. With 10 rows shown, a reply of
        // 10 makes 20 in that case and 10 otherwise.
        if (!mPresenter.isEqualTag()) {
            this.articles.clear();
        }
        // The empty view is attached lazily, once, on the first article reply.
        if (articleAdapter.getEmptyView() == null) {
            articleAdapter.setEmptyView(getEmptyView());
        }
        // articles must be non-null, since addAll is called on it directly.
        this.articles.addAll(articles);
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshTagRecycleView(List<Category> Categories) {
        // The selection index is read before the list is replaced, so it refers to the old list's
        // positions.
        int position = marketingTagAdapter.getSeletedItem();
        tagList.clear();
        tagList.addAll(Categories);
        marketingTagAdapter.notifyDataSetChanged();
        // An empty tag list selects nothing and requests nothing. mCategory follows the selected
        // tag.
        if (tagList.size() > 0) {
            // 之前选中的标签不在新列表范围内时回到第一个
            if (position >= 0 && position < tagList.size()) {
                // For example, index 3 stays selected in a new list of 5 tags, but with 2 tags the
                // else branch selects 0.
                marketingTagAdapter.setItemSelected(position);
                mCategory = tagList.get(position);
                mPresenter.requestProductInfo(tagList.get(position));
            } else {
                marketingTagAdapter.setItemSelected(0);
                mCategory = tagList.get(0);
                mPresenter.requestProductInfo(tagList.get(0));
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh animation, reported as successful.
        freshLayout.finishRefresh(true);

    }

    @Override
    public void finishLoadMore() {
        freshLayout.finishLoadmore(true);
        // Once the load-more ends, isLoadMore() reads false until the next load-more gesture.
        isLoadMore = false;
    }

    @Override
    public long getItemCount() {
        // Number of articles currently in the list, returned as a long.
        return articles.size();
    }

    @Override
    public boolean isLoadMore() {
        return isLoadMore;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Runs onStop when hidden and onResume when shown, before the superclass is told of
            // the change.
            onStop();
        } else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the seven bound views and throws if it runs a second time on the same
        // binding.
        unbinder.unbind();
    }

    @Override
    public int getContentViewId() {
        // This layout must contain all seven view ids bound in initView, or binding fails.
        return R.layout.fragment_showing;
    }
}
