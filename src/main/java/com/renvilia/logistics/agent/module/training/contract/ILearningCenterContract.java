/*
 * MVP contract for the learning materials screen. The presenter first calls getCategoryList, which
 * uses IModel.requestCategoryList to find the product training and open class category IDs and
 * hands them to the view through the two setters; getVideoData then fetches videos through
 * requestVideoData. The model returns RequestCall objects, so the presenter executes them and
 * handles responses itself.
 */
package com.renvilia.logistics.agent.module.training.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.module.home.pojo.Course;
import com.renvilia.logistics.lib.okhttp.request.RequestCall;

import java.util.List;

/**
 * @describe 学习资料
 */

public interface ILearningCenterContract {

    /**
     * setNetworkStateView and showError both take an int code whose values are defined by the
     * implementers.
     */
    interface IView extends BaseView {

        /**
         * Each setter receives one category ID found by getCategoryList.
         */
        void setProductTrainingId(int id);

        void setOpenClassId(int id);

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
     * getVideoData takes only a load state, so the presenter must already know which categories to
     * request for.
     */
    interface IPresenter {

        /**
         * 获取产品培训和网络公开课的ID
         */
        void getCategoryList();

        /**
         * 请求视频在接口中的数据 -> 产品培训和网络公开课视频数据
         */
        void getVideoData(int loadState);

    }

    /**
     * requestVideoData takes page and rows but no category, unlike the open class contract's
     * version.
     */
    interface IModel {

        /**
         * 请求产品培训中三个栏目的ID
         *
         * @param token
         * @param parentName
         */
        RequestCall requestCategoryList(String token, String parentName);

        /**
         * 请求产品培训和网络公开课视频数据
         *
         * @param page
         * @param rows
         */
        RequestCall requestVideoData(int page, int rows);

    }

}
