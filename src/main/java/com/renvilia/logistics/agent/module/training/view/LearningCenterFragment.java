/*
 * Shows the learning screen: a list of training videos under a header with two entry rows, plus
 * pull-to-refresh, load-more, and detail and share actions on each item. initView binds the views,
 * reads the saved agent, builds the list and then wires the listeners, and loadData asks the
 * presenter for the category list and the first page. The presenter answers through
 * setOpenClassId, setProductTrainingId, loadVideosSuccess and showError. Its load type is 0 for
 * the first or retried load, 1 for pull-to-refresh and 2 for load-more. A playing video is
 * released when it scrolls out of view and on refresh, share, pause and destroy.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.agent.module.material.adapter.VideoAdapter;
import com.renvilia.logistics.agent.module.training.contract.ILearningCenterContract;
import com.renvilia.logistics.agent.module.training.presenter.LearningCenterPresenter;
import com.renvilia.logistics.lib.constant.AppConfig;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and also as the click handler for the two header rows, which
 * initListener points at this.
 */
public class LearningCenterFragment extends AppFragment<LearningCenterPresenter>
        implements ILearningCenterContract.IView, View.OnClickListener {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.re_videos)
    RecyclerView reVideos;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;

    /**
     * This is the list the adapter was built with; item clicks look up the tapped course here by
     * the position the adapter reports.
     */
    private List<Course> courses = new ArrayList<>();
    /**
     * Stays null when no agent is saved under the key "agent", and share then does nothing.
     */
    private UserInfo userInfo;
    /**
     * Set in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    private VideoAdapter adapter;
    /**
     * These header rows are found in getHeaderView rather than bound by ButterKnife, so they exist
     * only after initVideoList has run.
     */
    private RelativeLayout rlOpenClass;
    private RelativeLayout rlTrain;
    /**
     * These ids come from the presenter, and 0 means not received yet. While either is 0, the
     * refresh handlers request the category list again and the matching header row shows a toast
     * instead of opening its screen.
     */
    private int openClassId;
    private int productTrainingId;

    @Override
    public LearningCenterPresenter buildPresenter() {
        return new LearningCenterPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_learning_center;
    }

    @Override
    public void initView() {
        // Binding must happen first because every following step reads a bound view.
        unbinder = ButterKnife.bind(this, rootView);
        toolbarLeftBtn.setVisibility(View.GONE);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("学习");
        // Code 1 shows the loading state until loadVideosSuccess or showError replaces it.
        setNetworkStateView(1);
        // The saved agent may be absent, in which case userInfo stays null.
        Agent agent = (Agent) SpUtil.readObject(getContext(), "agent");
        if (agent != null) {
            userInfo = agent.getUserInfo();
        }
        // initVideoList must run before initListener, because it creates the adapter and finds the
        // header rows that initListener attaches to.
        initVideoList();
        initListener();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Load type 0 sends the result to the state view rather than to the refresh layout.
        mPresenter.getCategoryList();
        mPresenter.getVideoData(0);
    }

    private void initVideoList() {
        adapter = new VideoAdapter(R.layout.item_product_video, courses);
        reVideos.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.addHeaderView(getHeaderView());
        reVideos.setAdapter(adapter);
    }

    private void initListener() {
        rlOpenClass.setOnClickListener(this);
        rlTrain.setOnClickListener(this);
        // Reuses the manager set in initVideoList; the cast holds because that manager is a
        // LinearLayoutManager.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) reVideos.getLayoutManager();
        reVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                int currentIndex = adapter.getCurrentPlayIndex();
                // Stops playback once the adapter's playing index leaves the visible range. For
                // example, index 2 with rows 5 to 9 on screen releases the player, while index 7
                // keeps it.
                if (currentIndex < firstItem || currentIndex > lastItem)
                    JZVideoPlayer.releaseAllVideos();
            }
        });
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A retry from the error view refetches the categories only if either header id is
                // still 0, then reloads the first page as type 0.
                if (openClassId == 0 || productTrainingId == 0)
                    mPresenter.getCategoryList();
                mPresenter.getVideoData(0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Playback is stopped before the rows are replaced, and type 1 makes the callbacks
                // end the refresh animation.
                JZVideoPlayer.releaseAllVideos();
                if (openClassId == 0 || productTrainingId == 0)
                    mPresenter.getCategoryList();
                mPresenter.getVideoData(1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Type 2 appends the next page; an empty page shows a no-more-data toast instead.
                mPresenter.getVideoData(2);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the course by position in courses, then picks the action from the
                // tapped child view's id.
                Course course = courses.get(position);
                switch (view.getId()) {
                    case R.id.ll_info:
                        jumpDetail(course);
                        break;

                    case R.id.ll_share:
                        share(course);
                        break;
                }
            }
        });

    }

    /**
     * Opens the video detail screen with the course id and its category id, with isProduct set to
     * false.
     */
    private void jumpDetail(Course course) {
        Intent intent = new Intent(getContext(), VideoTrainingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", course.getId());
        bundle.putInt("category_id", course.getCategory_id());
        bundle.putBoolean("isProduct", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void share(Course course) {
        // Without a saved agent there is no alias for the link, so sharing is skipped without any
        // message.
        if (userInfo == null)
            return;
        JZVideoPlayer.releaseAllVideos();
        // The share link carries the video id, the agent's alias and the app key as query
        // parameters.
        String url = UrlConstant.baseShareUrl + "/m/vueStatic/share/studyvideo.html?video_id=" + course.getId() + "&alias=" + userInfo.getAlias() + "&AppKey=" + AppConfig.APP_KEY_VALUE;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(course.getTitle());
        String summary = course.getNewAbstract();
        // An empty abstract is replaced by a single space, so the description is never empty.
        umWeb.setDescription(TextUtils.isEmpty(summary) ? " " : summary);
        String coverUrl = course.getCover_image_url();
        // The cover image is used first, with the index image as fallback; if both are empty, the
        // share has no thumbnail.
        if (TextUtils.isEmpty(coverUrl))
            coverUrl = course.getIndex_image_url();
        if (!TextUtils.isEmpty(coverUrl))
            umWeb.setThumb(new UMImage(getContext(), coverUrl));
        ShareUtil.showShareDialog(getActivity()).withMedia(umWeb);
    }

    private View getHeaderView() {
        // Keeps references to the two entry rows so initListener can attach click handling to
        // them.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_learning_center_head, null);
        rlOpenClass = headerView.findViewById(R.id.rl_open_class);
        rlTrain = headerView.findViewById(R.id.rl_train);
        return headerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a second call would throw from the binding's unbind.
        unbinder.unbind();
    }

    @Override
    public void setNetworkStateView(int loadState) {
        // Maps load-state codes to the state view: 1 is loading, 2 success, 3 error and 5 no
        // network. Any other code, such as 4, leaves the view unchanged.
        switch (loadState) {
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
    public void loadVideosSuccess(List<Course> courses, int loadType) {
        // Type 0 with a null or empty page keeps the current rows but still switches to the
        // success state.
        if (loadType == 0) {
            if (courses != null && courses.size() > 0)
                adapter.replaceData(courses);
            setNetworkStateView(2);
        } else if (loadType == 1) {
            // The refresh animation is ended before the data check, so it stops even when the
            // result is empty; an empty result leaves the old rows in place.
            refreshLayout.finishRefresh();
            if (courses != null && courses.size() > 0)
                adapter.replaceData(courses);
        } else {
            // Any type other than 0 or 1 is treated as load-more: the page is appended, or a toast
            // appears when nothing came back.
            refreshLayout.finishLoadmore();
            if (courses != null && courses.size() > 0)
                adapter.addData(courses);
            else ToastUtils.showShortToast(getContext(), R.string.zone_no_more_data);
        }
    }

    @Override
    public void showError(String errorMsg, int loadType) {
        // Only the first load uses the full-screen error view; refresh and load-more failures end
        // their animation and show the message as a toast.
        if (loadType == 0) {
            setNetworkStateView(3);
        } else if (loadType == 1) {
            refreshLayout.finishRefresh();
            ToastUtils.showShortToast(getContext(), errorMsg);
        } else {
            refreshLayout.finishLoadmore();
            ToastUtils.showShortToast(getContext(), errorMsg);
        }
    }

    private View getEmptyView() {
        View emptyView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.empty_view, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_text);
        ivEmptyImage.setImageResource(R.drawable.ic_video_no_data);
        tvEmptyText.setText(getString(R.string.tv_empty_msg));
        return emptyView;
    }

    @Override
    public void setOpenClassId(int id) {
        // Stored for the header row click and for the 0 check in the refresh handlers.
        this.openClassId = id;
    }

    @Override
    public void setProductTrainingId(int id) {
        this.productTrainingId = id;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player so no video keeps playing after the fragment pauses.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.rl_open_class:
                // A 0 id means the categories have not arrived; the toast asks for a refresh,
                // which refetches them.
                if (openClassId != 0) {
                    Intent intent = new Intent(getContext(), OpenClassActivity.class);
                    intent.putExtra("openClassId", openClassId);
                    startActivity(intent);
                } else
                    ToastUtils.showShortToast(getContext(), "获取公开课失败，请刷新重试");
                break;

            case R.id.rl_train:
                if (productTrainingId != 0) {
                    Intent intent = new Intent(getContext(), ProductTrainingActivity.class);
                    intent.putExtra("productTrainingId", productTrainingId);
                    startActivity(intent);
                } else
                    ToastUtils.showShortToast(getContext(), "获取产品培训失败，请刷新重试");
                break;
        }
    }
}
