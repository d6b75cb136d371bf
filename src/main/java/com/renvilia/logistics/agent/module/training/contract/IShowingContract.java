/*
 * MVP contract for the product training and open class list screen. IShowingContract is a class
 * holding three public interfaces rather than an interface itself. loadData starts the screen:
 * IModel.requestColumnData provides the categories the view turns into tabs with addTab, and
 * requestVideoData supplies the Media for setVideoView. doRequestCourseList then fetches one tab's
 * courses page by page through requestTrainingList, whose CallBack is typed to TrainingBean, and
 * hands them to setTrainingListView. finishRefresh and finishLoadMore close the matching indicator
 * after each request.
 */
package com.renvilia.logistics.agent.module.training.contract;

import com.renvilia.logistics.agent.base.interfaces.BaseView;
import com.renvilia.logistics.agent.base.interfaces.CallBack;
import com.renvilia.logistics.agent.module.marketing.pojo.Category;
import com.renvilia.logistics.agent.module.marketing.pojo.Media;
import com.renvilia.logistics.agent.module.training.pojo.Training;
import com.renvilia.logistics.agent.module.training.pojo.TrainingBean;

import java.util.List;

/***
 * @describe 课程 UI->产品培训以及公开课列表界面
 */
public class IShowingContract {

    /**
     * getItemCount returns long here, while the search contract's view returns int.
     */
    public interface IView extends BaseView {


        /**
         * init tables
         *
         * @param columns
         */
        void addTab(List<Category> columns);

        /**
         * 设置网络状态界面
         */
        void setNetworkStateView(int what);

        /**
         * 设置内容界面
         */
        void setContentView(int status);

        /**
         * 此方法用来计算适配器中有多少个控件
         */
        long getItemCount();

        /**
         * 设置视频内容
         *
         * @param data
         */
        void setVideoView(Media data);

        /**
         * 设置列表界面
         */
        void setTrainingListView(List<Training> data, boolean isLoadMore);

        /**
         * 结束刷新
         */
        void finishRefresh();

        /**
         * 完成加载更多
         */
        void finishLoadMore();
    }


    /**
     * doRequestCourseList takes the category of the selected tab plus isLoadMore, which picks
     * between the first page and the next one.
     */
    public interface IPresenter {

        /**
         * 初始化
         */
        void loadData();

        /**
         * 课程item 点击跳转
         *
         * @param item
         */
        void doItemClickEvent(Training item);

        /**
         * 加载课程列表
         */
        void doRequestCourseList(int category_id, boolean isLoadMore);
    }

    /**
     * All three requests report through callbacks; only requestTrainingList has a typed CallBack,
     * so the other two results need casting by the receiver.
     */
    public interface IModel {

        /**
         * 请求栏目数据（初始化table）
         *
         * @param token
         * @param parentName
         * @param callBack
         */
        void requestColumnData(String token, String parentName, CallBack callBack);

        /**
         * 请求视频数据（初始化play webView）
         *
         * @param token
         * @param callBack
         */
        void requestVideoData(String token, CallBack callBack);

        /**
         * 可选栏目课程列表（包括视频，文件）
         */
        void requestTrainingList(String token, int categoryId, int pageIndex, CallBack<TrainingBean> callback);

    }
}
