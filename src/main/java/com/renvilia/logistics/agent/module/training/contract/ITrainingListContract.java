/*
 * MVP contract for a training video list that has the same view and presenter roles as the open
 * class contract. The model declares only requestVideoData with page, rows and category ID, so the
 * category must already be known to the caller. The presenter executes the returned RequestCall
 * and reports to the view through loadVideosSuccess or showError.
 */
package com.renvilia.logistics.agent.module.training.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

/**
 * @describe 学习资料UI->产品培训中网络公开课界面
 */

public interface ITrainingListContract {

    /**
     * The int codes given to setNetworkStateView and showError are defined by the implementers.
     */
    interface IView extends BaseView {

        /**
         * 设置网络状态界面
         */
        void setNetworkStateView(int what);

        /**
         * 加载视频列表
         */
        void loadVideosSuccess(List<Course> courses, int videoType);

        /**
         * 显示错误信息
         */
        void showError(String msg, int e);

    }


    /**
     * The category ID and load state come from the caller; the presenter keeps no category lookup
     * of its own.
     */
    interface IPresenter {

        /**
         * 请求视频数据
         *
         * @param categoryId
         * @param loadState
         */
        void getVideoData(int categoryId, int loadState);

    }

    /**
     * Returns an unexecuted RequestCall, so the presenter decides when to send it and handles the
     * response.
     */
    interface IModel {

        /**
         * 请求产品培训和网络公开课视频数据
         *
         * @param page
         * @param rows
         * @param categoryId
         */
        RequestCall requestVideoData(int page, int rows, int categoryId);


    }
}
