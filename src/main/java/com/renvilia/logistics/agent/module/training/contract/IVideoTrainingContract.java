package com.renvilia.logistics.agent.module.training.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

/**
 * @describe 视频培训mvp接口
 */

public interface IVideoTrainingContract {

    interface IView extends BaseView {

        /**
         * 设置内容不足屏幕的状态
         *
         * @param status
         */
        void setScrollViewVisibility(int status);

        /**
         * 设置相关课程
         *
         * @param data
         */
        void setRelatedCourseView(List<Course> data);

        /**
         * 设置培训详情
         *
         * @param text
         */
        void setCourseDetailView(String text);

        /**
         * 设置播放器界面
         */
        void setVideoView(Media data);

        /**
         * 播放时音频状态ui更改
         *
         * @param status
         */
        void setAudioView(boolean status);

        /**
         * 开启音频的播放进度
         *
         * @param progress
         */
        void setAudioProgressSeekBar(int progress);

        /**
         * 设置音频文件的播放时间
         *
         * @param time
         */
        void setProgressTextView(String time);

        /**
         * 设置音频的最大播放值
         *
         * @param maxTime
         */
        void setAudioMaxSeekBar(int maxTime);

        /**
         * 设置音频的总时间
         *
         * @param progress
         */
        void setTotalTextView(String progress);

        /**
         * 暂停显示音频，切号课程的时候使用
         */
        void hideAudio();

        /**
         * 控制网络加载状态ui界面
         *
         * @param status
         */
        void setNetworkStateView(int status);

        /**
         * 隐藏ui状态界面
         */
        void hideStatusBar();

        /**
         * 设置答案内容
         *
         * @param answerText
         */
        void setAnswerTextView(String answerText);

        /**
         * 设置share view 是否显示
         */
        void setShareView(boolean flag);
    }

    interface IPresenter {

        /**
         * 开始和停止播放时的操作
         */
        void onStart();

        void onStop();

        /**
         * 设置音频播在秒针
         */
        void setProgress(int progress);

        /**
         * 处理帮助答疑点击事件
         *
         * @param id
         */
        void doClickEvent(int id);

        /**
         * 处理相关课程点击事件
         */
        void doItemClickEvent(Course data);

        /**
         * 请求后台数据
         */
        void loadData();

        /**
         * 暂停播放底部音频
         */
        void pauseAudio();

    }

    interface IModel {

        /**
         * 请求详情信息以及URL地址
         *
         * @param token
         * @param id
         * @param callBack
         */
        void requestMediaData(String token, int id, CallBack callBack);

        /**
         * 请求课程详情
         *
         * @param id
         * @param callBack
         */
        void requestCourseDetail(int id, CallBack<Course> callBack);

        /**
         * 获取视频播放链接
         *
         * @param fileId
         */
        RequestCall requestVideoInfo(final int fileId);

        /**
         * 请求相关课程
         *
         * @param categoryId
         */
        RequestCall requestVideoData(int categoryId);
    }
}
