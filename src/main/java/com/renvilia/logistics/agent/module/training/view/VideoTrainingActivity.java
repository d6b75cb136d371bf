/*
 * Shows one training course: a video player, an audio player with a seek bar, an HTML course
 * description in a WebView and a list of related courses. VideoTrainingPresenter drives the
 * screen. initView starts the load, and the presenter answers through the set* callbacks that fill
 * the views and switch the loading state. Clicks and seek results are passed back to it as event
 * constants or positions. Video and audio are kept apart, because starting the video or changing
 * its screen pauses audio through the presenter. The window is forced back to full screen without
 * a status bar on every resume and configuration change, and saved video progress is cleared when
 * a video loads and when the activity is destroyed.
 */
package com.renvilia.logistics.agent.module.training.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvilia.logistics.agent.R;
import com.renvilia.logistics.agent.adapters.ProductInfoAdapter;
import com.renvilia.logistics.agent.base.activity.AppActivity;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.imageloader.ImageLoader;
import com.renvilia.logistics.agent.base.imageloader.ImageLoaderHelper;
import com.renvilia.logistics.agent.base.utils.DisplayUtil;
import com.renvilia.logistics.agent.base.view.CustomVideoPlayer;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.agent.module.training.contract.IVideoTrainingContract;
import com.renvilia.logistics.agent.module.training.presenter.VideoTrainingPresenter;
import com.renvilia.logistics.agent.widgets.SeekProgressView;
import com.renvilia.logistics.lib.widget.NetworkStateView;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Description:视频界面的展示
 */
public class VideoTrainingActivity extends AppActivity<VideoTrainingPresenter> implements IVideoTrainingContract.IView {
    /**
     * The fields below are filled by ButterKnife.bind from the layout returned by
     * getContentViewId, and they are null before binding.
     */
    @BindView(R.id.nsv_state_view)
    NetworkStateView nsvStateView;
    @BindView(R.id.video_player)
    CustomVideoPlayer videoPlayer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_see)
    LinearLayout llSee;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.iv_play_audio)
    ImageView ivPlayAudio;
    @BindView(R.id.seekbar_play_audio)
    SeekProgressView seekbarPlayAudio;
    @BindView(R.id.tv_audio_progress_time)
    TextView tvAudioProgressTime;
    @BindView(R.id.tv_audio_total_time)
    TextView tvAudioTotalTime;
    @BindView(R.id.wv_course_detail)
    WebView wvCourseDetail;
    @BindView(R.id.slv_related_course)
    RecyclerView slvRelatedCourse;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.ll_relative_course)
    LinearLayout llRelativeCourse;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;

    private AnimationDrawable animationDrawable;
    /**
     * Formats audio positions as minutes:seconds, with the int taken as milliseconds.
     * initAudioView sets UTC so the epoch offset is zero, e.g. 75000 gives "01:15". An hour or
     * more wraps, so 3725000 also gives "02:05".
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
    /**
     * Holds the last media whose URL was non-empty. onDestroy uses that URL to clear saved
     * progress, so this stays null if no playable video arrived.
     */
    private Media mediaData;
    private ProductInfoAdapter<Course> adapter;
    /**
     * Backing list handed to the adapter. The item click listener reads the clicked course from it
     * by position.
     */
    private List<Course> courses = new ArrayList<>();//相关课程


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideStatusBar();
    }

    @Override
    public void onPause() {
        // Pauses the player before the activity leaves the foreground, so the video does not keep
        // playing behind another screen.
        JZVideoPlayer.goOnPlayOnPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Lets the presenter stop its work, then resets the audio button to the play icon so the
        // view matches a stopped player.
        presenter.onStop();
        setAudioView(false);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases share and video resources. Progress is cleared only when a playable URL was
        // set, and the null check skips the call once the player field has been cleared.
        UMShareAPI.get(this).release();
        JZVideoPlayer.releaseAllVideos();
        if (videoPlayer != null && mediaData != null && !TextUtils.isEmpty(mediaData.getMedia_url())) {
            CustomVideoPlayer.clearVideoProgress(this, mediaData.getMedia_url());//清除保存的视频播放进度
        }
        super.onDestroy();
    }

    @Override
    public VideoTrainingPresenter buildPresenter() {
        return new VideoTrainingPresenter();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initNetworkStateView();
        initContentView();
        // A missing extra reads as 0 and keeps the related-course section. Any nonzero product id
        // hides that section before data loads.
        if(getIntent().getIntExtra("product_id",0)!=0){//如果存在一个id，说明是商品详情的课程
            llRelativeCourse.setVisibility(View.GONE);
        }
        // The presenter answers through setVideoView, setCourseDetailView, setRelatedCourseView
        // and setNetworkStateView.
        presenter.loadData();
    }

    /**
     * 初始化网络状态视图
     */
    private void initNetworkStateView() {
        nsvStateView.showLoading();
        // Refresh on the state view retries the same load that initView starts.
        nsvStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData();
            }
        });
    }

    /**
     * 初始化视图展示
     */
    private void initContentView() {
        // Content stays hidden until the presenter calls setScrollViewVisibility, so only the
        // loading state shows during the first request.
        svContent.setVisibility(View.GONE);
        initVideoView();
        initAudioView();
        initCourseDetailView();
        initRelativeView();
    }

    private void initRelativeView() {
        adapter = new ProductInfoAdapter<Course>(R.layout.item_lv_product_info,courses) {
            @Override
            public void bindView(BaseViewHolder holder, Course course) {
                String cover_image_url = course.getCover_image_url();
                ImageLoaderHelper.star().with(VideoTrainingActivity.this)
                        .load(cover_image_url)
                        .crossFade()
                        .centerCrop()
                        .placeholder(R.drawable.ic_item_default)
                        .transformation(ImageLoader.TransformationType.ROUND,8)
                        .into((ImageView) holder.getView(R.id.iv_profile));
                holder.setText(R.id.tv_title,course.getTitle());
                holder.setText(R.id.tv_content,course.getNewAbstract());
                // The shown count is virtual plus real views, e.g. 40 and 2 show "42".
                holder.setText(R.id.tv_count,(course.getVirtual_count()+course.getView_count())+"" );
            }
        };
        slvRelatedCourse.setLayoutManager(new LinearLayoutManager(this));
        slvRelatedCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the course at the clicked position to the presenter, which decides what
                // happens next.
                presenter.doItemClickEvent(courses.get(position));
            }
        });
    }

    @Override
    public void setRelatedCourseView(List<Course> relatedCourse) {
        LogUtils.e(relatedCourse.toString());
        // Replaces the adapter's items rather than appending, so a reload shows only the latest
        // list.
        adapter.replaceData(relatedCourse);
    }

    @Override
    public void setShareView(boolean isShare) {
        llShare.setVisibility(isShare ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAnswerTextView(String content) {


    }

    /**
     * 设置内容区域的可见性
     */
    @Override
    public void setScrollViewVisibility(int visibility) {
        svContent.setVisibility(visibility);
    }

    @OnClick({R.id.iv_back, R.id.ll_share, R.id.rl_play_audio})
    public void onViewClicked(View view) {
        // Stays 0 for an id outside the switch, and 0 is still passed to the presenter.
        int event = 0;
        switch (view.getId()) {
            case R.id.iv_back://返回键
                event = AppConstant.TYPE_COURSE_DETAIL_BACK;
                break;
            case R.id.ll_share://分享
                event = AppConstant.TYPE_COURSE_DETAIL_SHARE;
                break;
            case R.id.rl_play_audio://语音
                event = AppConstant.TYPE_COURSE_DETAIL_AUDIO;
                break;

        }
        presenter.doClickEvent(event);
    }


    /**
     * 根据状态切换网络状态视图
     */
    @Override
    public void setNetworkStateView(int state) {
        // Codes 1, 2, 3 and 5 select loading, success, error and no-network. Any other value
        // leaves the view as it is.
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

    /******************************************视频*************************************/
    /**
     * 初始化视频view
     */
    private void initVideoView() {
        videoPlayer.setOnPlayListener(new CustomVideoPlayer.OnPlayListener() {

            @Override
            public void onPlay() {
                // While the video plays, the back button is hidden and audio is paused through the
                // presenter, so the two never play at once. Pausing the video brings the button
                // back.
                ivBack.setVisibility(View.GONE);
                presenter.pauseAudio();//当视频播放的时候暂停音频播放
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);//当播放视频的时候隐藏状态栏
            }

            @Override
            public void onPause() {
                ivBack.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScreenChange() {
                presenter.pauseAudio();//当视频屏幕变化的时候暂停音频播放
            }
        });
    }

    /**
     * 显示视频数据
     */
    @Override
    public void setVideoView(Media mediaData) {
        // An empty URL returns before anything is stored or shown, so the title, count and date
        // keep their previous text.
        if (TextUtils.isEmpty(mediaData.getMedia_url())) return;
        this.mediaData = mediaData;
        tvVideoTitle.setText(mediaData.getTitle());//标题
        // For example, virtual 100 and play 23 show "123人学过".
        tvCount.setText((mediaData.getVirtual_count() + mediaData.getPlay_count()) + "人学过");//人数次数
        tvTime.setText(DisplayUtil.formatDateForNormal(DisplayUtil.getLongTime(mediaData.getPublished_at()), "yyyy-MM-dd"));//发布时间
        // Clearing the saved position before setUp makes the video start from the beginning on
        // every load.
        CustomVideoPlayer.clearVideoProgress(this, mediaData.getMedia_url());//清除保存的视频播放进度
        //封面
        if (!TextUtils.isEmpty(mediaData.getCover_image_url())) {
            ImageLoaderHelper.star().with(VideoTrainingActivity.this)
                    .load(mediaData.getCover_image_url())
                    .crossFade()
                    .centerCrop()
                    .placeholder(R.drawable.ic_train_video_default)
                    .into(videoPlayer.thumbImageView);
        }

        videoPlayer.setUp(mediaData.getMedia_url(), 0, mediaData.getTitle());

    }

    /***************************************音频**************************************************/
    /**
     * 初始View
     */
    private void initAudioView() {
        // This must be set before the first format call, which happens in onSeek.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        seekbarPlayAudio.setOnSeekChangeListener(new SeekProgressView.OnSeekChangeListener() {
            @Override
            public void onSeek(int progress) {
                // While dragging, only the label changes. The position goes to the presenter once,
                // in onSeekOver.
                tvAudioProgressTime.setText(sdf.format(progress));
            }

            @Override
            public void onSeekOver(int progress) {
                presenter.setProgress(progress);
            }
        });
    }

    /**
     * 课程详情
     */
    private void initCourseDetailView() {
        // Enables JavaScript and network loads for the course HTML. From Lollipop on, mixed
        // content mode is set to always allow.
        wvCourseDetail.getSettings().setJavaScriptEnabled(true);//开启 JS
        wvCourseDetail.getSettings().setBlockNetworkLoads(false);//设置可以访问网络
        wvCourseDetail.getSettings().setDefaultTextEncodingName("UTF-8");//设置编码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvCourseDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }


    @Override
    public void setAudioProgressSeekBar(int progress) {
        seekbarPlayAudio.setProgress(progress);
    }

    @Override
    public void setAudioMaxSeekBar(int max) {
        seekbarPlayAudio.setMax(max);
    }

    @Override
    public void setProgressTextView(String time) {
        tvAudioProgressTime.setText(time);
    }

    @Override
    public void setTotalTextView(String time) {
        tvAudioTotalTime.setText(time);
    }

    @Override
    public void setCourseDetailView(String content) {
        // Adds a style to every img tag so pictures shrink to the WebView width, e.g. "<img
        // src=a>" becomes "<img style='max-width:100%;height:auto;' src=a>".
        String result = content.replace("<img", "<img style='max-width:100%;height:auto;'");
        wvCourseDetail.loadDataWithBaseURL(null,result, "text/html",  "uft-8", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to UMShareAPI so its share callbacks can complete.
        super.onActivityResult(requestCode, resultCode, data);
        /**完成回调 start **/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        /**完成回调 end **/
    }

    /**
     * 重写实现返回键
     */
    @Override
    public void onBackPressed() {
        // When the player handles back itself and returns true, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 显示音频状态
     */
    @Override
    public void setAudioView(boolean isPlay) {
        // Shows the stop icon while audio plays and the play icon otherwise.
        if (isPlay) {
            ivPlayAudio.setImageResource(R.drawable.ic_audio_stop);
        } else {
            ivPlayAudio.setImageResource(R.drawable.ic_audio_play);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_video_training;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isImmersiveMode() {
        return true;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the hidden status bar after a configuration change, as onResume also does.
        hideStatusBar();
    }

    @Override
    public void hideStatusBar() {
        //设置全屏
        setFullScreen(true);
        //设置状态栏隐藏
        setStatusBarVisibility(false);
    }

    @Override
    public void hideAudio() {
        // Hides the whole audio row, including its button and seek bar.
        llAudio.setVisibility(View.GONE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // Changes to the copied attributes take effect only after setAttributes. The bit is set
        // with OR and cleared with AND NOT, which leaves other flags untouched.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (visible) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        } else {
            // hideStatusBar passes false, which removes FORCE_NOT_FULLSCREEN so it cannot cancel
            // FLAG_FULLSCREEN.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        getWindow().setAttributes(attrs);
        // Both window helpers also clear FLAG_LAYOUT_NO_LIMITS, so the window is laid out within
        // the screen bounds.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void setFullScreen(boolean fullScreen) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // hideStatusBar passes only true, which adds FLAG_FULLSCREEN to hide the status bar for
        // this window.
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
