/*
 * Shows a product's training videos in a paged, refreshable list where each row can open the
 * course screen or share a web link to it. The product id and name come from the arguments, and
 * the logged-in user's info comes from stored preferences. The first fetch waits until the view
 * exists and the page is visible; refresh, load-more and retry then ask the presenter with mode 1,
 * 2 or 0. Results arrive through loadVideosSuccess or showError, whose mode picks replace, append
 * or a page-state change. Playback is released on pause, destroy, retry, share, and when the
 * playing row scrolls out of view.
 */
package com.renvilia.logistics.agent.module.material.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.fragment.AppFragment;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.agent.module.material.adapter.VideoAdapter;
import com.renvilia.logistics.agent.module.material.contract.ProductVideoContract;
import com.renvilia.logistics.agent.module.material.presenter.ProductVideoPresenter;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;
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

public class ProductVideoFragment extends AppFragment<ProductVideoPresenter> implements ProductVideoContract.IView{


    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.re_product_articles)
    RecyclerView reProductArticles;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private List<Course> courses = new ArrayList<>();
    private boolean isUIVisible;//相对Fragment中所有View是否可见
    private boolean isViewCreated;
    private int productId;
    private String productName;
    /**
     * Null when no agent was stored; share then returns without showing a dialog.
     */
    private UserInfo userInfo;
    private VideoAdapter videoAdapter;


    @Override
    public ProductVideoPresenter buildPresenter() {
        return new ProductVideoPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            productId = bundle.getInt("product_id");
            productName = bundle.getString("name");
        }
        // The stored "agent" object supplies the alias that goes into share links.
        Agent agent = (Agent)SpUtil.readObject(getContext(), "agent");
        if (agent != null) {
            userInfo = agent.getUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            isUIVisible = true;
            lazyLoad();
        }else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        // Same one-shot gate as the article list: mode 0 is requested only after the view is
        // created and the page is visible, then both flags reset.
        if (isViewCreated && isUIVisible){
            mPresenter.getProductVideoList(productId,0);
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
        unbinder = ButterKnife.bind(this, rootView);
        nsvStateView.showLoading();
        // initArticle must come first, because the listeners below use videoAdapter and cast the
        // layout manager it installs.
        initArticle();
        initListener();
    }

    private void initArticle() {
        videoAdapter = new VideoAdapter(R.layout.item_product_video,courses);
        reProductArticles.setLayoutManager(new LinearLayoutManager(getContext()));
        reProductArticles.setAdapter(videoAdapter);
    }

    private void initListener() {
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry reloads from scratch, so any playing video is released before the rows are
                // replaced.
                JZVideoPlayer.releaseAllVideos();
                mPresenter.getProductVideoList(productId,0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getProductVideoList(productId,1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getProductVideoList(productId,2);
            }
        });
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Course course = courses.get(position);
                // ll_info opens the course and ll_share shares it; any other child id is ignored.
                switch (view.getId()){
                    case R.id.ll_info:
                        jumpDetail(course);
                        break;
                    case R.id.ll_share:
                        share(course);
                        break;
                    default:
                        break;
                }
            }
        });
        // The cast holds because initArticle installed a LinearLayoutManager; it is captured once
        // for use inside the scroll listener.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) reProductArticles.getLayoutManager();
        reProductArticles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // release the playing video once its item scrolls out of view
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int position = videoAdapter.getCurrentPlayIndex();
                // For example, with rows 3 to 6 on screen and index 8 playing, 8 > 6, so every
                // video is released.
                if (position < firstVisibleItem || position > lastVisibleItem) {
                    JZVideoPlayer.releaseAllVideos();
                }

            }
        });
    }

    private void jumpDetail(Course course){
        Intent intent = new Intent(getContext(), VideoTrainingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", course.getId());
        LogUtils.e(productId + "");
        bundle.putInt("product_id", productId);
        bundle.putInt("category_id", course.getCategory_id());
        // Passes the course id, its category and this product's id, with isProduct set to true.
        bundle.putBoolean("isProduct", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void share(Course course) {
        // Playback stops even when the share is then skipped for lack of user info.
        JZVideoPlayer.releaseAllVideos();
        if (userInfo == null) {
            return;
        }
        // The link combines the share base URL, the course id, the user's alias and the app key as
        // query parameters.
        String path = UrlConstant.baseShareUrl + "/m/vueStatic/share/productvideo.html?course_id=" + course.getId() +
                "&alias=" + userInfo.getAlias() + "&AppKey=" + AppConfig.APP_KEY_VALUE;
        UMWeb web = new UMWeb(path);
        web.setTitle(course.getTitle());//标题
        String newAbstract = course.getNewAbstract();
        // An empty abstract is replaced by a single space instead of being left empty.
        web.setDescription(TextUtils.isEmpty(newAbstract) ? " " : newAbstract);//描述
        String thumb = course.getCover_image_url();
        // The cover image is preferred and the index image is the fallback; with neither, no
        // thumbnail is set.
        if (TextUtils.isEmpty(thumb)) {
            thumb = course.getIndex_image_url();
        }
        if (!TextUtils.isEmpty(thumb)) {
            UMImage thumbBitmap = new UMImage(getContext(), thumb);
            web.setThumb(thumbBitmap);  //缩略图
        }
        ShareUtil.showShareDialog(getActivity()).withMedia(web);
    }

    @Override
    public int getContentViewId() {
        // Reuses the article list layout, which holds the same three view ids that this fragment
        // binds.
        return R.layout.fragment_product_article;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // 1: loading, 2: success, 3: error, 5: no network
    @Override
    public void setNetworkStateView(int state) {
        // Values other than 1, 2, 3 and 5 leave the state view as it is.
        switch (state){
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
        // Only the initial load swaps to the error page. Refresh and load-more failures stop their
        // spinner and show the message as a toast, keeping the rows.
        if (type == 0) {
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
    public void loadVideosSuccess(List<Course> list,int state) {
        // An empty initial result keeps existing rows but still shows the success page; an empty
        // refresh also keeps the old rows.
        if (state == 0) {
            if (list != null && list.size() > 0) {
                videoAdapter.replaceData(list);
            }
            setNetworkStateView(2);
        } else if (state == 1) {
            refreshLayout.finishRefresh();
            if (list != null && list.size() > 0) {
                videoAdapter.replaceData(list);
            }
        } else {
            refreshLayout.finishLoadmore();
            // A null or empty load-more page means there is no more data, reported only as a
            // toast.
            if (list != null && list.size() > 0) {
                videoAdapter.addData(list);
            } else {
                ToastUtils.showShortToast(getContext(), R.string.zone_no_more_data);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the fragment leaves the foreground; onDestroy releases again.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }
}
