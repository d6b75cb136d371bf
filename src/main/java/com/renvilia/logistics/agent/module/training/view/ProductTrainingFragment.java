/*
 * Lists the courses of one training category in a two-column staggered grid and loads them lazily.
 * The category id arrives as a fragment argument. The first load starts only when the view is
 * ready (onActivityCreated) and the fragment is marked visible (setUserVisibleHint), whichever
 * happens last. TrainingListPresenter reports back through loadVideosSuccess or showError with the
 * same where code: 0 for the initial or retry load, 1 for pull-to-refresh and 2 for load-more.
 * Tapping a course opens VideoTrainingActivity.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.agent.module.training.adapter.ProductTrainingAdapter;
import com.renvilia.logistics.agent.module.training.contract.ITrainingListContract;
import com.renvilia.logistics.agent.module.training.presenter.TrainingListPresenter;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品培训分类fragment
 */

public class ProductTrainingFragment extends AppFragment<TrainingListPresenter> implements ITrainingListContract.IView {

    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.re_videos)
    RecyclerView reVideos;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    private int categoryId;
    /**
     * List handed to the adapter; item clicks index into it by adapter position.
     */
    private List<Course> courses = new ArrayList<>();
    private ProductTrainingAdapter adapter;
    /**
     * Set by onActivityCreated and cleared after a lazy fetch, so a further lazy fetch needs a new
     * onActivityCreated.
     */
    private boolean isViewCreated; //视图是否已创建
    /**
     * Tracks the latest visibility hint; it is cleared together with isViewCreated after a lazy
     * fetch.
     */
    private boolean isUIVisible; //界面是否可见

    @Override
    public TrainingListPresenter buildPresenter() {
        return new TrainingListPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible starts a load only if the view already exists; otherwise
        // onActivityCreated starts it later.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }


    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            nsvStateView.showLoading();
            // Code 0 routes the reply to the full-screen state view rather than to the refresh
            // header.
            mPresenter.getVideoData(categoryId, 0);
            // Resetting both flags means returning to this tab does not refetch. For example,
            // visible, hidden, then visible again with the same view calls getVideoData only once.
            isViewCreated = false;
            isUIVisible = false;
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the visibility hint arrived before the view existed.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave categoryId at 0.
            categoryId = bundle.getInt("categoryId");
        }
    }


    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this, rootView);
        initVideoList();
        initListener();
    }

    private void initVideoList() {
        // Two columns scrolling vertically; the staggered layout packs items of different heights.
        reVideos.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ProductTrainingAdapter(R.layout.item_product_training, courses);
        reVideos.setAdapter(adapter);

    }


    private void initListener() {
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the state view reuses code 0, so its result updates the state view
                // again.
                mPresenter.getVideoData(categoryId, 0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Codes 1 and 2 tell loadVideosSuccess and showError which header or footer
                // animation to finish.
                mPresenter.getVideoData(categoryId, 1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getVideoData(categoryId, 2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Relies on courses being the adapter's data, so the position indexes the same
                // item that was tapped.
                final Course course = courses.get(position);
                jumpDetail(course);
            }
        });
    }

    private void jumpDetail(Course course) {
        Intent intent = new Intent(getContext(), VideoTrainingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", course.getId());
        bundle.putInt("category_id", course.getCategory_id());
        // The detail screen always receives isProduct false for courses opened from this list.
        bundle.putBoolean("isProduct", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void share(Course course) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment does not keep the destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public void setNetworkStateView(int state) {
        // 1: loading, 2: success, 3: error, 5: no network
        switch (state) {
            // Unlisted codes leave the state view as it is.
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
    public void loadVideosSuccess(List<Course> data, int where) {
        if (where == 0) {
            // A null or empty first page keeps the current data. The empty view is attached once,
            // on the first such call.
            if (data != null&&data.size()>0){
                adapter.replaceData(data);
            }
            if (adapter.getEmptyView() == null){
                adapter.setEmptyView(getEmptyView());
            }
            setNetworkStateView(2);
        } else if (where == 1) {
            // The refresh header stops before the data is checked, so it also stops when nothing
            // came back.
            refreshLayout.finishRefresh();
            if (data != null&&data.size()>0) {
                // An empty refresh result keeps the old list instead of clearing it.
                adapter.replaceData(data);
            }
        } else {
            refreshLayout.finishLoadmore();
            if (data != null&&data.size()>0) {
                // Appends to the end; an empty page means nothing further was returned, so only a
                // toast is shown.
                adapter.addData(data);
            } else {
                ToastUtils.showShortToast(getContext(), R.string.zone_no_more_data);
            }
        }

    }

    @Override
    public void showError(String str, int where) {
        if (where == 0) {
            // Only the initial load switches to the error screen; refresh and load-more failures
            // keep the list and show the message as a toast.
            setNetworkStateView(3);
        } else if (where == 1) {
            refreshLayout.finishRefresh();
            ToastUtils.showShortToast(getContext(), str);
        } else {
            refreshLayout.finishLoadmore();
            ToastUtils.showShortToast(getContext(), str);
        }
    }

    private View getEmptyView() {
        // Inflated without a parent, then filled with the no-video image and the empty-list
        // message.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_text);
        ivEmptyImage.setImageResource(R.drawable.ic_video_no_data);
        tvEmptyText.setText(getString(R.string.tv_empty_msg));
        return emptyView;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_product_training;
    }
}
