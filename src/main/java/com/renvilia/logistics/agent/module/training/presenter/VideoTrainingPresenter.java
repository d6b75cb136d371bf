/*
 * Runs a course detail screen: it loads a course with its video and optional audio, loads related
 * courses, and plays the audio through a bound MusicService with a timer that refreshes progress.
 * onCreate reads the course id, isProduct, category_id and, for products, product_id from the
 * activity's intent extras, and reads the token and user info from the stored "agent" object.
 * loadData then calls requestTrainingContent for products or requestVideoInfo otherwise; both
 * request media for the video id and, when present, the voice id. onStart binds the service and
 * onStop stops the timer, saves the playback position and unbinds. Playback state is shared across
 * isPlayState, currentPosition, isRenewPlay and isStartTimer.
 */
package com.renvilia.logistics.agent.module.training.presenter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.renvilia.logistics.agent.base.common.AppConstant;
import com.renvilia.logistics.agent.base.common.ErrorCode;
import com.renvilia.logistics.agent.base.common.UrlConstant;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.base.pojo.Agent;
import com.renvilia.logistics.agent.base.pojo.UserInfo;
import com.renvilia.logistics.agent.base.presenter.BasePresenter;
import com.renvilia.logistics.agent.base.service.MusicService;
import com.renvilia.logistics.agent.base.utils.ShareUtil;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.agent.module.training.contract.IVideoTrainingContract;
import com.renvilia.logistics.agent.module.training.model.VideoTrainingModel;
import com.renvilia.logistics.agent.module.training.pojo.CourseBean;
import com.renvilia.logistics.agent.module.training.view.VideoTrainingActivity;
import com.renvilia.logistics.lib.constant.AppConfig;
import com.renvilia.logistics.lib.okhttp.callback.StringCallback;
import com.renvilia.logistics.lib.utils.BaseUtil;
import com.renvilia.logistics.lib.utils.SpUtil;
import com.renvilia.logistics.lib.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoTrainingPresenter extends BasePresenter<IVideoTrainingContract.IView> implements IVideoTrainingContract.IPresenter {
    private SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");

    private IVideoTrainingContract.IModel mModel;

    private String token;
    private UserInfo userInfo;

    private Course course;
    private Media media;

    private int courseId;
    private int category_id;
    /**
     * Position saved in onStop; the next play or pause seeks to it and then resets it to 0, so 0
     * means no pending seek.
     */
    private int currentPosition = 0;
    private int productId;
    private boolean isProduct;
    private boolean isPlayState = false;

    /**
     * Set when play is tapped before the service has connected; onServiceConnected consumes it and
     * starts playback.
     */
    private boolean isRenewPlay = false;

    private Context mContext;

    /**
     * Prevents scheduling a second progress task on the same timer; onStop resets it when the
     * timer is cancelled.
     */
    private boolean isStartTimer;
    /**
     * True from onStart's bind until onStop's unbind, so the service is unbound only once per
     * bind.
     */
    private boolean isBindService;

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is assumed to be MusicService's own, since only MusicService is bound in
            // bindService.
            musicService = ((MusicService.MyBinder) service).getService();
            //设置音频播放完毕
            musicService.setOnCompletionListener(new MusicService.OnCompletionListener() {
                @Override
                public void onComplete() {
                    // Completion clears the play flag, so the next tap starts playback again.
                    isPlayState = false;
                    mView.setAudioView(isPlayState);
                }
            });
            if (isRenewPlay) {
                isRenewPlay = false;
                renewPlayAudio();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };
    private MusicService musicService;

    private Timer timer;
    /**
     * The Handler is tied to the looper of the thread that builds the presenter, so the timer
     * thread posts messages here and the view updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.setProgressTextView(musicService.getCurrentProgress());
            mView.setAudioProgressSeekBar(musicService.getCurrentPosition());
        }
    };

    @Override
    public void onCreate() {
        mContext = mView.getContext();
        mModel = new VideoTrainingModel();
        // Keys missing from the extras read as 0 or false.
        courseId = getBundle().getInt("id");
        isProduct = getBundle().getBoolean("isProduct");
        category_id = getBundle().getInt("category_id");
        // For non-product courses productId stays 0, and doItemClickEvent passes it on as 0.
        if (isProduct) productId = getBundle().getInt("product_id");
        initToken();
    }

    private void initToken() {
        // Without a stored agent, token and userInfo stay null, and doShare then returns early.
        Agent agent = (Agent) SpUtil.readObject(mContext, "agent");
        if (null != agent) {
            token = agent.getToken();
            userInfo = agent.getUserInfo();
        }
    }

    private void requestTrainingContent(final int id) {
        mModel.requestCourseDetail(id, new CallBack<Course>() {
            @Override
            public void onSuccess(Course data) {
                course = data;
                //更新转发状态
                mView.setShareView(data.is_shared());

                // The detail view is shown as soon as the course arrives, before its media
                // responses.
                mView.setNetworkStateView(2);
                mView.setScrollViewVisibility(View.VISIBLE);
                requestMediaData(data.getVideo_id());
                // A voice id of 0 means the course has no audio, so the audio controls are hidden
                // and no second media request is made.
                if (data.getVoice_id() == 0) {
                    mView.hideAudio();
                } else {
                    requestMediaData(data.getVoice_id());
                }
                mView.setCourseDetailView(data.getBody());

            }

            @Override
            public void onFail(String error) {
                ToastUtils.showLongToast(mContext, error);
                setNetworkFailView();
            }
        });
    }

    /**
     * Media types 2 and 4 become the audio source kept in media for setAudio; types 1 and 8 go to
     * the video view; other types are ignored.
     */
    private void requestMediaData(int id) {
        mModel.requestMediaData(token, id, new CallBack<Media>() {
            @Override
            public void onSuccess(Media data) {
                switch (data.getMedia_type()) {
                    case 2:
                    case 4:
                        media = data;
                        mView.setProgressTextView("00:00");
                        // This total comes from the media's seconds; setAudio later overwrites it
                        // with the player's own total once the player is created.
                        mView.setTotalTextView(BaseUtil.getTime(String.valueOf(media.getSeconds())));
                        mView.setAnswerTextView(media.getTitle());
                        break;
                    case 1:
                    case 8:
                        if (null != data) mView.setVideoView(data);
                        break;
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void requestPageContent() {
        addRequest(mModel.requestVideoData(category_id)).execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                CourseBean bean = new Gson().fromJson(response, CourseBean.class);
                // Removes the current course from the related list; it stops at the first match,
                // so at most one entry is dropped.
                Iterator<Course> iterator = bean.getRows().iterator();
                while (iterator.hasNext()){
                    Course course = iterator.next();
                    if (course.getId() == courseId){
                        iterator.remove();
                        break;
                    }
                }
                mView.setRelatedCourseView(bean.getRows());
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Requires mContext to be an Activity whose intent carries extras.
     */
    private Bundle getBundle() {
        return ((Activity) mContext).getIntent().getExtras();
    }


    /**
     * Makes setNetworkFailView act once per load; loadData clears it before each new attempt.
     */
    private boolean isNetworkFail = false;

    @Override
    public void loadData() {
        isNetworkFail = false;
        mView.setNetworkStateView(1);
        if (isProduct) {
            requestTrainingContent(courseId);
        } else {
            requestVideoInfo(courseId);
        }
    }

    private void requestVideoInfo(final int id) {
        addRequest(mModel.requestVideoInfo(id)).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showLongToast(mContext, ErrorCode.getErrorMessage(e.getMessage()));
                setNetworkFailView();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Only code 0 counts as success; any other code shows the server's error
                    // message.
                    int code = ErrorCode.getErrorCode(object);
                    if (code == 0) {
                        Course data = new Gson().fromJson(object.getString("data"), Course.class);
                        course = data;
                        //更新转发状态
                        mView.setShareView(data.is_shared());

                        mView.setNetworkStateView(2);
                        mView.setScrollViewVisibility(View.VISIBLE);
                        requestMediaData(data.getVideo_id());
                        if (data.getVoice_id() == 0) {
                            mView.hideAudio();
                        } else {
                            requestMediaData(data.getVoice_id());
                        }
                        mView.setCourseDetailView(data.getBody());

                        // Related courses are requested only here, so product courses never show
                        // them.
                        requestPageContent();

                    } else {
                        ToastUtils.showLongToast(mContext, ErrorCode.getErrorMessage(object));
                        setNetworkFailView();
                    }
                } catch (JSONException e) {
                    ToastUtils.showLongToast(mContext, ErrorCode.getErrorMessage(e.getMessage()));
                    setNetworkFailView();
                }
            }
        });
    }

    @Override
    public void onStart() {
        isBindService = true;
        bindService();
        // The timer is created ahead of time so that the play paths can schedule on it.
        if (null == timer) timer = new Timer();
    }

    @Override
    public void onStop() {

        // Pending messages are removed and the timer is cancelled first, so that no queued
        // progress update runs after musicService is cleared below.
        handler.removeMessages(0);
        if (null != timer) {
            isStartTimer = false;
            timer.cancel();
            timer = null;
        }
        isRenewPlay = false;
        if (isBindService) {
            isBindService = false;
            isPlayState = false;
            // Saving the position lets the next play resume from it after the service is bound
            // again.
            if (null != musicService) currentPosition = musicService.getCurrentPosition();
            mContext.unbindService(connection);
            musicService = null;
        }

    }

    @Override
    public void doClickEvent(int id) {
        switch (id) {
            case AppConstant.TYPE_COURSE_DETAIL_AUDIO:
                doPlayAudio();
                break;
            case AppConstant.TYPE_COURSE_DETAIL_BACK:
                doBack();
                break;
            case AppConstant.TYPE_COURSE_DETAIL_SHARE:
                doShare();
                break;
        }
    }

    @Override
    public void doItemClickEvent(Course item) {
        // Opens another copy of this activity for the clicked course and forwards the product and
        // category values, so the new screen loads the same way.
        Bundle bundle = new Bundle();
        bundle.putInt("id", item.getId());
        bundle.putInt("product_id", productId);
        bundle.putBoolean("isProduct", isProduct);
        bundle.putInt("category_id", category_id);
        startActivity(VideoTrainingActivity.class, bundle);
    }

    @Override
    public void pauseAudio() {
        // Acts only while playing: it clears the flag, updates the view, creates the player if
        // needed, applies any saved position and calls playOrPause on the service.
        if (!isPlayState) return;
        isPlayState = false;
        mView.setAudioView(isPlayState);
        if (musicService.getMediaPlayer() == null) {
            setAudio(media);
        }

        if (currentPosition > 0) {
            musicService.seekTo(currentPosition);
        }
        musicService.playOrPause();
        currentPosition = 0;

        if (isStartTimer) return;
        isStartTimer = true;
        if (null == timer) timer = new Timer();
        // After 100 ms and then every second, posts a progress update only while the service
        // reports that it is playing, so paused audio triggers no view updates.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (musicService.isPlaying()) handler.sendEmptyMessage(0);
            }
        }, 100, 1000);
    }

    @Override
    public void setProgress(int position) {
        if (null == musicService) return;
        musicService.seekTo(position);
    }

    /**
     * With BIND_AUTO_CREATE the service is created if it is not running; the connection arrives
     * asynchronously, so musicService stays null until onServiceConnected.
     */
    private void bindService() {
        Intent intent = new Intent(mContext, MusicService.class);
        //绑定服务,以创建功能完整的音频播放器
        mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    //返回
    private void doBack() {
        ((Activity) mContext).finish();
    }

    //分转
    private void doShare() {
        //暂停播放
        pauseAudio();
        if (null == userInfo) return;
        String url;
        if (isProduct) {
            // Product courses use the course_id parameter and other courses use video_id; both add
            // the user's alias and the app key.
            url = UrlConstant.baseShareUrl + "/m/vueStatic/share/productvideo.html?course_id=" + course.getId() + "&alias=" + userInfo.getAlias() + "&AppKey=" + AppConfig.APP_KEY_VALUE;
        } else {
            url = UrlConstant.baseShareUrl + "/m/vueStatic/share/studyvideo.html?video_id=" + course.getId() + "&alias=" + userInfo.getAlias() + "&AppKey=" + AppConfig.APP_KEY_VALUE;
        }

        UMWeb web = new UMWeb(url);
        web.setTitle(course.getTitle());//标题

        String _abstract = course.getNewAbstract();
        // An empty abstract is replaced by a single space.
        web.setDescription(TextUtils.isEmpty(_abstract) ? " " : _abstract);
        String uri = course.getCover_image_url();
        // Falls back to the index image when there is no cover image; if both are empty, no
        // thumbnail is set.
        if (TextUtils.isEmpty(uri)) uri = course.getIndex_image_url();
        if (!TextUtils.isEmpty(uri)) web.setThumb(new UMImage(mContext, uri));
        ShareUtil.showShareDialog((Activity) mContext).withMedia(web);
        if (null != mView) mView.hideStatusBar();
    }


    //播放音频
    private void doPlayAudio() {
        // With no service yet, this marks a pending play and binds again through onStart;
        // onServiceConnected then calls renewPlayAudio.
        if (null == musicService) {
            isRenewPlay = true;
            onStart();
            return;
        }
        isRenewPlay = false;
        renewPlayAudio();
    }

    //重播
    private void renewPlayAudio() {
        // Nothing happens until a media response of type 2 or 4 has set media.
        if (null == media) return;
        // Toggles the play flag; when it turns on, JZVideoPlayer.goOnPlayOnPause is called before
        // the audio is started.
        if (!isPlayState) {
            isPlayState = true;
            JZVideoPlayer.goOnPlayOnPause();
        } else {
            isPlayState = false;
        }
        mView.setAudioView(isPlayState);
        // The player is created lazily from the media URL on the first play.
        if (musicService.getMediaPlayer() == null) {
            setAudio(media);
        }

        if (currentPosition > 0) {
            musicService.seekTo(currentPosition);
        }
        musicService.playOrPause();
        currentPosition = 0;

        if (isStartTimer) return;
        isStartTimer = true;
        if (null == timer) timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (musicService.isPlaying()) handler.sendEmptyMessage(0);
            }
        }, 100, 1000);
    }

    private void setAudio(Media media) {
        if (null == musicService) return;
        // After initializing the player from the URL, copies its current progress, position,
        // duration and total time into the view.
        musicService.initMediaPlayer(media.getMedia_url());
        mView.setProgressTextView(musicService.getCurrentProgress());
        mView.setAudioProgressSeekBar(musicService.getCurrentPosition());
        mView.setAudioMaxSeekBar(musicService.getDuration());
        LogUtils.e(musicService.getCurrentPosition() + " " + musicService.getDuration());
        mView.setTotalTextView(musicService.getTotalTime());
    }


    private void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    private void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Shows the failed network state and hides the content, at most once until loadData resets the
     * flag.
     */
    private void setNetworkFailView() {
        if (isNetworkFail) return;
        isNetworkFail = true;
        mView.setNetworkStateView(5);
        mView.setScrollViewVisibility(View.GONE);
    }

}
