/*
 * Screen that lists seven identical video URLs through VideoAdapter and stops all playback in
 * three cases: when the playing row scrolls out of view, when the activity pauses, and when
 * leaving the screen. Views must be bound before initData, which uses reVideos. On each scroll
 * event, the adapter's last-played position is compared with the first and last visible positions.
 * A back press goes to the player library first, and the activity closes only if the library does
 * not handle it.
 */
package com.renvilia.logistics.agent.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppActivity {
    @BindView(R.id.re_videos)
    RecyclerView reVideos;
    private List<String> videos;

    @Override
    public void initView() {
        // Must run before initData, which dereferences reVideos.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        videos = new ArrayList<>();
        videos.add("http://test.agent-app.example/res/2018/04/19/09/5454203/WeChat_20180419095732.mp4");
        videos.add("http://test.agent-app.example/res/2018/04/19/09/5454203/WeChat_20180419095732.mp4");
        videos.add("http://test.agent-app.example/res/2018/04/19/09/5454203/WeChat_20180419095732.mp4");
        videos.add("http://test.agent-app.example/res/2018/04/19/09/5454203/WeChat_20180419095732.mp4");
        videos.add("http://test.agent-app.example/res/2018/04/19/09/5454203/WeChat_20180419095732.mp4");
        videos.add("http://test.agent-app.example/res/2018/04/19/09/5454203/WeChat_20180419095732.mp4");
        videos.add("http://test.agent-app.example/res/2018/04/19/09/5454203/WeChat_20180419095732.mp4");
        reVideos.setLayoutManager(new LinearLayoutManager(this));
        final VideoAdapter videoAdapter = new VideoAdapter(R.layout.item_video,videos);
        reVideos.setAdapter(videoAdapter);
        // The cast holds because a LinearLayoutManager was set two lines above, and it is kept
        // final so the scroll listener can use it.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) reVideos.getLayoutManager();
        reVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                // The adapter reports 0 until some player has started, so scrolling row 0 out of
                // view releases players even if nothing has played.
                int index = videoAdapter.getCurrentPlayIndex();
                LogUtils.e("current:"+videoAdapter.getCurrentPlayIndex());
                LogUtils.e(firstPosition+"  "+lastPosition);
                // stop playback once the playing item has scrolled out of view
                if (index < firstPosition || index > lastPosition){
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        });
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
    public BasePresenter buildPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_test;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases players when the screen is left, so playback does not continue behind other
        // screens.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A true result means the player library consumed the back press, so the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
