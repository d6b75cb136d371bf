/*
 * Shows the training home screen: a video image, one tab per course category and a pull-to-refresh
 * list of courses for the selected category, all fed by a ShowingPresenter through
 * IShowingContract.IView. The presenter delivers categories to addTab and course pages to
 * setTrainingListView. Selecting a tab, loading more and rebuilding the tabs each call
 * doRequestCourseList with that category's id, passing true only for load-more. categoryList is
 * indexed by tab position, so it must stay in step with the tabs, and currentTabPosition carries
 * the selected tab across a pull-to-refresh so addTab can select it again.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.agent.module.training.contract.IShowingContract;
import com.renvilia.logistics.agent.module.training.pojo.Training;
import com.renvilia.logistics.agent.module.training.presenter.ShowingPresenter;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShowingFragment extends AppFragment<ShowingPresenter> implements IShowingContract.IView {

    @BindView(R.id.nsv_state_view)
    NetworkStateView networkStateView;
    @BindView(R.id.video_image)
    ImageView videoImage;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.slv_training_info)
    RecyclerView slvTrainingInfo;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ProductInfoAdapter<Training> adapter;
    /**
     * The tab to select once the categories are reloaded; saved in onRefresh and clamped in
     * addTab.
     */
    private int currentTabPosition = 0;
    /**
     * Set only by setVideoView, and only for media with a non-empty URL.
     */
    private Media mediaData;
    Unbinder unbinder;
    /**
     * Indexed by tab position in every listener below; addTab refills it before touching the tabs.
     */
    private List<Category> categoryList = new ArrayList<>();
    private List<Training> trainings = new ArrayList<>();

    @Override
    public ShowingPresenter buildPresenter() {
        return new ShowingPresenter();
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        initNetworkStateView();
        initContentView();
    }

    private void initContentView() {
        videoImage.setImageResource(R.drawable.ic_train_video_default);
        initRefreshView();
        initTabView();
        initCourseListView();
    }

    private void initNetworkStateView() {
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A retry from the state view restarts the presenter through onCreate rather than
                // reloading a single list.
                mPresenter.onCreate();
            }
        });
    }

    private void initRefreshView() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // getSelectedTabPosition returns -1 when no tab is selected, e.g. before any tab
                // has been added.
                int position = tabLayout.getSelectedTabPosition();
                if (position < 0) {
                    // No request goes out here, so the load-more footer is finished directly to
                    // stop its animation.
                    refreshLayout.finishLoadmore();
                    return;
                }
                // Load-more asks for the next page of the selected tab's category.
                mPresenter.doRequestCourseList(categoryList.get(position).getId(), true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Saved before reloading so that a later addTab reselects this tab.
                currentTabPosition = tabLayout.getSelectedTabPosition();
                mPresenter.loadData();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initTabView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Fires both for a user tap and for addTab(..., true); false replaces the list
                // with the first page of that category.
                mPresenter.doRequestCourseList(categoryList.get(position).getId(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initCourseListView() {
        adapter = new ProductInfoAdapter<Training>(R.layout.item_lv_product_info, trainings) {
            @Override
            public void bindView(BaseViewHolder helper, Training item) {
                if (item != null) {
                    helper.setText(R.id.tv_title, item.getTitle());
                    helper.setText(R.id.tv_content, item.getNewAbstract());
                    int count = item.getVirtual_count() + item.getView_count();
                    helper.setText(R.id.tv_count, count + "");
                    // Title, summary and count are set first; only the image load is skipped when
                    // the cover URL is null or empty.
                    if (TextUtils.isEmpty(item.getCover_image_url())) return;
                    String url = item.getCover_image_url();
                    ImageLoaderHelper.star()
                            .with(mActivity)
                            .load(url)
                            .crossFade()
                            .centerCrop()
                            .placeholder(R.drawable.ic_item_default)
                            .transformation(ImageLoader.TransformationType.ROUND, 8)
                            .into((ImageView) helper.getView(R.id.iv_profile));
                }
            }
        };
        slvTrainingInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        slvTrainingInfo.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes trainings directly, which holds because the adapter was
                // built on that same list.
                mPresenter.doItemClickEvent(trainings.get(position));
            }
        });
    }


    /**
     * Builds the empty-list view: the planning image at 60 dp square above the no-data text styled
     * with EmptyViewStyle.
     */
    private View getEmptyView() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_text);
        ivEmptyImage.setImageResource(R.drawable.ic_planning);
        int imageWidth = DisplayUtil.dip2px(mActivity, 60);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        ivEmptyImage.setLayoutParams(params);
        // The single-argument setTextAppearance exists only from API 23; older devices need the
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT >= 23) {
            tvEmptyText.setTextAppearance(R.style.EmptyViewStyle);
        } else {
            tvEmptyText.setTextAppearance(mActivity, R.style.EmptyViewStyle);
        }

        tvEmptyText.setText(R.string.tv_no_data);
        return emptyView;
    }


    @Override
    public void setNetworkStateView(int state) {
        // 1 shows loading, 2 success, 3 error and 5 no-network; any other value leaves the state
        // view unchanged.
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
    public void setContentView(int visible) {
        svContent.setVisibility(visible);
    }


    @Override
    public void addTab(List<Category> list) {
        // The list is refilled before the loop, so onTabSelected, raised by addTab below, already
        // finds the new categories by position.
        categoryList.clear();
        categoryList.addAll(list);
        // A saved position past the end resets to the first tab, e.g. position 4 with three
        // categories becomes 0.
        if (currentTabPosition > list.size() - 1) {
            currentTabPosition = 0;
        }
        for (int i = 0; i < list.size(); i++) {
            // Existing tabs are kept; only the current one reloads its course list
            if (tabLayout.getTabAt(i) != null) {
                if (i == currentTabPosition) {
                    // Requested directly because a tab that already exists raises no onTabSelected
                    // here; such a tab keeps its earlier text.
                    mPresenter.doRequestCourseList(list.get(i).getId(), false);
                }
                continue;
            }
            if (i == currentTabPosition) {
                // Adding with selected set to true fires onTabSelected, which requests this
                // category's first page. TabLayout itself selects the first tab added to an empty
                // layout, so with a saved position above 0, tab 0 also requests its list first.
                tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getName()), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getName()));
            }

        }
        // Posted so the tab line adjustment runs after the tabs just added have been laid out.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabLayoutUtil.setTabLine(tabLayout, 3);
            }
        });
    }

    @Override
    public void setTrainingListView(List<Training> list, boolean isLoadMore) {
        // Anything but load-more replaces the current list; list must be non-null, since addAll is
        // called on it directly.
        if (!isLoadMore) {
            this.trainings.clear();
        }
        // The empty view is attached on the first delivered page only, so it never shows before
        // data arrives.
        if (adapter.getEmptyView() == null) adapter.setEmptyView(getEmptyView());

        this.trainings.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setVideoView(Media media) {
        // Media without a URL is ignored and any earlier mediaData is kept.
        if (TextUtils.isEmpty(media.getMedia_url())) return;
        mediaData = media;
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
    public long getItemCount() {
        return trainings.size();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // onStop on hide and onResume on show are called directly, so whatever the superclass
            // does in them also follows visibility changes while the fragment stays started.
            onStop();
        } else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_training_search;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in initView, so the fragment holds no views once its
        // view is gone.
        unbinder.unbind();
    }
}
