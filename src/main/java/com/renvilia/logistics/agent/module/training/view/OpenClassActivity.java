/*
 * Shows one open class as a scrollable list of videos under a fixed banner image, with
 * pull-to-refresh, load-more, and detail and share actions on each item. initView reads the class
 * id from the launching intent, builds the list, shows the loading state and requests the first
 * page before wiring the listeners. Each request passes that id and a load type to the presenter:
 * 0 for the first or retried load, 1 for pull-to-refresh and 2 for load-more. The presenter
 * answers through loadVideosSuccess or showError. A playing video is released when it scrolls out
 * of view and on refresh, share, pause and destroy.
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

import cn.jzvd.JZVideoPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.agent.module.material.adapter.VideoAdapter;
import com.renvilia.logistics.agent.module.training.contract.IOpenClassContract;
import com.renvilia.logistics.agent.module.training.presenter.OpenClassPresenter;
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

public class OpenClassActivity extends AppActivity<OpenClassPresenter>
        implements IOpenClassContract.IView {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_left_btn)
    Button toolbarLeftBtn;
    @BindView(R.id.toolbar_left_layout)
    RelativeLayout toolbarLeftLayout;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_right_btn)
    Button toolbarRightBtn;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toolbar_right_layout)
    RelativeLayout toolbarRightLayout;
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.re_videos)
    RecyclerView reVideos;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private VideoAdapter adapter;
    /**
     * Read once from the intent extra "openClassId", defaulting to 0 when absent, and sent with
     * every video request.
     */
    private int openClassId;
    @BindView(R.id.toolbar_content_rlyt)
    RelativeLayout toolbarContentRlyt;
    /**
     * This is the list the adapter was built with; item clicks index into it by the position the
     * adapter reports.
     */
    private List<Course> courses = new ArrayList<>();
    /**
     * Stays null without a saved agent, and share then uses an empty alias.
     */
    private UserInfo userInfo;

    @Override
    public OpenClassPresenter buildPresenter() {
        return new OpenClassPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_open_class;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public void initView() {
        // Binding has to happen before any bound view is touched below.
        ButterKnife.bind(this);
        toolbarTitleTv.setVisibility(View.VISIBLE);
        toolbarTitleTv.setText("公开课");
        // The toolbar's left button closes the screen.
        toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        openClassId = getIntent().getIntExtra("openClassId",0);
        Agent agent = (Agent)SpUtil.readObject(getContext(), "agent");
        if(agent!=null) {
            userInfo = agent.getUserInfo();
        }
        // initVideoList creates the adapter that initListener and the load callbacks use, so it
        // must run before them.
        initVideoList();
       nsvStateView.showLoading();
        // Type 0 sends the result to the state view; the refresh layout is not involved.
        presenter.getVideoData(openClassId,0);
        initListener();
    }

    private void initListener() {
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
                // example, index 1 with rows 4 to 8 on screen releases the player.
                if (currentIndex < firstItem || currentIndex > lastItem)
                    JZVideoPlayer.releaseAllVideos();
            }
        });
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A retry from the error view repeats the first load with type 0.
                presenter.getVideoData(openClassId,0);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stops playback before the rows are replaced, and type 1 makes the callbacks end
                // the refresh animation.
                JZVideoPlayer.releaseAllVideos();
                presenter.getVideoData(openClassId,1);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // Type 2 appends the next page; an empty page shows a no-more-data toast.
                presenter.getVideoData(openClassId,2);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the course by position in courses, then picks detail or share from the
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
        JZVideoPlayer.releaseAllVideos();
        // A missing agent still allows sharing here, with an empty alias in the link.
        String alias = userInfo == null ? "" : userInfo.getAlias();
        String url = UrlConstant.baseShareUrl + "/m/vueStatic/share/studyvideo.html?video_id=" + course.getId() + "&alias=" + alias+"&AppKey="+ AppConfig.APP_KEY_VALUE;
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(course.getTitle());
        String summary = course.getNewAbstract();
        // An empty abstract becomes a single space, so the description is never empty.
        umWeb.setDescription(TextUtils.isEmpty(summary) ? " " : summary);
        String coverUrl = course.getCover_image_url();
        // The cover image is used first, with the index image as fallback; if both are empty, the
        // share has no thumbnail.
        if (TextUtils.isEmpty(coverUrl))
            coverUrl = course.getIndex_image_url();
        if (!TextUtils.isEmpty(coverUrl))
            umWeb.setThumb(new UMImage(getContext(), coverUrl));
        // Opens the share dialog on this activity and attaches the web page built above.
        ShareUtil.showShareDialog(OpenClassActivity.this).withMedia(umWeb);
    }

    private void initVideoList() {
        reVideos.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoAdapter(R.layout.item_product_video, courses);
        adapter.addHeaderView(getHeaderView());
        reVideos.setAdapter(adapter);
    }

    private View getHeaderView() {
        ImageView imageView = new ImageView(this);
        // The banner takes full width and its natural height, and FIT_XY stretches the image to
        // fill that box.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.drawable.ic_open_class_head);
        return imageView;
    }

    @Override
    public void setNetworkStateView(int loadState) {
        // Maps load-state codes to the state view: 1 is loading, 2 success, 3 error and 5 no
        // network. Any other code leaves it unchanged.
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
        if (loadType == 0) {
            if (courses != null && courses.size() > 0)
                adapter.replaceData(courses);
            // The empty view is set only once, so later first-load retries do not inflate another
            // copy.
            if(adapter.getEmptyView()==null)
                adapter.setEmptyView(getEmptyView());
            setNetworkStateView(2);
        } else if (loadType == 1) {
            // The refresh animation is ended before the data check; an empty result leaves the old
            // rows in place.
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

    /**
     * Builds the empty-list placeholder with the no-video image and the empty message.
     */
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

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player so no video keeps playing after the activity pauses.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }
}
